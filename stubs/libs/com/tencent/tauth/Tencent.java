// Stand-in for the QQ SDK (com.tencent.tauth.Tencent), the service is not rebuilt: nothing is sent
// anywhere, requests are checked and answered in-process.
//
// Setting: the Java system property "bi.qq.account" names the QQ account (its openid) that login
// answers as, e.g. -Dbi.qq.account=qq_10001 or System.setProperty("bi.qq.account", "qq_10001").
// Unset or empty, login answers onError (code -1).
//
// login(activity, scope, listener) answers with a JSONObject {"ret":0, "openid", "access_token",
// "expires_in"} (request code 11101).
// shareToQQ / shareToQzone check the Bundle (the QQ share keys the app uses):
//   "req_type" 5 (image): "imageLocalUrl" must name an existing file;
//   otherwise (1, a link): "targetUrl" and "title" must be non-empty.
// The answer is an Intent (extras "qq_ret": 0 complete / -1 error, "qq_msg") handed back on the main
// thread like QQ's own answer: to activity.onActivityResult(10103 for QQ / 10104 for Qzone,
// RESULT_OK, data), from where the app passes it to onActivityResultData(..., listener); when a
// listener is given to the call (login or share) it is answered directly instead.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class Tencent {
    public static final String ACCOUNT_PROPERTY = "bi.qq.account";
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    public static Tencent createInstance(String appId, Context context) {
        // appId and context are ignored, unlike QQ's SDK, which needs the appId.
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String openid = System.getProperty(ACCOUNT_PROPERTY);
        Intent data = new Intent();
        if (TextUtils.isEmpty(openid)) {
            data.putExtra("qq_ret", -1).putExtra("qq_msg", "no QQ account set (" + ACCOUNT_PROPERTY + ")");
        } else {
            data.putExtra("qq_ret", 0).putExtra("qq_openid", openid);
        }
        // Answers on the main thread after returning, without opening QQ as the real login does.
        post(new ResultDelivery(activity, REQUEST_LOGIN, data, listener));
        return 0;
    }

    /** The stand-in keeps no session (each login reads the setting anew), so there is nothing to end. */
    public void logout(Context context) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        post(new ResultDelivery(activity, REQUEST_QQ_SHARE, check(params), listener));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        post(new ResultDelivery(activity, REQUEST_QZONE_SHARE, check(params), listener));
    }

    /** Reads an answer made by this class and tells the listener; false for any other Intent. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (data == null || !data.hasExtra("qq_ret") || listener == null) {
            return false;
        }
        if (data.getIntExtra("qq_ret", -1) != 0) {
            listener.onError(new UiError(data.getIntExtra("qq_ret", -1), data.getStringExtra("qq_msg"), null));
            return true;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            String openid = data.getStringExtra("qq_openid");
            if (openid != null) {
                response.put("openid", openid);
                // Made from the openid, not issued by QQ; 7776000 s is 90 days.
                response.put("access_token", "token_" + openid);
                response.put("expires_in", 7776000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onComplete(response);
        return true;
    }

    private static Intent check(Bundle params) {
        String error = null;
        if (params == null) {
            error = "no share parameters";
        } else if (params.getInt("req_type", 1) == 5) {
            String path = params.getString("imageLocalUrl");
            if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
                error = "image file missing: " + path;
            }
        } else if (TextUtils.isEmpty(params.getString("targetUrl")) || TextUtils.isEmpty(params.getString("title"))) {
            error = "targetUrl and title are required";
        }
        Intent data = new Intent();
        data.putExtra("qq_ret", error == null ? 0 : -1);
        data.putExtra("qq_msg", error);
        return data;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
