/*
 * Receives callbacks from the WeChat SDK and turns a share result into a toast and an EventBus
 * event. Both onCreate and onNewIntent hand the incoming intent to the IWXAPI, which calls back
 * onReq or onResp; onResp reports the outcome and then closes the activity.
 */
package com.duowan.bi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.duowan.bi.draft.CounterHolder;
import com.duowan.bi.view.ToastHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Without this, an intent delivered to an already running instance would not reach onResp.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Each outcome posts a CounterHolder code: 2 for a failed send, 0 for success, 1 for a
        // cancel; any other error code shows nothing and posts nothing.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                ToastHelper.showError("微信分享失败了");

                EventBus.getDefault().post(new CounterHolder(2));
                break;

            case BaseResp.ErrCode.ERR_OK:
                ToastHelper.showSuccess("微信分享成功");

                EventBus.getDefault().post(new CounterHolder(0));
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastHelper.showError("微信分享取消了");

                EventBus.getDefault().post(new CounterHolder(1));
                break;

            default:
                break;
        }

        // Runs for every response, including unhandled codes.
        finish();
    }

}
