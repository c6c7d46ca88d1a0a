/*
 * Applies the server's answer to a follow or unfollow sent by FollowClickListener. On success it
 * stores the new relation on the row item, redraws the button, updates the activity's title count,
 * shows a toast and posts a KindTimeHolder event with the follow type and uid. A failed result
 * shows an error toast; without a logged-in profile, or when the button now shows another user, it
 * opens login instead. Nothing runs once the activity is destroyed.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.draft.KindTimeHolder;
import com.duowan.bi.request2.ModRelationRequest;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.ModRelationRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

import org.greenrobot.eventbus.EventBus;

class FollowResponseCallback implements ResponseCallback {
    final FollowClickListener clickListener;
    final int followType;
    final View replyView;

    FollowResponseCallback(FollowClickListener clickListener, View replyView, int followType) {
        this.clickListener = clickListener;
        this.replyView = replyView;
        this.followType = followType;
    }

    public void onResponse(WupResponse wupResponse) {
        if (!this.clickListener.adapter.activity.isDestroyed()) {
            // The button's tag holds the uid of the row getView last bound it to; since rows are
            // recycled, matching it with the clicked item's uid checks the button still shows that
            // user.
            long rowUid = ((Long) this.replyView.getTag()).longValue();
            if (UserSession.isLogined() && UserSession.getProfile() != null && rowUid == this.clickListener.item.tUserProfile.tId.lUid) {
                int resultCode = wupResponse.getResultCode(ModRelationRequest.class);
                ModRelationRsp modRelationRsp = (ModRelationRsp) wupResponse.getResult(ModRelationRequest.class);
                // A negative result code or a missing body counts as failure; followType 2 picks
                // the unfollow wording.
                if (resultCode <= -1 || modRelationRsp == null) {
                    ToastHelper.showError(this.followType == 2 ? "取消关注失败" : "关注失败");
                    return;
                }
                this.clickListener.item.iRelation = modRelationRsp.iRelation;
                LogUtils.log("after: " + this.clickListener.item.iRelation);
                this.clickListener.adapter.updateFollowButton(this.clickListener.textView, modRelationRsp.iRelation);
                this.clickListener.adapter.activity.updateTitleCount(this.followType);
                ToastHelper.showSuccess(this.followType == 2 ? "取消关注成功" : "关注成功");
                EventBus.getDefault().post(new KindTimeHolder(this.followType, rowUid));
                return;
            }
            UrlNavigator.openLogin(this.clickListener.adapter.activity);
        }
    }
}
