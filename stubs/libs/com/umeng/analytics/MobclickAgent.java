// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), the service is not rebuilt:
// events are counted in memory and nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final Map<String, Integer> counts = new HashMap<String, Integer>();

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    /** Counts the event under its id and, with a label, also under "id:label". */
    public static synchronized void onEvent(Context context, String eventId, String label) {
        add(eventId);
        if (label != null) {
            add(eventId + ":" + label);
        }
    }

    private static void add(String key) {
        Integer n = counts.get(key);
        counts.put(key, n == null ? 1 : n + 1);
    }
}
