/*
 * Click handler shared by the four targets of ShareMenuDialog. The two friend targets first check
 * their install flag; if the app is missing they show an info toast and return without dismissing.
 * Otherwise each target passes its own identifier string to the dialog's shareCallback, if one is
 * set. The two link targets also send a share report with the dialog's title and description.
 * Every path that passes the checks closes the dialog.
 */
package com.duowan.bi.view;

import android.view.View;

import com.duowan.bi.R;

class ShareMenuClickListener implements View.OnClickListener {

    final ShareMenuDialog owner;

    ShareMenuClickListener(ShareMenuDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weixin_friend_ll:
                if (!owner.weixinInstalled) {
                    ToastHelper.showInfo("未安装微信");
                    // Returning here keeps the menu open so the user can pick another target.
                    return;
                }
                if (owner.shareCallback != null) {
                    owner.shareCallback.onResult("com.tencent.mm");
                }
                break;
            case R.id.qq_friend_ll:
                if (!owner.qqInstalled) {
                    ToastHelper.showInfo("未安装QQ");
                    return;
                }
                if (owner.shareCallback != null) {
                    owner.shareCallback.onResult("com.tencent.mobileqq");
                }
                break;
            case R.id.weixin_moment_ll:
                if (owner.shareCallback != null) {
                    owner.shareCallback.onResult("link_moment_share");
                }
                owner.reportShare(owner.shareTitle, owner.shareDesc);
                break;
            case R.id.qq_zone_ll:
                if (owner.shareCallback != null) {
                    owner.shareCallback.onResult("link_qzone_share");
                }
                owner.reportShare(owner.shareTitle, owner.shareDesc);
                break;
            default:
                break;
        }
        owner.dismiss();
    }
}
