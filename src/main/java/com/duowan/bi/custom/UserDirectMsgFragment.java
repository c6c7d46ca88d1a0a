/*
 * Lists the current user's direct-message sessions in a pull-to-refresh list. On first data load
 * it reads locally stored sessions, then fetches the list from the network. Callbacks can merge
 * the fetched list with the local one, and a background task can rewrite the local store. A long
 * click deletes a session through a network request; a click opens it, and a chat result updates
 * the last message shown. It also defines DirectionType, whose code is sent with chat content
 * requests, and the comparator that orders sessions.
 */
package com.duowan.bi.custom;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.chat.store.ChatSessionDao;
import com.duowan.bi.common.BaseLazyFragment;
import com.duowan.bi.request2.ChatSessionListRequest;
import com.duowan.bi.request2.RemoveChatSessionRequest;
import com.duowan.bi.wup.ZB.ChatItem;
import com.duowan.bi.wup.ZB.ChatSession;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public class UserDirectMsgFragment extends BaseLazyFragment implements UserMsgMainActivity.UnreadListener {
    PtrClassicFrameLayout refreshLayout;
    BiBaseListView listView;
    DirectMsgAdapter adapter;
    ArrayList<ChatSession> sessions;
    private TextView emptyView;

    public enum DirectionType {
        /**
         * getCode supplies the value sent in ChatContentRequest: 1 asks for older messages and 0
         * for newer ones.
         */
        GET_OLD(1), GET_NEW(0);
        private int code;

        private DirectionType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.custom_user_direct_msg_fragment, null);
        refreshLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.ptr_frame_layout);
        listView = (BiBaseListView) contentView.findViewById(R.id.user_direct_msg_list);
        emptyView = (TextView) contentView.findViewById(R.id.content_empty);
        adapter = new DirectMsgAdapter(getActivity());
        listView.setAdapter(adapter);
        return contentView;
    }


    @Override
    protected void initViews() {
        refreshLayout.setPtrHandler(new DirectMsgPullHandler(this));
        listView.setOnItemLongClickListener(new SessionLongClickListener(this));
        listView.setOnItemClickListener(new SessionClickListener(this));
    }
/**
 * 删除私信
*/
    final void deleteSession(int position) {
        MobclickAgent.onEvent(getActivity(), "userchatdeleteprivateletterclick");
        // Positions at or past the adapter's end are ignored; the session itself is passed to the
        // callback so it can be removed after the request.
        if (position < adapter.getCount()) {
            ChatSession session = adapter.getItem(position);
            if (null != session) {
                long uid = session.lUid;
                showLoading("删除中...");
                fetchData(new DeleteSessionCallback(this, session), CachePolicy.ONLY_NET, new RemoveChatSessionRequest(uid));
            }
        }
    }

    final void openChat(int position) {
        if (isAdded()) {
            // Skipped when the fragment is detached, because getActivity() would then have no
            // activity to pass.
            UserMsgMainActivity.decreaseUnreadCount(getActivity(), position);
        }
    }

    @Override
    protected void initData() {
        showLoading();
        UserMsgMainActivity.refreshMsgList(this);
        // Loads locally stored sessions into the field before the network fetch starts, so
        // callbacks can merge the two.
        isUserVisible();
        this.onVisible();
    }
/*
* 获取私信记录
* */
    private void isUserVisible() {
        // A user id of 0 means no one is logged in, and the local sessions then stay unloaded.
        if (0 != UserSession.getUserId())
            sessions = ChatSessionDao.querySessions(UserSession.getUserId());
    }
/**
 * 刷新私信
*/
    final void onVisible() {
        fetchData(new LoadSessionCallback(this), CachePolicy.ONLY_NET, new ChatSessionListRequest());
    }

    void showEmpty(boolean show) {
        // The empty view and the list are always shown exclusively.
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        listView.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    /**
     * Sessions whose uid also appears in the second list are kept once, in their first-list
     * position. The remaining local-only sessions are appended at the end. This removes the
     * matched entries from the caller's second list.
     */
    ArrayList<ChatSession> mergeSessions(ArrayList<ChatSession> fetchedSessions, ArrayList<ChatSession> localSessions) {
        if (null == localSessions || 0 == localSessions.size()) {
            // When either list is empty, the other list itself is returned; no copy is made.
            return fetchedSessions;
        }
        if (null == fetchedSessions || 0 == fetchedSessions.size()) {
            return localSessions;
        }
        ArrayList<ChatSession> mergedSessions = new ArrayList<ChatSession>();
        // Fetched uids [1,2] with local uids [2,3] give [1,2,3], where 2 is the fetched entry;
        // null fetched entries are still added.
        for (ChatSession current : fetchedSessions) {
            for (Iterator<ChatSession> it = localSessions.iterator(); it.hasNext(); ) {
                ChatSession local = it.next();
                if (null != current && null != local) {
                    if (current.lUid == local.lUid) {
                        it.remove();
                        break;
                    }
                }
            }
            mergedSessions.add(current);
        }
        if (localSessions.size() > 0) {
            mergedSessions.addAll(localSessions);
        }
        return mergedSessions;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 4 that carry data are handled; the returned item updates
        // the last message of the session.
        if (requestCode == 4 && null != data) {
            ChatItem chatItem = (ChatItem) data.getSerializableExtra("result_chat_data");
            if (null != chatItem) {
                adapter.updateLastMessage(chatItem.iTime, chatItem.sContent);
            }
        }
    }

    @Override
    public void onUnreadChanged(int unreadCount) {
        // Any change in the unread count refetches the whole session list from the network.
        this.onVisible();
    }

    /**
     * 未读优先，再按时间戳倒序排序
    */
    public static class SessionComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            ChatSession o1 = (ChatSession) lhs;
            ChatSession o2 = (ChatSession) rhs;
            // Casts without checking, so any non-ChatSession element throws ClassCastException.
            return compareSessions(o1, o2);
        }

        public int compareSessions(ChatSession o1, ChatSession o2) {
            if (null == o1 || null == o2) {
                return -1;
            }
            // An unread session of time 100 sorts before a read one of time 200, and two read
            // sessions of times 100 and 200 give a result of 100, placing the later one first.
            if (o1.iUnread <= 0) {
                if (o2.iUnread > 0) {
                    return 1;
                }
                return o2.iTime - o1.iTime;
            } else {
                if (o2.iUnread > 0) {
                    return o2.iTime - o1.iTime;
                } else {
                    return -1;
                }
            }
        }
    }

    /**
     *  在子线程中保存私信记录
    */
    static class SaveSessionsTask implements Runnable {

        private ArrayList<ChatSession> sessions;

        public SaveSessionsTask(ArrayList<ChatSession> sessions) {
            this.sessions = sessions;
        }

        @Override
        public void run() {
            if (0 != UserSession.getUserId()) {
                // Deletes everything stored for the current user before saving, so the store ends
                // up holding exactly the given list.
                ChatSessionDao.deleteBySelfUid(UserSession.getUserId());
                ChatSessionDao.saveSessions(sessions, UserSession.getUserId());
            }
        }
    }
}
