/*
 * Share button for the chat app's moment-style target. The install check runs once in the
 * constructor and also disables the button's views. share() sets appTarget to APP_WX and wxTarget
 * to WX_QUAN on the stored entity before passing it to AccountManager.share.
 */
package com.duowan.bi.common.share.view;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.bi.entity.ShareEntity;
import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.utils.AppContextUtils;
import com.duowan.bi.view.ToastHelper;

public class WXMomentShareView extends BaseShareView {
	private boolean installed = false;
	private ShareEntity shareEntity;

	public WXMomentShareView(Context context, AttributeSet attrs) {
		super(context, attrs);

		installed = AppContextUtils.isPackageInstalled("com.tencent.mm", 0);
		setIconEnabled(installed);
	}

	@Override
	public void setShareEntity(ShareEntity shareEntity) {
		this.shareEntity = shareEntity;
	}

	@Override
	protected void share() {
		if (!installed) {
			ToastHelper.showInfo("未安装微信");
			return;
		}
		// A null entity means setShareEntity was never called, and the tap then does nothing.
		if (null != shareEntity) {
			shareEntity.appTarget = ShareEntity.APP_WX;
			shareEntity.wxTarget = ShareEntity.WX_QUAN;
			AccountManager.share(getContext(), shareEntity);
		}
	}
}
