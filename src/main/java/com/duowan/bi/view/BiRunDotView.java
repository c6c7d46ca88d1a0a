/*
 * Draws three dots in equal thirds of the view's width, colouring the one at dotIndex strongly and
 * the others lightly. Making the view visible posts DotRunTask to the main thread queue, and any
 * other visibility removes it.
 */
package com.duowan.bi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three loading dots; the one at dotIndex is drawn solid, DotRunTask moves it along.
 */
public class BiRunDotView extends View {
    int dotIndex;
    final DotRunTask dotRunTask = new DotRunTask(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BiRunDotView(Context context) {
        this(context, null);
    }

    public BiRunDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot gets a third of the width. For example, 60 by 20 pixels gives radius 10 and
        // centres at 10, 30 and 50, with the dots drawn at radius 8.
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f);
        for (int i = 0; i < 3; i++) {
            paint.setColor(i == dotIndex ? Color.rgb(255, 160, 0) : Color.rgb(255, 224, 178));
            canvas.drawCircle(radius + i * getWidth() / 3f, getHeight() / 2f, radius * 0.8f, paint);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The pending task is removed first, so repeated VISIBLE calls never queue a second one.
        removeCallbacks(dotRunTask);
        if (visibility == VISIBLE) {
            post(dotRunTask);
        }
    }
}
