/*
 * Handles the server reply to a phone number change from ModifyPhoneNumActivity, reading the code
 * and ModUserInfoRsp by the class of the request it was given. After the loading indicator is
 * hidden, ErrorCode.NET_NULL or a missing reply shows an error toast, and a negative code shows
 * the reply's sMsg. A non-negative code stores the number in the shared profile, saves it through
 * UserSession, shows a success toast, returns the result and finishes the activity, in that order.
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

class PhoneUpdateCallback implements ResponseCallback {
    final ModifyPhoneNumActivity activity;
    final SetUserInfoRequest request;
    final UserProfile profile;
    final String phoneNumber;

    PhoneUpdateCallback(ModifyPhoneNumActivity activity, SetUserInfoRequest request, UserProfile profile, String phoneNumber) {
        this.activity = activity;
        this.request = request;
        this.profile = profile;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResponse(WupResponse response) {
        this.activity.hideLoading();
        int code = response.getResultCode(request.getClass());
        ModUserInfoRsp rsp = (ModUserInfoRsp)response.getResult(request.getClass());
        if(code == ErrorCode.NET_NULL) {
            ToastHelper.showError("请检查网络");
        } else if(rsp == null) {
            ToastHelper.showError("服务端响应失败");
        } else if(code > -1) {
            // The value stored is the number the user entered, not one read from the reply.
            this.profile.tBase.sPhone = this.phoneNumber;
            ToastHelper.showSuccess("修改成功");
            UserSession.saveProfile(this.profile);
            Intent intent = new Intent(this.activity, SettingActivity.class);
            intent.putExtra("ModifiedPhone", this.profile.tBase.sPhone);
            // The new phone number goes back to the caller under "ModifiedPhone".
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else {
            ToastHelper.showError(rsp.sMsg);
        }
    }
}
