/*
 * Handles the image-generation response for MaterialEditFragment: it ends the generating state,
 * then shows an error toast or opens the result screen.
 */
package com.duowan.bi.tool;

import android.text.TextUtils;

import com.duowan.bi.entity.GetImageRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.GetImageRequest;
import com.duowan.bi.view.ToastHelper;

/**
 * Description: 生成结果的回调
 */
class GenerateResultCallback implements ResponseCallback {

    final MaterialEditFragment fragment;

    GenerateResultCallback(MaterialEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // A detached fragment gets nothing, not even the reset.
        if (!fragment.isAdded()) return;
        fragment.resetGenerating();
        final GetImageRsp rsp = (GetImageRsp) response.getData(GetImageRequest.class);
        // Failure means no data, a negative code or an empty url; a non-empty key is shown as the
        // message, otherwise the generic text.
        if (rsp == null || rsp.code < 0 || TextUtils.isEmpty(rsp.url)) {
            if (rsp != null && !TextUtils.isEmpty(rsp.key)) {
                ToastHelper.showError(rsp.key);
            } else {
                ToastHelper.showError("生成失败，请重试");
            }
            return;
        }
        fragment.openResult(rsp);
    }
}
