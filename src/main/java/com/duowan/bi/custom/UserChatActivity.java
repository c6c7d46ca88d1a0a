/*
 * Runs a one-to-one chat screen with another user. It reads the peer from intent extras, loads the
 * newest messages, and then polls for new ones on a main-thread handler. The poll interval depends
 * on the network type. The activity tracks two message-id cursors: oldMsgId for paging back
 * through history and newMsgId for polling. Helpers called from its callbacks decide on scrolling
 * and unread badges. On finish it returns the last message to the caller and saves a session
 * summary on a background thread.
 */
package com.duowan.bi.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.chat.store.ChatSessionDao;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.common.WeakHolder;
import com.duowan.bi.custom.view.UserChatInputLayout;
import com.duowan.bi.request2.ChatContentRequest;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.ChatItem;
import com.duowan.bi.wup.ZB.ChatSession;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.utils.NetUtils;
import com.ixtebex.lang.utils.ThreadUtils;
import com.ixtebex.lang.wup.CachePolicy;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;

public class UserChatActivity extends BiBaseActivity implements UserChatInputLayout.ChatPostListener {
    ChatAdapter adapter;
    BiBaseListView listView;
    PtrClassicFrameLayout refreshLayout;
    UserChatInputLayout inputLayout;
    long userId;
    /**
     * Cursor for pulling older history; it starts at 0, which loadMessages treats as nothing older
     * to fetch.
     */
    long oldMsgId = 0;
    private long newMsgId = 0;
    ArrayList<ChatItem> chatItems = new ArrayList<ChatItem>();
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the activity only weakly, so a pending poll does not keep a destroyed screen alive.
     */
    private PollTask pollTask = new PollTask(this);
    private String nickName;
    private String userIcon;

    @Override
    public boolean initLayout() {
        setContentView(R.layout.custom_user_chat_activity);
        listView = findView(R.id.user_chat_lv);
        refreshLayout = findView(R.id.ptr_frame_layout);
        inputLayout = findView(R.id.input_item);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        adapter = new ChatAdapter(this);
        listView.setAdapter(adapter);
        return true;
    }

    @Override
    public void initListeners() {
        inputLayout.setChatPostListener(this);
        listView.setOnTouchListener(inputLayout);
        listView.setBiOnScrollListener(new UserChatScrollListener(this));
        refreshLayout.setPtrHandler(new UserChatPullListener(this));
    }


    @Override
    public void initData() {
        userId = getIntent().getLongExtra("chat_user_id", 0);
        nickName = getIntent().getStringExtra("chat_nick_name");
        // The extra key must match the one written by start and startForResult exactly.
        userIcon = getIntent().getStringExtra("chat_user_icon_ur");
        this.setActionBarTitle(nickName == null ? "" : nickName);
        // An id of 0 with GET_NEW asks for the latest page; the first poll follows 10 seconds
        // later.
        loadMessages(0, UserDirectMsgFragment.DirectionType.GET_NEW, userId);
        handler.postDelayed(pollTask, 10000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != inputLayout)
            inputLayout.cancelRequests();
        // Removing the callback stops the repeating poll; PollTask also checks isDestroyed in case
        // a run is already in progress.
        handler.removeCallbacks(pollTask);
        pollTask = null;
    }
/**
 *	Requests messages in the given direction; older messages are not requested when msgId is 0 or -1.
*/
    void loadMessages(long msgId, UserDirectMsgFragment.DirectionType type, long userId) {
        if (0 == msgId && UserDirectMsgFragment.DirectionType.GET_OLD == type) {
            // Ends the pull-to-refresh gesture without a request, so the refresh header does not
            // stay open.
            refreshLayout.refreshComplete();
            return;
        }
        if (msgId == -1 && UserDirectMsgFragment.DirectionType.GET_OLD == type) {
            refreshLayout.refreshComplete();
            return;
        }
        fetchDataWithPolicy(new LoadChatCallback(this, type, msgId), CachePolicy.ONLY_NET,
                new ChatContentRequest(msgId, type.getCode(), userId));
    }

    void notifyNewMessage(long responseMsgId, UserDirectMsgFragment.DirectionType type, int unread) {
        // Adds to the unread badge only when the user is not looking at the bottom of the list,
        // i.e. the last visible row is not the last adapter item.
        if (0 != responseMsgId && UserDirectMsgFragment.DirectionType.GET_NEW == type && listView.getLastVisiblePosition() != adapter.getCount() - 1) {
            inputLayout.addUnreadCount(unread);
        }
    }

    void updateMsgId(UserDirectMsgFragment.DirectionType direction, long msgId) {
        if (UserDirectMsgFragment.DirectionType.GET_OLD == direction) {
            oldMsgId = msgId;
        } else if (UserDirectMsgFragment.DirectionType.GET_NEW == direction) {
            newMsgId = msgId;
        }
    }

    void updateMsgIdFromItem(long msgId, ChatItem tail, UserDirectMsgFragment.DirectionType direction) {
        // On the first load (msgId 0, GET_NEW), the given item's id seeds the history cursor so
        // that the next pull fetches messages older than it.
        if (0 == msgId && UserDirectMsgFragment.DirectionType.GET_NEW == direction && null != tail) {
            oldMsgId = tail.lMsgId;
        }
    }

