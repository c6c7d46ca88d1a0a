package com.duowan.bi.doutu;

/**
 * The level task's answer on the user's collection.
 */
class UserResultCallback extends SecondaryResultCallback {
    /**
     * Same handling as SecondaryResultCallback, except the activity type narrows to
     * UserDouTuActivity.
     */
    UserResultCallback(UserDouTuActivity a) {
        super(a);
    }
}
