/*
 * Applies one page of a conversation to UserChatActivity, in either direction. Items that are
 * already shown are dropped, and the activity's cursors are moved from the page's last item and
 * from lNextMsgId. The remaining items are then added to the adapter, chatItems is rebuilt from
 * the adapter, and the list scrolls to an index that the activity picks. UserChatPullListener
 * starts GET_OLD loads from the pull header, and only GET_OLD answers end that header here.
 */
package com.duowan.bi.custom;

import com.duowan.bi.R;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.request2.ChatContentRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.ChatContentRsp;
import com.duowan.bi.wup.ZB.ChatItem;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

import java.util.ArrayList;

/**
 * A page of the conversation: new messages (GET_NEW, newest id in lNextMsgId, 0 when none) or
 * older ones (GET_OLD, the next older cursor in lNextMsgId, -1 when nothing is older).
 */
class LoadChatCallback implements ResponseCallback {
    final UserChatActivity activity;
    final UserDirectMsgFragment.DirectionType type;
    final long msgId;

    LoadChatCallback(UserChatActivity activity, UserDirectMsgFragment.DirectionType type, long msgId) {
        this.activity = activity;
        this.type = type;
        this.msgId = msgId;
    }

    @Override
    public void onResponse(WupResponse response) {
        // Nothing is done once the activity is invalid.
        if (activity.isActivityInvalid()) {
            return;
        }
        if (UserDirectMsgFragment.DirectionType.GET_OLD == type) {
            activity.refreshLayout.refreshComplete();
        }
        ChatContentRsp rsp = (ChatContentRsp) response.getResult(ChatContentRequest.class);
        // A failed load changes no cursor and no item. Only a no-network code shows a toast.
        if (rsp == null) {
            if (response.getResultCode(ChatContentRequest.class) == ErrorCode.NET_NULL) {
                ToastHelper.showErrorRes(R.string.net_null);
            }
            return;
        }
        // The page is filtered against chatItems before anything else changes.
        ArrayList<ChatItem> items = activity.removeDuplicates(rsp.vChat, activity.chatItems);
        if (rsp.vChat != null && rsp.vChat.size() > 0) {
            // The cursor is moved from the last item of the raw page, before duplicates are
            // removed, so a page made only of duplicates still moves it.
            activity.updateMsgIdFromItem(msgId, rsp.vChat.get(rsp.vChat.size() - 1), type);
        }
        // For GET_NEW, an lNextMsgId of 0 means nothing new and keeps the current cursor. For
        // GET_OLD every value is stored, including -1 when nothing is older.
        if (UserDirectMsgFragment.DirectionType.GET_OLD == type || 0 != rsp.lNextMsgId) {
            activity.updateMsgId(type, rsp.lNextMsgId);
        }
        int before = activity.adapter.getCount();
        // Whether to scroll is decided from the count before the new items are added.
        boolean scroll = activity.shouldScroll(type, before);
        if (items != null) {
            activity.notifyNewMessage(rsp.lNextMsgId, type, items.size());
        }
        // addItems returns how many items it added. With 0, neither chatItems nor the scroll
        // position changes.
        int added = activity.adapter.addItems(items, type);
        if (added > 0) {
            ArrayList<ChatItem> shown = new ArrayList<ChatItem>();
            for (int i = 0; i < activity.adapter.getCount(); i++) {
                shown.add(activity.adapter.getItem(i));
            }
            // chatItems is rebuilt in the adapter's order, so the next duplicate check sees
            // exactly the items shown.
            activity.chatItems = shown;
            activity.scrollToPosition(activity.pickIndex(type, added, activity.adapter.getCount()), scroll);
        }
    }
}
