/*
 * Shows text collapsed to a line limit with a toggle below it, measuring the text more than once
 * to learn both its full height and its collapsed height. Setting new content marks the view for a
 * fresh measure. onMeasure first measures with no line limit; only when the text has more lines
 * than the limit does it record the full text height, clamp the lines, show the toggle and store
 * the collapsed height. A click flips expanded, stores the new value in the caller's state array
 * if there is one, and animates between the current height and the other recorded height. The
 * animating flag is set on each click, and later clicks do nothing while it stays set.
 */
package com.duowan.bi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.bi.wup.ZB.Draft;

/**
 * A text that shows at most MAX_COLLAPSED_LINES lines with a "全文" button under it when it is
 * longer; the button expands it (animated) to its full height and turns into "收起". The
 * expanded state of list rows can be kept in a SparseBooleanArray by position.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    public interface OnExpandStateChangeListener {
        void onExpandChanged(TextView textView, boolean isExpanded);
    }

    /**
     * Text with this many lines or fewer never gets the toggle.
     */
    static final int MAX_COLLAPSED_LINES = 6;
    /**
     * Milliseconds, the unit Animation.setDuration takes.
     */
    static final int ANIMATION_DURATION = 300;

    TextView contentText;
    TextView expandButton;
    /** The view hidden at the end of an animation when hideOnEnd is set. */
    View hiddenView;
    boolean hideOnEnd;
    boolean expanded;
    boolean animating;
    boolean relayout;
    /**
     * Starting alpha of the text during the animation, which fades it up to 1.0; halfway (0.5)
     * gives 0.7 + 0.5 * 0.3 = 0.85.
     */
    float animationTarget = 0.7f;
    /**
     * Subtracted from the animated height to get the text's max height, which leaves room for the
     * rest of the layout; while it is 0 the text may use the whole height.
     */
    int heightDelta;
    /**
     * Height of the whole view with the lines clamped and the toggle visible; a collapse animates
     * back to this value.
     */
    int collapsedHeight;
    /**
     * The text view's own height with no line limit, taken before clamping.
     */
    int textHeightWithMaxLines;
    OnExpandStateChangeListener expandListener;
    OnClickListener btnExpandClickListener;
    /**
     * Supplied by the caller so a row's expanded state outlives the view; null when content was
     * set without an array.
     */
    SparseBooleanArray expandedStates;
    int position;
    Draft draft;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        expandButton = new TextView(context);
        expandButton.setText("全文");
        expandButton.setTextColor(0xff4a90e2);
        expandButton.setOnClickListener(this);
        hiddenView = expandButton;
        addView(contentText);
        addView(expandButton);
    }

    public void setContent(Context context, CharSequence text) {
        // Dropping the array keeps later clicks from writing into an array left from an earlier
        // binding.
        expandedStates = null;
        expanded = false;
        applyText(text);
    }

    /** Shows text with the expanded state kept for position in states. */
    public void setContent(Context context, CharSequence text, SparseBooleanArray states, int position) {
        expandedStates = states;
        this.position = position;
        // A missing array, or a position that has no entry in it, starts collapsed.
        expanded = states != null && states.get(position, false);
        applyText(text);
    }

    public void showText(Context context, CharSequence text) {
        setContent(context, text);
    }

    public void setDraft(Draft draft) {
        this.draft = draft;
    }

    /** Called after the button expands or collapses the text. */
    public void setBtnExpandClickListener(OnClickListener listener) {
        btnExpandClickListener = listener;
    }

    private void applyText(CharSequence text) {
        // relayout makes the next onMeasure redo the full measurement; without it the old
        // collapsed height and toggle state would stay.
        relayout = true;
        // Stops any running height animation, and WRAP_CONTENT undoes the fixed height the
        // animation wrote into the layout params.
        clearAnimation();
        if (getLayoutParams() != null) {
            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        // Lifts any max height an animation set, so the new text is measured at full size.
        contentText.setMaxHeight(Integer.MAX_VALUE);
        contentText.setText(text);
        // Null or empty text hides the whole view, and onMeasure then skips the extra measuring.
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // First pass with the toggle hidden and no line limit, so the line count and height are
        // the text's real ones.
        expandButton.setVisibility(GONE);
        contentText.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Short text stops here, with the toggle still hidden and the full text shown.
        if (contentText.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        textHeightWithMaxLines = contentText.getMeasuredHeight();
        contentText.setMaxLines(MAX_COLLAPSED_LINES);
        expandButton.setText(expanded ? "收起" : "全文");
        expandButton.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The second pass, with the clamp and the toggle in place, gives the collapsed height of
        // the whole view.
        collapsedHeight = getMeasuredHeight();
        // An expanded row is measured once more without the limit, so it appears at full height at
        // once with no animation.
        if (expanded) {
            contentText.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        post(new ExpandHeightUpdater(this));
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the toggle is hidden or an animation is running.
        if (expandButton.getVisibility() != VISIBLE || animating) {
            return;
        }
        expanded = !expanded;
        expandButton.setText(expanded ? "收起" : "全文");
        if (expandedStates != null) {
            expandedStates.put(position, expanded);
        }
        animating = true;
        int start = getHeight();
        // Expanding adds back the lines the clamp hides; for example height 300, full text 500 and
        // shown text 200 give 300 + 500 - 200 = 600, while collapsing returns to collapsedHeight.
        int end = expanded ? getHeight() + textHeightWithMaxLines - contentText.getHeight() : collapsedHeight;
        Animation animation = new HeightAnimation(start, end);
        // setFillAfter keeps the last frame's transformation after the animation ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new ExpandAnimationListener(this));
        clearAnimation();
        startAnimation(animation);
        // The outside listener runs after the state and the animation are set, so it sees the new
        // expanded value.
        if (btnExpandClickListener != null) {
            btnExpandClickListener.onClick(v);
        }
    }

    /** Sets the view's alpha, as the text fades during the animation. */
    static void applyAnimationState(View view, float alpha) {
        view.setAlpha(alpha);
    }

    class HeightAnimation extends Animation {
        final int startHeight;
        final int endHeight;

        HeightAnimation(int startHeight, int endHeight) {
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(ANIMATION_DURATION);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear step between the two heights; from 300 to 600 at time 0.5 this gives 450.
            int newHeight = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);
            contentText.setMaxHeight(newHeight - heightDelta);
            applyAnimationState(contentText, animationTarget + interpolatedTime * (1.0f - animationTarget));
            // Writing the layout params height and requesting a layout resizes the view on each
            // frame; getLayoutParams is non-null once the view is attached to a parent.
            getLayoutParams().height = newHeight;
            requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
