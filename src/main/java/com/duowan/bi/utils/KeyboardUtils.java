package com.duowan.bi.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Focuses view and opens the soft keyboard for it. */
    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        manager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Closes the soft keyboard of view's window. */
    public static void hideKeyboard(Context context, View view) {
        manager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    /** Opens the keyboard when it is closed and closes it when open. */
    public static void toggleKeyboard(Context context, View view) {
        manager(context).toggleSoftInputFromWindow(view.getWindowToken(), 0, 0);
    }
}
