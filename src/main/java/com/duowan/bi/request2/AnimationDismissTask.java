/*
 * Runnable that tears down an animated overlay. It stops the frame animation, clears the image's
 * drawable and removes the overlay layout from its container.
 */
package com.duowan.bi.request2;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class AnimationDismissTask implements Runnable {
    final AnimationDrawable animation;
    final ImageView image;
    final ViewGroup container;
    final RelativeLayout layout;

    AnimationDismissTask(AnimationDrawable animation, ImageView image, ViewGroup container, RelativeLayout layout) {
        this.animation = animation;
        this.image = image;
        this.container = container;
        this.layout = layout;
    }

    @Override
    public void run() {
        // Stopping comes first so the frames stop advancing before the drawable is detached from
        // the image.
        this.animation.stop();
        this.image.setImageDrawable(null);
        this.container.removeView(this.layout);
    }
}
