/*
 * Static wrapper around one private SharedPreferences file named "bi_preference". init must be
 * called first: every accessor uses the stored prefs, and the resource-id variants also use the
 * stored context to turn a string resource into a key. Calls made before init throw
 * NullPointerException. All writes use commit(), which writes synchronously on the calling thread.
 * Server addresses are saved per AddressType as "host:port" strings and parsed back on read.
 */
package com.duowan.bi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.bi.net.Address.AddressType;
import com.duowan.bi.net.Address.HostAddress;

public class PrefsUtils {
    /**
     * Used only to resolve resource ids to key strings in the ByResId methods.
     */
    private static Context appContext = null;
    private static SharedPreferences prefs;

    public static void init(Context context) {
        appContext = context;

        prefs = context.getSharedPreferences("bi_preference",
                Context.MODE_PRIVATE);
    }

    public static boolean saveLastAddress(AddressType type, HostAddress address) {
        if (address == null)
            return false;

        // The key embeds the type's string form, so a save and its later read must use the same
        // type.
        String keyHostAndPort = "last_address_" + type;

        // Host "h" and port 80 are stored as "h:80".
        String valHostAndPort = address.host + ":" + address.port;

        // Returns commit's result; a null address returns false without writing.
        return prefs.edit().putString(keyHostAndPort, valHostAndPort).commit();
    }

    public static String getWupAddressList() {
        return prefs.getString("wup_address_list", "");
    }

    public static void setWupAddressList(String list) {
        prefs.edit().putString("wup_address_list", list).commit();
    }

    public static String getWupLastAddress(String defaultAddress) {
        return prefs.getString("wup_last_address", defaultAddress);
    }

    public static void setWupLastAddress(String address) {
        prefs.edit().putString("wup_last_address", address).commit();
    }

    public static HostAddress getLastAddress(AddressType type) {
        try {
            String keyHostAndPort = "last_address_" + type;

            String valHostAndPort = prefs.getString(keyHostAndPort, "");
            // "h:80" splits into ["h", "80"] and yields HostAddress("h", 80); an unset key gives
            // [""], whose length is 1, so null is returned.
            String[] hp = valHostAndPort.split(":");

            if (hp.length >= 2) {
                // A non-numeric port throws NumberFormatException, which is caught and logged, and
                // null is returned.
                return new HostAddress(hp[0], Integer.valueOf(hp[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static int getIntByResId(int resId, int defaultValue) {
        // The string value of the resource is the preference key, so a ByResId call and the
        // plain-key call with that string reach the same entry.
        return prefs.getInt(appContext.getString(resId), defaultValue);
    }

    public static void putIntByResId(int resId, int value) {
        prefs.edit().putInt(appContext.getString(resId), value).commit();
    }

    public static long getLongByResId(int resId, long defaultValue){
        return prefs.getLong(appContext.getString(resId), defaultValue);
    }

    public static void putLongByResId(int resId, long value) {
        prefs.edit().putLong(appContext.getString(resId), value).commit();
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void putBooleanByResId(int resId, boolean value) {
        prefs.edit().putBoolean(appContext.getString(resId), value).commit();
    }

    public static boolean getBooleanByResId(int resId, boolean defaultValue) {
        return prefs.getBoolean(appContext.getString(resId), defaultValue);
    }

    public static void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    /**
     * Performs the same lookup as getBooleanByResId.
     */
    public static boolean getBooleanByResIdAlt(int resId, boolean defaultValue) {
        return prefs.getBoolean(appContext.getString(resId), defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