    /**
     * Returns true for GET_OLD, and for GET_NEW only when the last visible row is headerCount - 1;
     * with headerCount 5, a last visible position of 4 returns true.
     */
    boolean shouldScroll(UserDirectMsgFragment.DirectionType direction, int headerCount) {
        if (UserDirectMsgFragment.DirectionType.GET_OLD != direction) {
            if (UserDirectMsgFragment.DirectionType.GET_NEW == direction) {
                if (headerCount - 1 != listView.getLastVisiblePosition()) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    final void scrollToPosition(int offset, boolean shouldScroll) {
        // Accepts offsets from 0 to adapter.getCount() inclusive, and only when the caller asked
        // to scroll.
        if (offset >= 0 && offset <= adapter.getCount() && shouldScroll) {
            listView.setSelection(offset);
        }
    }

    int pickIndex(UserDirectMsgFragment.DirectionType direction, int offsetBottom, int selectedItem) {
        // GET_OLD keeps the given bottom offset; otherwise it steps back one from the selected
        // item, so 8 becomes 7.
        return UserDirectMsgFragment.DirectionType.GET_OLD != direction ? selectedItem - 1 : offsetBottom;
    }

    private long pollInterval() {
        // mobile network: 10s, otherwise 6s
        NetUtils.NetType netType = NetUtils.getNetType();
        // Mobile networks poll every 10 seconds and all other types every 6; the value is read
        // again before each repost.
        if (NetUtils.NetType.MOBILE == netType) {
            return 10000;
        } else {
            return 6000;
        }
    }

    public static void start(Context context, String nickName, long chatUserId, String iconUrl) {
        // A logged-out user is sent to the login screen and the chat screen is not opened.
        if (!UserSession.isLogined()) {
            UrlNavigator.openLogin(context);
            return;
        }
        Intent intent = new Intent(context, UserChatActivity.class);
        intent.putExtra("chat_nick_name", nickName);
        intent.putExtra("chat_user_id", chatUserId);
        intent.putExtra("chat_user_icon_ur", iconUrl);
        context.startActivity(intent);
    }


    /**
     * Same extras as start; the caller receives the last message through onActivityResult under
     * the key "result_chat_data".
     */
    public static void startForResult(Activity context, int requestCode, String nickName, long chatUserId, String iconUrl) {
        if (!UserSession.isLogined()) {
            UrlNavigator.openLogin(context);
            return;
        }
        Intent intent = new Intent(context, UserChatActivity.class);
        intent.putExtra("chat_nick_name", nickName);
        intent.putExtra("chat_user_id", chatUserId);
        intent.putExtra("chat_user_icon_ur", iconUrl);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Removes from the first list the items whose message id already appears in the second list.
     *
     * @param items      items to filter
     * @param shownItems items already present
     * @return the filtered first list
     */
    ArrayList<ChatItem> removeDuplicates(ArrayList<ChatItem> items, ArrayList<ChatItem> shownItems) {
        if (null == shownItems || 0 == shownItems.size() || null == items) {
            return items;
        }
        if (items.size() > 0) {
            // Uses the iterator so items can be removed while looping; items with ids [3,4,5] and
            // shown ids [4] become [3,5], and null entries in the first list are kept.
            for (Iterator<ChatItem> it = items.iterator(); it.hasNext(); ) {
                ChatItem item = it.next();
                if (null != item) {
                    for (ChatItem shownItem : shownItems) {
                        if (null != item && null != shownItem && item.lMsgId == shownItem.lMsgId) {
                            it.remove();
                            break;
                        }
                    }
                }
            }
        }
        return items;
    }

    private void returnResult() {
        // If no messages are loaded, no result is set and no session is saved.
        int count = adapter.getCount();
        if (count > 0) {
            ChatItem lastItem = adapter.getItem(count - 1);
            if (null != lastItem) {
                Intent result = new Intent();
                result.putExtra("result_chat_data", lastItem);
                this.setResult(RESULT_OK, result);
                ChatSession session = new ChatSession();
                session.sNewMsg = lastItem.sContent;
                session.iTime = lastItem.iTime;
                // The saved summary marks the conversation as read, since the user has just viewed
                // it.
                session.iUnread = 0;
                session.sNickname = this.nickName;
                session.sIcon = this.userIcon;
                session.lUid = this.userId;
                ThreadUtils.submit(new SaveSessionTask(session));
            }
        }
    }

    @Override
    public void initActionBar() {
        ToastHelper.showError("发送失败");
    }


    @Override
    public void finish() {
        // Runs before super.finish() so that the result is in place before the activity closes.
        returnResult();
        super.finish();
    }

    @Override
    public void onPostSuccess(ChatItem item) {
        if (null != item) {
            chatItems.add(item);
            // Also kept in chatItems, and the list then jumps to the new last row whatever the
            // current scroll position.
            adapter.addItem(item, UserDirectMsgFragment.DirectionType.GET_NEW);
            scrollToPosition(adapter.getCount() - 1, true);
        }
    }

    @Override
    public void onChatMsgNoticeClick(View view) {
        if (null != adapter) {
            int count = adapter.getCount();
            listView.setSelection(count - 1);
        }
    }

    @Override
    public long getTargetId() {
        return userId;
    }

    /**
     * Each run polls from newMsgId and then reposts itself, so polling continues until the
     * activity is destroyed or the callback is removed.
     */
    private static class PollTask extends WeakHolder<UserChatActivity> implements Runnable {
        public PollTask(UserChatActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            UserChatActivity activity = get();
            if (null == activity || activity.isDestroyed()) {
                return;
            }
            activity.loadMessages(activity.newMsgId, UserDirectMsgFragment.DirectionType.GET_NEW, activity.userId);
            if (null != activity.handler) {
                activity.handler.postDelayed(this, activity.pollInterval());
            }
        }
    }

    private static class SaveSessionTask implements Runnable {
        private ChatSession session;

        public SaveSessionTask(ChatSession session) {
            this.session = session;
        }

        @Override
        public void run() {
            if (null != session) {
                // Stored under the logged-in user's id, so sessions of different local accounts
                // stay separate.
                ChatSessionDao.saveSession(session, UserSession.getUserId());
            }
        }
    }
}
