/*
 * Receives the QQ share outcome for MaterialEditActivity: completion shows a toast, records the
 * share for the material in prefs, hides the share layout and logs an analytics event. Error and
 * cancel only show toasts.
 */
package com.duowan.bi.tool;

import android.view.View;

import com.duowan.bi.utils.PrefsUtils;
import com.duowan.bi.view.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

class QqShareListener implements IUiListener {

    final MaterialEditActivity activity;

    QqShareListener(MaterialEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        ToastHelper.showSuccess("qq分享完成");

        if (activity.material != null) {
            // The key prefix differs from the comment flag's, so this share flag is kept apart,
            // per bi_id.
            PrefsUtils.putBoolean("material_id_" + activity.material.bi_id, true);
        }
        //隐藏分享按钮
        activity.shareLayout.setVisibility(View.GONE);

        MobclickAgent.onEvent(activity, "shareqzoneunlock");
    }

    @Override
    public void onError(UiError uiError) {
        ToastHelper.showError("qq分享错误");

    }

    @Override
    public void onCancel() {
        ToastHelper.showError("qq分享取消了");
    }
}
