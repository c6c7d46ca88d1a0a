/*
 * Handles the session list answer for UserDirectMsgFragment. On success the server's sessions are
 * merged with a copy of the fragment's cached list and sorted with SessionComparator. The result
 * becomes the new cache, and a further copy is handed to ThreadUtils.submit for saving. On failure
 * the cached list is shown unchanged, and either way the adapter and the empty view are refreshed.
 */
package com.duowan.bi.custom;

import com.duowan.bi.R;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.request2.ChatSessionListRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.ChatSession;
import com.duowan.bi.wup.ZB.ChatSessionListRsp;
import com.ixtebex.lang.utils.ThreadUtils;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The server's sessions, merged with the stored ones, sorted (unread first, then newest) and kept
 * in the local store. Without an answer the stored sessions are shown.
 */
class LoadSessionCallback implements ResponseCallback {
    final UserDirectMsgFragment fragment;

    LoadSessionCallback(UserDirectMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(WupResponse response) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.dismissLoading();
        // Both the loading view and the pull header end on every answer.
        fragment.refreshLayout.refreshComplete();
        ChatSessionListRsp rsp = (ChatSessionListRsp) response.getResult(ChatSessionListRequest.class);
        ArrayList<ChatSession> list;
        if (rsp != null) {
            // The copies keep the merge and the save task from working on the list the fragment
            // holds. A null cache is passed on as null.
            ArrayList<ChatSession> stored = fragment.sessions == null ? null : new ArrayList<ChatSession>(fragment.sessions);
            // A null vChat becomes an empty list, so the merge always receives a list from the
            // server side.
            list = fragment.mergeSessions(rsp.vChat == null ? new ArrayList<ChatSession>() : rsp.vChat, stored);
            Collections.sort(list, new UserDirectMsgFragment.SessionComparator());
            fragment.sessions = list;
            ThreadUtils.submit(new UserDirectMsgFragment.SaveSessionsTask(new ArrayList<ChatSession>(list)));
        } else {
            if (response.getResultCode(ChatSessionListRequest.class) == ErrorCode.NET_NULL) {
                ToastHelper.showErrorRes(R.string.net_null);
            }
            // This may be null before any load succeeded. setSessions and the empty check below
            // both accept null.
            list = fragment.sessions;
        }
        fragment.adapter.setSessions(list);
        fragment.showEmpty(list == null || list.isEmpty());
    }
}
