/*
 * Handles the server's answer to removing a chat session from UserDirectMsgFragment. On success
 * the session leaves the adapter and the fragment's cached list, and a task passed to
 * ThreadUtils.submit deletes the stored rows for that user. The empty view is then updated from
 * the adapter's count.
 */
package com.duowan.bi.custom;

import com.duowan.bi.chat.store.ChatSessionDao;
import com.duowan.bi.request2.RemoveChatSessionRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.ChatSession;
import com.duowan.bi.wup.ZB.RemoveChatSessionRsp;
import com.ixtebex.lang.utils.ThreadUtils;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

/**
 * The server removed the session (or refused): on success it leaves the list and the local store.
 */
class DeleteSessionCallback implements ResponseCallback {
    final UserDirectMsgFragment fragment;
    final ChatSession session;

    DeleteSessionCallback(UserDirectMsgFragment fragment, ChatSession session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.dismissLoading();
        RemoveChatSessionRsp rsp = (RemoveChatSessionRsp) response.getResult(RemoveChatSessionRequest.class);
        // On failure nothing is removed anywhere.
        if (rsp == null) {
            ToastHelper.showError("删除失败");
            return;
        }
        // Both removals look up the same ChatSession object by equals.
        fragment.adapter.removeSession(session);
        if (fragment.sessions != null) {
            fragment.sessions.remove(session);
        }
        // Only the uid is handed to the task, not the session.
        ThreadUtils.submit(new DeleteStoredSessionTask(session.lUid));
        fragment.showEmpty(fragment.adapter.getCount() == 0);
    }

    /**
     * A Runnable that deletes the stored session rows of one uid through ChatSessionDao.
     */
    static class DeleteStoredSessionTask implements Runnable {
        final long uid;

        DeleteStoredSessionTask(long uid) {
            this.uid = uid;
        }

        @Override
        public void run() {
            ChatSessionDao.deleteByUid(uid);
        }
    }
}
