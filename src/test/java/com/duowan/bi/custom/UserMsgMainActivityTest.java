/*
 * Tests the message screen UserMsgMainActivity, signed in as seed users or as new accounts. The
 * comments fragment must page to its end and open the commented post in DraftDetailActivity. The
 * direct-message fragment must list sessions with unread first, keep them in ChatSessionDao, and
 * delete one through its long-press menu. A session started by a new account must show that
 * account's nickname and an http icon. Each check polls both the adapter and the store, since
 * neither is filled at once.
 */
package com.duowan.bi.custom;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.chat.store.ChatSessionDao;
import com.duowan.bi.square.DraftDetailActivity;
import com.duowan.bi.wup.ZB.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserMsgMainActivityTest {
    @Test
    public void commentMessagesPageAndOpenTheirPost() throws Exception {
        MessageTestSupport.signIn(MessageTestSupport.ME);
        final UserMsgMainActivity activity = Robolectric.buildActivity(UserMsgMainActivity.class).setup().get();
        final CommentDraftFragment comments = activity.commentFragment;
        // The first page arrives asynchronously; 5 or more items means it has been shown and the
        // list can be scrolled.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return comments.adapter != null && comments.adapter.getCount() >= 5;
            }
        });
        // Reaching the end makes the fragment fetch the next page; 7 items with nextBeginId at -1
        // means all comments are loaded and no further page is expected.
        MessageTestSupport.scrollToEnd(comments.listView);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return comments.adapter.getCount() == 7 && comments.nextBeginId == -1;
            }
        });
        ListView list = comments.listView;
        // getView builds row 0 afresh, and clicking it must start DraftDetailActivity for post
        // 501, the post of the first comment.
        list.getAdapter().getView(0, null, list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.duowan.bi.square.DraftDetailActivity", intent.getComponent().getClassName());
        assertEquals(501, intent.getLongExtra("draft_id", 0));
        // the post the server has, under its author (the signed-in seed user)
        android.app.Activity detail = Robolectric.buildActivity(DraftDetailActivity.class, intent).setup().get();
        assertEquals("我", ((TextView) detail.findViewById(R.id.user_name)).getText().toString());
        assertEquals("我的第1个投稿", ((TextView) detail.findViewById(R.id.draft_content)).getText().toString());
    }

    @Test
    public void sessionsAreListedStoredAndDeletedFromTheirMenu() throws Exception {
        final long me = MessageTestSupport.signIn(MessageTestSupport.ME);
        final UserMsgMainActivity activity = Robolectric.buildActivity(UserMsgMainActivity.class).setup().get();
        activity.findViewById(R.id.msg_tab_chat).performClick();
        final UserDirectMsgFragment direct = activity.directMsgFragment;
        // Both counts must reach 2: the adapter shows the sessions, and ChatSessionDao must hold
        // them for this uid.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return direct.adapter != null && direct.adapter.getCount() == 2
                        && ChatSessionDao.querySessions(me).size() == 2;
            }
        });
        assertEquals("unread first", "小红", direct.adapter.getItem(0).sNickname);
        assertTrue(activity.findViewById(R.id.msg_tab_chat).isSelected());

        // Calls the long-click listener directly for row 0 with a null view; the menu it opens is
        // the latest AlertDialog, and its item 0 removes the session from the list and the store.
        direct.listView.getOnItemLongClickListener().onItemLongClick(direct.listView, null, 0, 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(0);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return direct.adapter.getCount() == 1
                        && ChatSessionDao.querySessions(me).size() == 1;
            }
        });
        assertEquals("小明", direct.adapter.getItem(0).sNickname);
        // onVisible reloads the sessions; the count must stay at 1, so the deleted session does
        // not come back on reload.
        direct.onVisible();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return direct.sessions != null && direct.sessions.size() == 1;
            }
        });
    }

    /** A user who is not in the seed is named in the sessions as everywhere else, with an icon. */
    @Test
    public void aNewAccountsSessionShowsItsOwnNameAndIcon() throws Exception {
        // msg_new_to signs in first to get a uid, msg_new_from then signs in and sends to it, and
        // signing in as msg_new_to again makes it the reader of the session.
        long to = MessageTestSupport.signIn("msg_new_to");
        UserProfile from = AppTestSupport.login(AppTestSupport.launch(), "msg_new_from");
        final UserChatActivity chat = UserChatActivityTest.open(to);
        ((EditText) chat.findViewById(R.id.input_edt)).setText("你好");
        chat.findViewById(R.id.submit_tv).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return chat.adapter.getCount() == 1;
            }
        });
        MessageTestSupport.signIn("msg_new_to");
        UserMsgMainActivity activity = Robolectric.buildActivity(UserMsgMainActivity.class).setup().get();
        activity.findViewById(R.id.msg_tab_chat).performClick();
        final UserDirectMsgFragment direct = activity.directMsgFragment;
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return direct.adapter != null && direct.adapter.getCount() == 1;
            }
        });
        assertEquals(from.tBase.sNickname, direct.adapter.getItem(0).sNickname);
        // sIcon must be an http URL, so a user outside the seed data still gets an icon address.
        assertTrue(direct.adapter.getItem(0).sIcon.startsWith("http://"));
    }
}
