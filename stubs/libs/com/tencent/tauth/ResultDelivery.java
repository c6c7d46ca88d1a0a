// Stand-in for the QQ SDK (com.tencent.tauth), the service is not rebuilt: hands an answer made by
// Tencent to the listener, or (no listener) to the activity's onActivityResult as QQ would.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Method;

class ResultDelivery implements Runnable {
    final Activity activity;
    final int requestCode;
    final Intent data;
    final IUiListener listener;

    ResultDelivery(Activity activity, int requestCode, Intent data, IUiListener listener) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            Tencent.onActivityResultData(requestCode, Activity.RESULT_OK, data, listener);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, Activity.RESULT_OK, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
