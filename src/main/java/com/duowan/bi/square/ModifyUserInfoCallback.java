/*
 * Handles the response to saving the edited photo wall. It first re-enables the submit view and
 * closes the loading indicator, then shows exactly one outcome. Only success writes picUrls into
 * the profile, saves it to the session, finishes the activity and posts an EmptyMarker event; the
 * other cases only show a toast.
 */
package com.duowan.bi.square;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.draft.EmptyMarker;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.request2.SetUserInfoRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.ModUserInfoRsp;
import com.duowan.bi.wup.ZB.UserProfile;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class ModifyUserInfoCallback implements ResponseCallback {
    final UserPhotoWallEditActivity activity;
    final UserProfile profile;
    final ArrayList picUrls;

    ModifyUserInfoCallback(UserPhotoWallEditActivity activity, UserProfile profile, ArrayList picUrls) {
        this.activity = activity;
        this.profile = profile;
        this.picUrls = picUrls;
    }

    @Override
    public void onResponse(WupResponse wupResponse) {
        this.activity.submitView.setClickable(true);
        this.activity.dismissLoading();
        int resultCode = wupResponse.getResultCode(SetUserInfoRequest.class);
        ModUserInfoRsp result = (ModUserInfoRsp) wupResponse.getResult(SetUserInfoRequest.class);
        // The network check comes first, so being offline reports a network problem rather than a
        // server failure; a body with a negative code falls through to the server's message.
        if (resultCode == ErrorCode.NET_NULL) {
            ToastHelper.showError("请检查网络");
        } else if (result == null) {
            ToastHelper.showError("服务端响应失败");
        } else if (resultCode > -1) {
            ToastHelper.showSuccess("修改成功");
            // A profile without tBase is still saved and the activity still closes, but the new
            // picture list is not stored on it.
            if (this.profile.tBase != null) {
                this.profile.tBase.vPic = this.picUrls;
            }
            UserSession.saveProfile(this.profile);
            this.activity.finish();
            EventBus.getDefault().post(new EmptyMarker());
        } else if (!TextUtils.isEmpty(result.sMsg)) {
            ToastHelper.showError(result.sMsg);
        } else {
            ToastHelper.showCustomToast("操作失败，请再试一次\n%>_<%", R.drawable.bi_toast_error_face, Toast.LENGTH_SHORT, Gravity.CENTER);
        }
    }
}
