package com.duowan.bi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {

    /**
     * Opens the app market's page for packageName; false when no market app can show it (then
     * nothing is opened).
     */
    public static boolean openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
