/*
 * Keeps the signed-in user's profile and two push identifiers in a private SharedPreferences file,
 * and also holds the profile in a static in-memory cache. saveProfile serializes a UserProfile
 * with Jce, Base64-encodes it and commits it. getProfile reads the cache first and only decodes
 * the stored string when the cache is empty. isLogined, hasPhoneOrQQ and getUserId all take their
 * answers from getProfile. init must run before any other method, because each of them reads
 * prefs.
 */
package com.duowan.bi.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.wup.ZB.UserProfile;
import com.duowan.taf.jce.JceInputStream;

public class UserSession {
    // keys
    static String loginedUserKey = "logined_user";
    static String baiduUserIdKey = "baidu_user_id";
    static String baiduChannelIdKey = "baidu_channel_id";

    /**
     * Filled by a successful decode in getProfile or by saveProfile, and emptied by clearProfile
     * or a failed decode, so later reads skip the Base64 and Jce work.
     */
    private static UserProfile cachedProfile = null;

    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Only the first call opens the preferences; later calls keep that instance, whatever
        // Context they pass.
        if (null == prefs) {
            prefs = context.getSharedPreferences("zb_user", Context.MODE_PRIVATE);
        }
    }

    public static UserProfile getProfile() {
        UserProfile userProfile = null;
        if (null != cachedProfile)
            userProfile = cachedProfile;
        else {
            // An empty or missing stored value leaves the result null, which means nobody is
            // signed in.
            String userProfileData = prefs.getString(loginedUserKey, "");
            if (!TextUtils.isEmpty(userProfileData)) {
                try {
                    byte[] userProfileBytes = Base64.decode(userProfileData, Base64.DEFAULT);
                    if (null != userProfileBytes && userProfileBytes.length > 0) {
                        UserProfile profile = new UserProfile();
                        JceInputStream is = new JceInputStream(userProfileBytes);
                        profile.readFrom(is);
                        cachedProfile = profile;
                        return profile;
                    }
                } catch (final Exception e) {
                    // Bad Base64 or unreadable Jce bytes give a null result instead of an
                    // exception.
                    cachedProfile = null;
                }
            }
        }
        return userProfile;
    }

    public static boolean isLogined() {
        boolean logined = true;
        UserProfile profile = UserSession.getProfile();
        // The user counts as signed in only when profile, tBase and tId exist, lUid is positive
        // and sAccessToken is non-empty. Each failed check logs its own number, so the log shows
        // which check failed.
        if (profile == null || profile.tBase == null || profile.tId == null) {
            logined = false;

            if (profile == null) {
                LogUtils.log("isLogined: 1");
            } else if (profile.tBase == null || profile.tId == null) {
                LogUtils.log("isLogined: 2");
            }
        } else if (profile.tId.lUid <= 0) {
            logined = false;
            LogUtils.log("isLogined: 3");
        } else if (TextUtils.isEmpty(profile.tId.sAccessToken)) {
            logined = false;
            LogUtils.log("isLogined: 4");
        }
        return logined;
    }

    public static boolean saveProfile(UserProfile data) {
        boolean isSuccess = false;
        // A profile without tBase or tId, or with a uid below 1, is refused and nothing is
        // written.
        if (data != null && data.tBase != null && data.tId != null && data.tId.lUid >= 1) {
            data.tId.sVersion = CommonUtils.getAppVersionTag();
            cachedProfile = data;
            // commit writes synchronously, and its result is what the caller gets back.
            isSuccess = prefs.edit().putString(loginedUserKey, Base64.encodeToString(data.toByteArray(), Base64.DEFAULT)).commit();
        }
        return isSuccess;
    }

    public static boolean clearProfile() {
        cachedProfile = null;
        // Passing a null value removes the key from SharedPreferences, so getProfile then falls
        // back to the empty default and returns null.
        return prefs.edit().putString(loginedUserKey, null).commit();
    }

    public static boolean saveBaiduUserId(String uid) {
        // A null id is rejected with false; an empty string is still stored.
        return null != uid ? prefs.edit().putString(baiduUserIdKey, uid).commit() : false;
    }

    public static String getBaiduUserId() {
        return prefs.getString(baiduUserIdKey, "");
    }

    public static boolean saveBaiduChannelId(String channelId) {
        return null != channelId ? prefs.edit().putString(baiduChannelIdKey, channelId).commit() : false;
    }

    public static String getBaiduChannelId() {
        return prefs.getString(baiduChannelIdKey, "");
    }

    public static void logout2(Context context) {
        // Signs out of the Tencent session first, then drops the local profile.
        AccountManager.getTencent(context).logout(context);
        clearProfile();
    }

    /**
     * 有电话或者QQ号
     */
    public static boolean hasPhoneOrQQ(Context context) {
        boolean hasPhone = false;
        UserProfile profile = UserSession.getProfile();
        if (profile != null && profile.tBase != null) {
            if (!TextUtils.isEmpty(profile.tBase.sPhone) || profile.tBase.lQQ > 0) {
                hasPhone = true;
            }
        }
        return hasPhone;
    }


    public static long getUserId() {
        // Returns 0 when there is no profile or the profile has no tId.
        if (getProfile() != null && getProfile().tId != null) {
            return getProfile().tId.lUid;
        }
        return 0;
    }

} // end class
