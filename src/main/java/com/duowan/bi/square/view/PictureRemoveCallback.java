/*
 * Receives the verdict of a picture-delete hook. When the result is true it removes the picture at
 * the clicking listener's position through the adapter; false leaves the list unchanged.
 */
package com.duowan.bi.square.view;

import com.duowan.bi.utils.TaskRunner;

class PictureRemoveCallback implements TaskRunner.TaskCallback<Boolean, Void>{
    final SubmissionPictureRemoveClickListener owner;

    PictureRemoveCallback(SubmissionPictureRemoveClickListener listener) {
        owner = listener;
    }

    @Override
    public Void onResult(Boolean result) {
        // Unboxes the Boolean, so a null result would throw.
        if (result) {
            owner.owner.removePicture(owner.position);
        }
        return null;
    }
}
