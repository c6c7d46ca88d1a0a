package com.duowan.bi.net.Address;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ixtebex.lang.AppContext;

/**
 * The one setting that names the app's server as "host:port": preference KEY in the
 * shared-preferences file PREFS_NAME. While it is set, the HTTP pools and the WUP address
 * provider use it instead of their own addresses.
 */
public class ServerSetting {
    public static final String PREFS_NAME = "bi_preference";
    public static final String KEY = "server_address";

    /**
     * The "host:port" set, or null when unset or before AppContext.init.
     */
    public static String get() {
        Application app = AppContext.getApplication();
        String value = app == null ? null : app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY, null);
        return TextUtils.isEmpty(value) ? null : value;
    }

    /** The address with the set host:port in place of its fixed host; the address itself when unset. */
    public static String url(String fixedUrl) {
        String address = get();
        return address == null ? fixedUrl : fixedUrl.replaceFirst("^http://[^/]+", "http://" + address);
    }

    static HostAddress getHostAddress() {
        String value = get();
        if (value == null) {
            return null;
        }
        // The last colon splits host from port, and with no colon the port is -1. Text after the
        // colon that is not a number makes parseInt throw NumberFormatException.
        int colon = value.lastIndexOf(':');
        return colon < 0 ? new HostAddress(value, -1) : new HostAddress(value.substring(0, colon), Integer.parseInt(value.substring(colon + 1)));
    }
}
