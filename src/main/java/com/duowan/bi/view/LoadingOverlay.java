/*
 * Shows a loading indicator centered over an activity's content frame, optionally with a full-size
 * view beneath it that swallows touches. The views are inflated and added lazily on the first
 * showMessage, then reused. hide only makes them gone, while remove detaches them and clears every
 * reference, so the next showMessage builds them again. The indeterminate flag chosen at
 * construction decides whether the dot-animation layout or the progress-bar layout is inflated.
 */
package com.duowan.bi.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.bi.R;

/**
 * 加载动画
 */

public class LoadingOverlay {
    private Activity activity;
    private View touchBlocker;
    private View loadingView;
    private TextView messageView;
    private BiRunDotView runDotView;
    private ProgressBar progressBar;

    private boolean indeterminate;
    private boolean blockTouch;

    public LoadingOverlay(Activity activity) {
        this(activity, true);
    }

    public LoadingOverlay(Activity activity, boolean indeterminate) {
        this.activity = activity;
        this.indeterminate = indeterminate;
    }

    public void show() {
        showMessage("努力加载中...");
    }

    public void showMessage(CharSequence message) {
        // A null loadingView means nothing is attached yet, either first use or after remove, so
        // the views are built here once.
        if (loadingView == null) {
            FrameLayout contentView = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // When blockTouch is set, a MATCH_PARENT view is added before the loading view. It
            // sits beneath the loading view and consumes every touch to the content.
            if (blockTouch) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT);
                touchBlocker = new View(activity);
                touchBlocker.setOnTouchListener(new LoadingOverlayTouchBlocker(this));
                contentView.addView(touchBlocker, lp);
            }

            LayoutInflater inflater = LayoutInflater.from(activity);
            if (indeterminate) {
                // Inflated without a parent, so the FrameLayout params passed to addView below
                // decide its size and centering.
                loadingView = inflater.inflate(R.layout.bi_progress_view_indeterminate_layout, null);
                runDotView = (BiRunDotView) loadingView.findViewById(R.id.progress_rdv);
            } else {
                loadingView = inflater.inflate(R.layout.bi_progress_view_determinate_layout, null);
                progressBar = (ProgressBar) loadingView.findViewById(R.id.progress_pb);
            }
            messageView = (TextView) loadingView.findViewById(R.id.message_tv);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, Gravity.CENTER);
            contentView.addView(loadingView, lp);
        }

        messageView.setText(message);
        // Visibility is only touched when the overlay was hidden, so repeated calls just swap the
        // message text.
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
            if (runDotView != null) {
                runDotView.setVisibility(View.VISIBLE);
            }
            if (touchBlocker != null) {
                touchBlocker.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Views stay attached, so a later showMessage only flips them back to visible.
     */
    public void hide() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (touchBlocker != null) {
            touchBlocker.setVisibility(View.GONE);
        }
    }

    /**
     * Both views are removed from the content frame, and all fields are nulled so nothing refers
     * to detached views. After this, hide is a no-op and showMessage inflates fresh views.
     */
    public void remove() {
        if (loadingView != null) {
            FrameLayout contentView = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            loadingView.setVisibility(View.GONE);
            contentView.removeView(loadingView);
            if (touchBlocker != null) {
                contentView.removeView(touchBlocker);
            }
            loadingView = null;
            touchBlocker = null;
            messageView = null;
            runDotView = null;
            progressBar = null;
        }
    }
}
