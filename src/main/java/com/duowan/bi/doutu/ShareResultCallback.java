package com.duowan.bi.doutu;

/**
 * The level task's answer on the share screen.
 */
class ShareResultCallback extends SecondaryResultCallback {
    /**
     * Same handling as SecondaryResultCallback, except the activity type narrows to
     * DouTuShareActivity.
     */
    ShareResultCallback(DouTuShareActivity a) {
        super(a);
    }
}
