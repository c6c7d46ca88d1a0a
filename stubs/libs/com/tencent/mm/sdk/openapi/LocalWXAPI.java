// Stand-in for the WeChat SDK (com.tencent.mm.sdk), the service is not rebuilt: nothing is sent;
// the IWXAPI handle, answered in-process.
//
// sendReq checks the request (a SendMessageToWX.Req needs a message whose media object holds its
// data: image bytes, a page URL or an existing emoji file) and answers as WeChat does: it starts
// the app's <package>.wxapi.WXEntryActivity with an Intent carrying the answer (extras
// "wx_errCode": ERR_OK, or ERR_SENT_FAILED when the check fails, "wx_errStr", "wx_transaction");
// the activity hands that Intent to handleIntent, which calls its onResp with a SendMessageToWX.Resp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class LocalWXAPI implements IWXAPI {
    final Context context;
    final String appId;

    LocalWXAPI(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        // Always true and appId unused; WeChat's own registerApp can return false.
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        boolean ok = req != null && req.checkArgs();
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("wx_errCode", ok ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_SENT_FAILED);
        intent.putExtra("wx_errStr", ok ? null : "message has no content to send");
        intent.putExtra("wx_transaction", req == null ? null : req.transaction);
        // Answers at once; WeChat answers only after the user acts there.
        context.startActivity(intent);
        return ok;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra("wx_errCode") || handler == null) {
            return false;
        }
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = intent.getIntExtra("wx_errCode", BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra("wx_errStr");
        resp.transaction = intent.getStringExtra("wx_transaction");
        handler.onResp(resp);
        return true;
    }
}
