/*
 * Replacement for the image selector library (com.yancy.imageselector): opens the picker
 * (ImageSelectorActivity) for a result; the chosen paths come back to the activity's
 * onActivityResult under EXTRA_RESULT ("select_result"), with the config's request code.
 */
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    public static final int IMAGE_REQUEST_CODE = 1002;

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, config.getRequestCode());
    }
}
