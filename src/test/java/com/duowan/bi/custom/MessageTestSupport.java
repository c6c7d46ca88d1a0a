package com.duowan.bi.custom;

import android.os.Looper;
import android.widget.ListView;

import com.duowan.bi.AppTestSupport;

import static org.robolectric.Shadows.shadowOf;

/**
 * The messages area's test helpers: signing in as a seed user of data/message.json, the app's
 * latest toast, and scrolling a list to its end so it asks for its next page.
 */
public final class MessageTestSupport {
    /** The QQ accounts of the seed users 我 and 小明. */
    public static final String ME = "qq_msg_me";
    public static final String XIAOMING = "qq_msg_ming";

    private MessageTestSupport() {
    }

    /** Starts the app and signs in through its login as the QQ account; returns the uid. */
    public static long signIn(String openId) throws Exception {
        // Each call launches the app anew and signs in, so the latest call decides the signed-in
        // user.
        return AppTestSupport.login(AppTestSupport.launch(), openId).tId.lUid;
    }

    /** The text of the app's latest toast (ToastHelper shows it in its own view). */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with its own view is taken to be the app's, with a toast_text view inside.
        if (toast.getView() != null) {
            return ((android.widget.TextView) toast.getView().findViewById(com.duowan.bi.R.id.toast_text)).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    public static void scrollToEnd(ListView list) {
        // Selecting the last row and idling the main looper runs the pending layout, which makes
        // the list ask for its next page.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
