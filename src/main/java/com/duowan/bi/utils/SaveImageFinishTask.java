/*
 * Runs on the main thread at the end of SaveImageToAlbumTask.run and dismisses the loading
 * indicator when the listener's context is a BiBaseActivity.
 */
package com.duowan.bi.utils;

import com.duowan.bi.BiBaseActivity;

class SaveImageFinishTask implements Runnable {
    final SaveImageToAlbumTask saveTask;

    SaveImageFinishTask(SaveImageToAlbumTask task) {
        saveTask = task;
    }

    @Override
    public void run() {
        if(saveTask.owner.context instanceof BiBaseActivity){
            ((BiBaseActivity)saveTask.owner.context).dismissLoading();
        }
    }
}
