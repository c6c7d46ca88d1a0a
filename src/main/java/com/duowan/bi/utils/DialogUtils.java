package com.duowan.bi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * Asks whether to leave the screen: the positive button finishes the activity, the negative
     * one just closes the dialog.
     */
    public static AlertDialog showSimpleDialog(Activity activity, String title, String message, String positive,
                                               String negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(positive, new FinishActivityListener(activity))
                .setNegativeButton(negative, null);
        if (title != null) {
            builder.setTitle(title);
        }
        return builder.show();
    }

    static class FinishActivityListener implements DialogInterface.OnClickListener {
        final Activity activity;

        FinishActivityListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }
}
