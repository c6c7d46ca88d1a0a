/*
 * Share button for the chat target of the same app. It differs from the moment share view only in
 * setting wxTarget to WX_CHAT. The install state is cached once in the constructor, so an install
 * made while the view exists is not noticed.
 */
package com.duowan.bi.common.share.view;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.bi.entity.ShareEntity;
import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.utils.AppContextUtils;
import com.duowan.bi.view.ToastHelper;

public class WXShareView extends BaseShareView {
	private boolean installed = false;
	/**
	 * Protected, unlike in the sibling views, so subclasses can read or replace the entity that
	 * share() sends.
	 */
	protected ShareEntity shareEntity;

	public WXShareView(Context context, AttributeSet attrs) {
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
		if (null != shareEntity) {
			shareEntity.appTarget = ShareEntity.APP_WX;
			shareEntity.wxTarget = ShareEntity.WX_CHAT;
			AccountManager.share(getContext(), shareEntity);
		}
	}
}
