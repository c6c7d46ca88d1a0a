/*
 * Deletes the comment picture at the position captured when the listener was built. It then
 * refreshes the remaining-slot count and the adapter, and tells the hosting activity to update its
 * own controls.
 */
package com.duowan.bi.square.view;

import android.view.View;

import com.duowan.bi.custom.UserMsgMainActivity;
import com.duowan.bi.square.DraftDetailActivity;

class CommentPictureRemoveClickListener implements View.OnClickListener {
    final CommentAddPictureView.CommentPictureAdapter owner;
    final int position;

    CommentPictureRemoveClickListener(CommentAddPictureView.CommentPictureAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.pictureView.pictures.remove(position);
        owner.pictureView.currentCount--;
        // Passes the number of free slots, for example maxCount 9 and currentCount dropping from 3
        // to 2 gives 7.
        owner.pictureView.setCurrentCount(owner.pictureView.maxCount - owner.pictureView.currentCount);
        // Must follow the removal so rows, whose listeners hold fixed positions, are redrawn from
        // the shortened list.
        owner.notifyDataSetChanged();
        if (owner.pictureView.activity instanceof DraftDetailActivity) {
            ((DraftDetailActivity) owner.pictureView.activity).updateSendButton();
        } else if (owner.pictureView.activity instanceof UserMsgMainActivity) {
            ((UserMsgMainActivity) owner.pictureView.activity).refreshCurrent();
        }
    }
}
