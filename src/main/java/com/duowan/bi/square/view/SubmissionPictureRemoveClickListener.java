/*
 * Deletes a submission picture. If a delete hook is installed, it receives the picture and a
 * PictureRemoveCallback, and removal waits for the hook's true result. Otherwise the adapter
 * removes the picture at once.
 */
package com.duowan.bi.square.view;

import android.view.View;

class SubmissionPictureRemoveClickListener implements View.OnClickListener {
    final SubmissionAddPictureView.SubmissionPictureAdapter owner;
    final int position;

    SubmissionPictureRemoveClickListener(SubmissionAddPictureView.SubmissionPictureAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.pictureView.onPicDelListener != null) {
            // The picture is read now; the callback later removes by the stored position, not by
            // the picture.
            owner.pictureView.onPicDelListener.apply(owner.pictureView.pictures.get(position), new PictureRemoveCallback(this));
        } else {
            owner.removePicture(position);
        }
    }
}
