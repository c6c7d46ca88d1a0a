/*
 * Converts dp to pixels by multiplying by the context's display density and adding 0.5, so a later
 * int cast rounds to the nearest pixel.
 */
package com.duowan.bi.view;

import android.content.Context;

/**
 * 像素转换工具
 */

public class DensityUtils {
    /**
     * dp转换px
     */
    public static float dpToPx(Context context, float dpVal) {
        float density = context.getResources().getDisplayMetrics().density;
        float result = dpVal * density + 0.5f;
        return result;
    }
}
