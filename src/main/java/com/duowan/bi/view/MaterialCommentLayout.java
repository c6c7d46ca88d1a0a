package com.duowan.bi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A panel over a locked material: a message (contentTextView), an action (actionTextView, by
 * default "去评论" for the rate-in-the-market lock) and a close button (closeView).
 */
public class MaterialCommentLayout extends LinearLayout {
    public TextView contentTextView;
    public TextView actionTextView;
    public TextView closeView;

    public MaterialCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        closeView = new TextView(context);
        closeView.setText("关闭");
        // Twenty pixels of padding on each side widen the tap target around the short label.
        closeView.setPadding(20, 20, 20, 20);
        contentTextView = new TextView(context);
        actionTextView = new TextView(context);
        actionTextView.setPadding(20, 20, 20, 20);
        // Children stack top to bottom in add order: close, then message, then action.
        addView(closeView);
        addView(contentTextView);
        addView(actionTextView);
        // Fills the default texts; callers that put other text in the public views call refresh to
        // get the rate lock's back.
        refresh();
    }

    /** Shows the rate lock's message and action again. */
    public void refresh() {
        contentTextView.setText("到应用市场给我们评论，即可解锁该素材");
        actionTextView.setText("去评论");
    }

    public void setCommentBtnClickListener(View.OnClickListener listener) {
        actionTextView.setOnClickListener(listener);
    }

    public void setCloseBtnClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }
}
