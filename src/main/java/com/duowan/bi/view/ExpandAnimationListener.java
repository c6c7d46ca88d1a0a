/*
 * Drives an ExpandableTextView through its expand or collapse animation. At start it applies the
 * animation state to the content text. At end it clears the animation, lowers the animating flag
 * and reports !expanded to the expand listener. It then makes the hidden view invisible when
 * hideOnEnd is set.
 */
package com.duowan.bi.view;

import android.view.View;
import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final ExpandableTextView textView;

    ExpandAnimationListener(ExpandableTextView expandableTextView) {
        textView = expandableTextView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ExpandableTextView.applyAnimationState(textView.contentText, textView.animationTarget);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.clearAnimation();
        textView.animating = false;
        if (textView.expandListener != null) {
            textView.expandListener.onExpandChanged(textView.contentText, !textView.expanded);
        }
        if (textView.hideOnEnd) {
            textView.hiddenView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
