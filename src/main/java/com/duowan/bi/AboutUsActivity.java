/*
 * Shows the app's version and lets the user share the app's page, whose address, title and text
 * come from the server. initData asks for that page from the cache first, then the network, and
 * AboutShareCallback stores a valid answer in shareInfo. A tap on share before any answer has
 * arrived shows an error toast and asks the network again, so a later tap can share. QQ reports
 * the share's outcome through onActivityResult to qqShareListener.
 */
package com.duowan.bi;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.duowan.bi.entity.AboutShareRsp;
import com.duowan.bi.request.AboutShareRequest;
import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.CachePolicy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * About the app: its name and version, and "推荐给好友", which shares the app's page (as the server
 * gives it) to QQ or WeChat.
 */
public class AboutUsActivity extends BiBaseActivity {
    TextView versionText;
    View shareButton;
    /**
     * Null until an answer with a url arrives; onClick checks it to choose between asking again
     * and sharing.
     */
    AboutShareRsp shareInfo;
    final IUiListener qqShareListener = new QQShareResultListener();

    @Override
    public boolean initLayout() {
        setContentView(R.layout.bi_about_us_activity);
        setActionBarTitle("关于我们");
        versionText = findView(R.id.about_version_tv);
        shareButton = findView(R.id.about_share_btn);
        return true;
    }

    @Override
    public void initData() {
        PackageInfo info = CommonUtils.getPackageInfo();
        // getPackageInfo can return null; the version text then stays as the layout has it.
        if (info != null) {
            versionText.setText("版本 " + info.versionName);
        }
        fetchData(new AboutShareCallback(this), CachePolicy.CACHE_NET, new AboutShareRequest());
    }

    @Override
    public void initListeners() {
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == shareButton) {
            if (shareInfo == null) {
                ToastHelper.showError("网络不给力~");
                // The retry skips the cache and goes to the network only.
                fetchData(new AboutShareCallback(this), CachePolicy.ONLY_NET, new AboutShareRequest());
            } else {
                AccountManager.shareWebPage(this, shareInfo.url, shareInfo.title, shareInfo.content, null);
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands QQ's activity result to the SDK so qqShareListener can show the outcome toast.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }
}
