package com.duowan.bi.square;

import com.duowan.bi.R;
import com.duowan.bi.request2.MsgNumRequest;
import com.duowan.bi.utils.PrefsUtils;
import com.duowan.bi.wup.ZB.MsgNumRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

/**
 * Keeps the unread message count (comments and chats) the server reports and shows it on the badge.
 */
class UnreadMsgCallback implements ResponseCallback {
    final MeActivity activity;

    UnreadMsgCallback(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(WupResponse response) {
        int code = response.getResultCode(MsgNumRequest.class);
        MsgNumRsp rsp = (MsgNumRsp) response.getResult(MsgNumRequest.class);
        if (activity.isActivityInvalid() || code < 0 || rsp == null) {
            return;
        }
        int count = rsp.iCommentMsgNum + rsp.iChatMsgNum;
        PrefsUtils.putIntByResId(R.string.pref_key_unread_msg_num_i, count);
        activity.unreadMsgNum.setVisibility(count > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        activity.unreadMsgNum.setText(String.valueOf(count));
    }
}
