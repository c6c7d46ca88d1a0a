/*
 * Handles the server reply to the change made in ModifyQQActivity. After the loading indicator is
 * hidden, ErrorCode.NET_NULL or a missing ModUserInfoRsp shows an error toast, and a negative code
 * shows the reply's sMsg. A non-negative code stores qq in the shared profile, saves it through
 * UserSession, shows a success toast, returns the stored number to the caller and finishes the
 * activity.
 */
package com.duowan.bi.square;

import android.app.Activity;
import android.content.Intent;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.request2.SetUserInfoRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.ModUserInfoRsp;
import com.duowan.bi.wup.ZB.UserProfile;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

class QqUpdateCallback implements ResponseCallback {
    final ModifyQQActivity activity;
    final UserProfile profile;
    final String qq;

    QqUpdateCallback(ModifyQQActivity activity, UserProfile profile, String qq) {
        this.activity = activity;
        this.profile = profile;
        this.qq = qq;
    }

    @Override
    public void onResponse(WupResponse response) {
        this.activity.hideLoading();
        int code = response.getResultCode(SetUserInfoRequest.class);
        ModUserInfoRsp rsp = (ModUserInfoRsp)response.getResult(SetUserInfoRequest.class);
        if(code == ErrorCode.NET_NULL) {
            ToastHelper.showError("请检查网络");
        } else if(rsp == null) {
            ToastHelper.showError("服务端响应失败");
        } else if(code > -1) {
            // qq is parsed into a Long only here, on success; text that is not a decimal long
            // makes the constructor throw NumberFormatException.
            this.profile.tBase.lQQ = new Long(this.qq);
            ToastHelper.showSuccess("修改成功");
            UserSession.saveProfile(this.profile);
            Intent intent = new Intent(this.activity, SettingActivity.class);
            intent.putExtra("ModifiedQQ", this.profile.tBase.lQQ);
            // The parsed number goes back under "ModifiedQQ".
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else {
            ToastHelper.showError(rsp.sMsg);
        }
    }
}
