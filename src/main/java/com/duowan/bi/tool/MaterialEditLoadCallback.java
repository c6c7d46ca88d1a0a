/*
 * Handles the material detail response for MaterialEditActivity: it dismisses loading, then
 * reports a failure or stores the material and shows its fragment.
 */
package com.duowan.bi.tool;

import android.text.TextUtils;
import android.view.View;

import com.duowan.bi.R;
import com.duowan.bi.entity.MaterialItem;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.MaterialDetailRequest;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

/**
 * Description:  获取图片详情回调
 */
class MaterialEditLoadCallback implements ResponseCallback {
    final MaterialEditActivity activity;

    MaterialEditLoadCallback(MaterialEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.dismissLoading();
        MaterialItem rsp = (MaterialItem) response.getData(MaterialDetailRequest.class);
        // Failure is a negative code or missing data.
        if (response.code < 0 || rsp == null) {
            // A failed network load keeps the activity open with the refresh control shown;
            // NET_NULL gets its own message.
            if (response.from == DataFrom.Net) {
                if (response.code == ErrorCode.NET_NULL) {
                    ToastHelper.showErrorRes(R.string.net_null);
                } else {
                    ToastHelper.showError("加载数据失败");
                }
                activity.setRefreshVisibility(View.VISIBLE);
            } else {
                // A failure from any other source closes the activity.
                ToastHelper.showError("加载数据失败");
                activity.finish();
            }
        } else {
            // Comments are unlocked only for types containing "GIF", case-sensitive.
            activity.commentUnlocked = !TextUtils.isEmpty(rsp.type) && rsp.type.contains("GIF");
            activity.setActionBarTitle(rsp.bi_name == null ? "" : rsp.bi_name);
            activity.setRefreshVisibility(View.GONE);

            // material is set before showFragmentFor runs, and both hold the same item.
            activity.material = rsp;
            activity.showFragmentFor(rsp);
        }
    }
}
