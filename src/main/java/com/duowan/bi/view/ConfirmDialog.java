/*
 * Builds a plain Android Dialog entirely in code and wraps it in setters that return the same
 * instance, so calls can be chained. The layout is a vertical column holding a title, a message
 * and a row of two equal-width buttons. The constructor creates every view, so the setters only
 * change views that already exist and can be called before or after show(). Button clicks go to
 * separate listener objects built around this instance. The alias methods each forward to one real
 * setter and hold no state of their own.
 */
package com.duowan.bi.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with an optional title, a message and two buttons: the positive one on the left (its
 * listener gets which 1) and the negative one on the right (which 0). Either button closes the
 * dialog first. The setters return the dialog so they can be chained; several of them go by more
 * than one name, as the screens call them.
 */
public class ConfirmDialog {
    /**
     * The underlying dialog; show, dismiss and isDialogShowing all act on this one instance, so
     * one ConfirmDialog is one window.
     */
    final Dialog dialogInterface;
    final TextView titleText;
    final TextView messageText;
    final TextView positiveButton;
    final TextView negativeButton;
    /**
     * Null until a listener setter is called; it is not final, so it can be replaced after the
     * buttons have been wired.
     */
    DialogInterface.OnClickListener clickListener;

    public ConfirmDialog(Context context) {
        dialogInterface = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels, not dp, so the spacing looks smaller on denser screens.
        root.setPadding(40, 30, 40, 20);
        titleText = new TextView(context);
        titleText.setTextSize(18);
        // GONE rather than INVISIBLE, so a dialog without a title leaves no empty gap above the
        // message.
        titleText.setVisibility(View.GONE);
        messageText = new TextView(context);
        messageText.setPadding(0, 20, 0, 30);
        LinearLayout buttons = new LinearLayout(context);
        // The positive button is created first, so it becomes the left cell of the row and the
        // negative one the right; the left and right alias names below depend on this order.
        positiveButton = newButton(context, "确定", buttons);
        negativeButton = newButton(context, "取消", buttons);
        // Colors are ARGB ints with a full 0xff alpha; without that alpha byte the text would be
        // transparent.
        positiveButton.setTextColor(0xffff9c00);
        negativeButton.setTextColor(0xff666666);
        positiveButton.setOnClickListener(new ChoiceDialogConfirmListener(this));
        negativeButton.setOnClickListener(new ChoiceDialogCancelListener(this));
        root.addView(titleText);
        root.addView(messageText);
        root.addView(buttons);
        dialogInterface.setContentView(root);
    }

    private static TextView newButton(Context context, String text, LinearLayout row) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 20, 0, 20);
        // A width of 0 with weight 1 gives each button an equal share of the row, so the two
        // buttons split it in half whatever the length of their text.
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public ConfirmDialog setTitle(CharSequence title) {
        titleText.setText(title);
        // Once shown, the title stays visible; an empty title keeps the view in the layout with no
        // text.
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        messageText.setText(message);
        return this;
    }

    public ConfirmDialog setMessageColor(int color) {
        messageText.setTextColor(color);
        return this;
    }

    public ConfirmDialog setPositiveText(CharSequence text) {
        positiveButton.setText(text);
        return this;
    }

    public ConfirmDialog setNegativeText(CharSequence text) {
        negativeButton.setText(text);
        return this;
    }

    public ConfirmDialog setLeftButtonTextColor(int color) {
        // Colors the positive button because it sits on the left; this replaces the orange set in
        // the constructor.
        positiveButton.setTextColor(color);
        return this;
    }

    /** The listener gets which 1 for the positive button and 0 for the negative one. */
    public ConfirmDialog setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        clickListener = listener;
        return this;
    }

    public ConfirmDialog show() {
        // Returning this lets show end a chain of setters.
        dialogInterface.show();
        return this;
    }

    public void dismiss() {
        dialogInterface.dismiss();
    }

    public boolean isDialogShowing() {
        // Reports the wrapped Dialog's state: false before the first show() and after dismiss().
        return dialogInterface.isShowing();
    }

    // The positive button's text under its other names.

    public ConfirmDialog setPositiveButton(CharSequence text) {
        // Each of the seven positive-text aliases forwards the same way, so a change to
        // setPositiveText applies to all of them.
        return setPositiveText(text);
    }

    public ConfirmDialog setPositiveButtonText(CharSequence text) {
        return setPositiveText(text);
    }

    public ConfirmDialog setPositiveLabel(CharSequence text) {
        return setPositiveText(text);
    }

    public ConfirmDialog setOkText(CharSequence text) {
        return setPositiveText(text);
    }

    public ConfirmDialog setConfirmText(CharSequence text) {
        return setPositiveText(text);
    }

    public ConfirmDialog setLeftButtonText(CharSequence text) {
        return setPositiveText(text);
    }

    public ConfirmDialog setLeftText(CharSequence text) {
        return setPositiveText(text);
    }

    // The negative button's text under its other names.

    public ConfirmDialog setNegativeButton(CharSequence text) {
        // Each of the five negative-text aliases forwards to setNegativeText in the same way.
        return setNegativeText(text);
    }

    public ConfirmDialog setNegativeLabel(CharSequence text) {
        return setNegativeText(text);
    }

    public ConfirmDialog setCancelText(CharSequence text) {
        return setNegativeText(text);
    }

    public ConfirmDialog setRightButtonText(CharSequence text) {
        return setNegativeText(text);
    }

    public ConfirmDialog setRightText(CharSequence text) {
        return setNegativeText(text);
    }

    // The button listener under its other names.

    public ConfirmDialog setButtonListener(DialogInterface.OnClickListener listener) {
        // All seven listener aliases write the same single clickListener field, so when two of
        // them are called only the last listener is kept.
        return setOnButtonClickListener(listener);
    }

    public ConfirmDialog setOnConfirmListener(DialogInterface.OnClickListener listener) {
        return setOnButtonClickListener(listener);
    }

    public ConfirmDialog setPositiveListener(DialogInterface.OnClickListener listener) {
        return setOnButtonClickListener(listener);
    }

    public ConfirmDialog setListener(DialogInterface.OnClickListener listener) {
        return setOnButtonClickListener(listener);
    }

    public ConfirmDialog setClickListener(DialogInterface.OnClickListener listener) {
        return setOnButtonClickListener(listener);
    }

    public ConfirmDialog setDialogListener(DialogInterface.OnClickListener listener) {
        return setOnButtonClickListener(listener);
    }

    public ConfirmDialog setOnClickListener(DialogInterface.OnClickListener listener) {
        return setOnButtonClickListener(listener);
    }

    public ConfirmDialog showDialog() {
        // showDialog returns this like show; close and dismissDialog below both forward to
        // dismiss.
        return show();
    }

    public void close() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }
}
