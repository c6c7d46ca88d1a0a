/*
 * Handles the server reply to a remark change from ModifyRemarkActivity. After the loading
 * indicator is hidden, ErrorCode.NET_NULL or a missing ModUserInfoRsp shows an error toast, and a
 * negative code shows the reply's sMsg. A non-negative code stores the entered remark in the
 * shared profile, saves it through UserSession, shows a success toast, sends the remark back as
 * the activity result and finishes.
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

class RemarkUpdateCallback implements ResponseCallback {
    final ModifyRemarkActivity activity;
    final UserProfile profile;
    final String remark;

    RemarkUpdateCallback(ModifyRemarkActivity activity, UserProfile profile, String remark) {
        this.activity = activity;
        this.profile = profile;
        this.remark = remark;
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
            // The remark comes from the text the callback was built with; from the reply, only the
            // code and its presence are used.
            this.profile.tBase.sRemark = this.remark;
            ToastHelper.showSuccess("修改成功");
            UserSession.saveProfile(this.profile);
            Intent intent = new Intent(this.activity, SettingActivity.class);
            intent.putExtra("ModifiedRemark", this.profile.tBase.sRemark);
            // The new remark goes back to the caller under "ModifiedRemark".
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else {
            ToastHelper.showError(rsp.sMsg);
        }
    }
}
