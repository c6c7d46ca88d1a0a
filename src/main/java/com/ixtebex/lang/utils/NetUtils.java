/*
 * Reports the current connection kind from the active network. No application context, no active
 * network, or a state other than connected or connecting gives NULL. A connecting network already
 * counts as usable, and any type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
 */
package com.ixtebex.lang.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtebex.lang.AppContext;

public class NetUtils {
    public enum NetType {
        NULL, WIFI, MOBILE
    }

    public static NetType getNetType() {
        Context context = AppContext.getApplication();
        if (context == null) {
            return NetType.NULL;
        }

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        NetworkInfo.State state;
        if (info != null && (state = info.getState()) != null) {
            if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
            } else {
                return NetType.NULL;
            }
        } else {
            return NetType.NULL;
        }
    }
}
