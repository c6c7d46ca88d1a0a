package com.duowan.bi.utils;

import android.content.Context;

public class DisplayUtils {

    /** dp to whole pixels, rounded. */
    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int dip2px(Context context, double dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }
}
