package com.duowan.bi.custom;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.request2.MsgNumRequest;
import com.duowan.bi.wup.ZB.ChatSession;
import com.duowan.bi.wup.ZB.MsgNumRsp;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

/**
 * The messages screen: comment messages (CommentDraftFragment) and direct-message sessions
 * (UserDirectMsgFragment) in two tabs, each with its unread count.
 */
public class UserMsgMainActivity extends BiBaseActivity {
    /** Told when the number of unread direct messages changes. */
    public interface UnreadListener {
        void onUnreadChanged(int unreadCount);
    }

    ViewPager viewPager;
    TextView commentTab;
    TextView chatTab;
    CommentDraftFragment commentFragment = new CommentDraftFragment();
    UserDirectMsgFragment directMsgFragment = new UserDirectMsgFragment();
    UnreadListener unreadListener;
    int commentUnread = 0;
    /** -1 until the first count arrives. */
    int chatUnread = -1;

    @Override
    public boolean initLayout() {
        setContentView(R.layout.custom_user_msg_main_activity);
        setActionBarTitle("消息");
        viewPager = findView(R.id.msg_view_pager);
        commentTab = findView(R.id.msg_tab_comment);
        chatTab = findView(R.id.msg_tab_chat);
        viewPager.setAdapter(new MsgPagerAdapter(getSupportFragmentManager(), commentFragment, directMsgFragment));
        return true;
    }

    @Override
    public void initListeners() {
        commentTab.setOnClickListener(this);
        chatTab.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new MsgPageChangeListener(this));
    }

    @Override
    public void initData() {
        updateTabs();
        loadMsgNum();
    }

    @Override
    public void onClick(View v) {
        if (v == commentTab) {
            viewPager.setCurrentItem(0);
        } else if (v == chatTab) {
            viewPager.setCurrentItem(1);
        } else {
            super.onClick(v);
        }
    }

    void loadMsgNum() {
        fetchData(new MsgNumCallback(this), CachePolicy.ONLY_NET, new MsgNumRequest(2));
    }

    void updateTabs() {
        commentTab.setText(commentUnread > 0 ? "评论(" + commentUnread + ")" : "评论");
        chatTab.setText(chatUnread > 0 ? "私信(" + chatUnread + ")" : "私信");
        commentTab.setSelected(viewPager.getCurrentItem() == 0);
        chatTab.setSelected(viewPager.getCurrentItem() == 1);
    }

    /**
     * A picture of the reply was removed: the comment tab updates its send button.
     */
    public void refreshCurrent() {
        commentFragment.updateSendButton();
    }

    /**
     * The fragment is told of later changes of the unread count, and the count is fetched again.
     */
    public static void refreshMsgList(UnreadListener listener) {
        if (listener instanceof Fragment && ((Fragment) listener).getActivity() instanceof UserMsgMainActivity) {
            UserMsgMainActivity activity = (UserMsgMainActivity) ((Fragment) listener).getActivity();
            activity.unreadListener = listener;
            activity.loadMsgNum();
        }
    }

    /**
     * Opens the session at the position: its unread messages leave the tab's count and the
     * conversation starts; its last message comes back to the session list (request code 4).
     */
    public static void decreaseUnreadCount(Activity activity, int position) {
        if (!(activity instanceof UserMsgMainActivity)) {
            return;
        }
        UserMsgMainActivity main = (UserMsgMainActivity) activity;
        DirectMsgAdapter adapter = main.directMsgFragment.adapter;
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }
        ChatSession session = adapter.getItem(position);
        main.chatUnread = Math.max(0, main.chatUnread - session.iUnread);
        main.updateTabs();
        session.iUnread = 0;
        adapter.openedPosition = position;
        adapter.notifyDataSetChanged();
        UserChatActivity.startForResult(main, 4, session.sNickname, session.lUid, session.sIcon);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4) {
            directMsgFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    static class MsgPagerAdapter extends FragmentPagerAdapter {
        final Fragment[] fragments;

        MsgPagerAdapter(FragmentManager fm, Fragment... fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    static class MsgPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        final UserMsgMainActivity activity;

        MsgPageChangeListener(UserMsgMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            activity.updateTabs();
        }
    }

    /**
     * The unread comment and direct-message counts; a changed direct-message count reloads the
     * session list.
     */
    static class MsgNumCallback implements ResponseCallback {
        final UserMsgMainActivity activity;

        MsgNumCallback(UserMsgMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(WupResponse response) {
            MsgNumRsp rsp = (MsgNumRsp) response.getResult(MsgNumRequest.class);
            if (activity.isActivityInvalid() || rsp == null) {
                return;
            }
            int before = activity.chatUnread;
            activity.commentUnread = rsp.iCommentMsgNum;
            activity.chatUnread = rsp.iChatMsgNum;
            activity.updateTabs();
            if (before >= 0 && before != rsp.iChatMsgNum && activity.unreadListener != null) {
                activity.unreadListener.onUnreadChanged(rsp.iChatMsgNum);
            }
        }
    }
}
