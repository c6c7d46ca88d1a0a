package com.duowan.bi.utils;

import com.duowan.bi.request2.MsgNumRequest;
import com.duowan.bi.wup.ZB.MsgNumRsp;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupClient;
import com.ixtebex.lang.wup.WupResponse;

/**
 * The count of unread messages (comment messages plus chat messages): asked from the server and
 * kept in the preferences for screens that show it before the answer comes.
 */
public class UnreadMsgUtils {

    static final String KEY_UNREAD_MSG_NUM = "unread_msg_num";

    /** The count from the last answer, 0 before any. */
    public static int loadUnreadMsgNum() {
        return PrefsUtils.getInt(KEY_UNREAD_MSG_NUM, 0);
    }

    /** Asks the server for the unread count; callback gets it on the main thread (not on failure). */
    public static void fetchUnreadMsgNum(int src, TaskRunner.TaskCallback<Integer, ?> callback) {
        WupClient.newRequest(null, new MsgNumRequest(src)).execute(CachePolicy.ONLY_NET, new MsgNumCallback(callback));
    }

    static class MsgNumCallback implements ResponseCallback {
        final TaskRunner.TaskCallback<Integer, ?> callback;

        MsgNumCallback(TaskRunner.TaskCallback<Integer, ?> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(WupResponse response) {
            MsgNumRsp rsp = (MsgNumRsp) response.getResult(MsgNumRequest.class);
            if (rsp != null) {
                int count = rsp.iCommentMsgNum + rsp.iChatMsgNum;
                PrefsUtils.putInt(KEY_UNREAD_MSG_NUM, count);
                if (callback != null) {
                    callback.onResult(count);
                }
            }
        }
    }
}
