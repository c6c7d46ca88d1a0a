/*
 * Removes a deleted photo's URL from the edit activity's original and selected path lists, then
 * reports success to the callback at once. The function's own return value is always null.
 */
package com.duowan.bi.square;

import com.duowan.bi.utils.TaskRunner;

class PhotoDeleteCallback implements TaskRunner.BiFunction<String, TaskRunner.TaskCallback<Boolean, Void>, Void> {

    final UserPhotoWallEditActivity activity;

    PhotoDeleteCallback(UserPhotoWallEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void apply(String url, TaskRunner.TaskCallback<Boolean, Void> callback) {
        if (activity.originalPaths != null) {
            for (int i = 0; i < activity.originalPaths.size(); ++i) {
                if (activity.originalPaths.get(i).equals(url)) {
                    activity.originalPaths.remove(i);
                }
            }
        }
        if (activity.selectedPaths != null) {
            for (int i = 0; i < activity.selectedPaths.size(); ++i) {
                if (activity.selectedPaths.get(i).equals(url)) {
                    activity.selectedPaths.remove(i);
                }
            }
        }

        callback.onResult(true);
        return null;
    }
}
