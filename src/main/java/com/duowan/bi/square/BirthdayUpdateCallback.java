/*
 * Handles the server reply to a birthday change made from SettingActivity. After hiding the
 * loading indicator, it picks one outcome. An error toast appears when the code is
 * ErrorCode.NET_NULL or no ModUserInfoRsp came back. The reply's sMsg is shown when the code is
 * negative or the reply lacks tBase. Otherwise it copies birthday, age and constellation from the
 * reply into the shared profile, saves it through UserSession, shows a success toast and has the
 * activity redraw the profile.
 */
package com.duowan.bi.square;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.request2.SetUserInfoRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.ModUserInfoRsp;
import com.duowan.bi.wup.ZB.UserProfile;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

class BirthdayUpdateCallback implements ResponseCallback {
    final SettingActivity activity;
    final UserProfile profile;

    BirthdayUpdateCallback(SettingActivity activity, UserProfile profile) {
        this.activity = activity;
        this.profile = profile;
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
        } else if(code > -1 && rsp.tBase != null) {
            this.profile.tBase.iBirthday = rsp.tBase.iBirthday;
            this.profile.tBase.sAge = rsp.tBase.sAge;
            this.profile.tBase.sConstellation = rsp.tBase.sConstellation;
            ToastHelper.showSuccess("修改成功");
            UserSession.saveProfile(this.profile);
            this.activity.refreshProfile();
        } else {
            ToastHelper.showError(rsp.sMsg);
        }

    }
}
