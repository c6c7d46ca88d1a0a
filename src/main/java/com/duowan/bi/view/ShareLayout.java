/*
 * Builds a centered column holding a hint and three text buttons, all handled by a single onClick.
 * A click on the close button calls the close callback if one is set and otherwise hides the
 * panel. Any other button reports its choice to the share callback, or does nothing when no
 * callback is set.
 */
package com.duowan.bi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.bi.utils.TaskRunner;

/**
 * The share lock's panel: asks the user to share the material to unlock it, with a QQ-zone
 * button (reports 1), a WeChat-moments button (reports 2) and a close button.
 */
public class ShareLayout extends LinearLayout implements View.OnClickListener {
    TextView qzoneButton;
    TextView momentsButton;
    TextView closeButton;
    TaskRunner.Supplier<Void> closeListener;
    TaskRunner.TaskCallback<Integer, Void> shareListener;

    public ShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView tip = new TextView(context);
        tip.setText("分享后即可解锁该素材");
        addView(tip);
        qzoneButton = addButton(context, "分享到QQ空间");
        momentsButton = addButton(context, "分享到朋友圈");
        closeButton = addButton(context, "关闭");
    }

    private TextView addButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(20, 20, 20, 20);
        // All three buttons share this listener, and onClick tells them apart by identity.
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    public void setonCloseListener(TaskRunner.Supplier<Void> listener) {
        closeListener = listener;
    }

    public void setOnShareClickListener(TaskRunner.TaskCallback<Integer, Void> listener) {
        shareListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            if (closeListener != null) {
                closeListener.get();
            } else {
                // With no close callback the panel hides itself, so closing still works.
                setVisibility(GONE);
            }
        } else if (shareListener != null) {
            // Compared by identity: only the QQ-zone view maps to 1, and any other button that is
            // not close maps to 2.
            shareListener.onResult(v == qzoneButton ? 1 : 2);
        }
    }
}
