/*
 * A poll condition for AppTestSupport.waitFor that compares a text view's current text with an
 * expected string.
 */
package com.duowan.bi.square;

import android.app.Activity;
import android.widget.TextView;

import java.util.concurrent.Callable;

/** True once the activity's text view shows the text. */
class HasText implements Callable<Boolean> {
    final Activity activity;
    final int id;
    final String text;

    HasText(Activity activity, int id, String text) {
        this.activity = activity;
        this.id = id;
        this.text = text;
    }

    @Override
    public Boolean call() {
        // The view is found again on each call and compared as it is now, so an empty expected
        // text matches a field that has been cleared.
        return text.contentEquals(((TextView) activity.findViewById(id)).getText());
    }
}
