package com.duowan.bi.doutu;

/**
 * On the main thread after a scan: shows the images found; editing is possible once there are any.
 */
class UserDouTuUpdateTask implements Runnable {
    final UserDouTuActivity.UserImageLoadTask task;

    UserDouTuUpdateTask(UserDouTuActivity.UserImageLoadTask t) {
        task = t;
    }

    @Override public void run() {
        // A null activity means the screen is gone; the images are dropped.
        UserDouTuActivity activity = task.get();
        if (activity == null || activity.isActivityInvalid()) {
            return;
        }
        activity.adapter.addItems(task.images, true);
        activity.editButton.setEnabled(task.images.size() > 0);
    }
}
