/*
 * Share button that checks once, at construction, whether its target app package is installed and
 * greys out the button if it is not. share() rejects the tap when the app is missing. Otherwise it
 * marks the stored entity with the app target and the default target inside that app, and hands it
 * to AccountManager.share.
 */
package com.duowan.bi.common.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.bi.entity.ShareEntity;
import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.utils.AppContextUtils;
import com.duowan.bi.view.ToastHelper;

public class QQShareView extends BaseShareView {
    private boolean installed = false;
    private ShareEntity shareEntity;

    public QQShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        installed = AppContextUtils.isPackageInstalled("com.tencent.mobileqq", 0);
        setIconEnabled(installed);
    }

    @Override
    public void setShareEntity(ShareEntity shareEntity) {
        // An entity is stored only while the view is visible; if the view is invisible or gone,
        // the call keeps whatever entity was stored before.
        if (this.getVisibility() != View.INVISIBLE && this.getVisibility() != View.GONE)
            this.shareEntity = shareEntity;
    }

    @Override
    protected void share() {
        if (!installed) {
            ToastHelper.showInfo("未安装QQ");
            return;
        }
        if (null != shareEntity) {
            shareEntity.appTarget = ShareEntity.APP_QQ;
            shareEntity.qqTarget = ShareEntity.QQ_DEFAULT;
            // Uses the context resolved by the base class, not getContext().
            AccountManager.share(context, shareEntity);
        }
    }
}
