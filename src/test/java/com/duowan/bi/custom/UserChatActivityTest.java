/*
 * Runs a direct chat between the seed users 我 and 小明, switching the signed-in account with
 * MessageTestSupport.signIn. As 我, the chat with 小明 first shows 10 messages, and a pull to refresh
 * through UserChatPullListener adds 2 older ones. The test then checks when the send button is
 * enabled, a message that sends, and a message refused by the failing server. Finally 小明 opens the
 * chat with 我 and must see the sent message last, under 我's uid.
 */
package com.duowan.bi.custom;

import android.content.Intent;
import android.widget.EditText;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserChatActivityTest {
    /**
     * Builds and sets up a chat screen for the given peer uid; the nickname extra is always "peer"
     * and nothing here asserts on it.
     */
    static UserChatActivity open(long peer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserChatActivity.class)
                .putExtra("chat_user_id", peer).putExtra("chat_nick_name", "peer");
        return Robolectric.buildActivity(UserChatActivity.class, intent).setup().get();
    }

    @Test
    public void loadsPagesOlderSendsAndTheOtherUserReceives() throws Exception {
        // 小明 signs in first only to learn his uid; signing in as 我 afterwards makes 我 the current
        // user for the chat that follows.
        long ming = MessageTestSupport.signIn(MessageTestSupport.XIAOMING);
        long me = MessageTestSupport.signIn(MessageTestSupport.ME);
        final UserChatActivity chat = open(ming);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return chat.adapter.getCount() == 10;
            }
        });
        new UserChatPullListener(chat).onRefreshBegin(chat.refreshLayout);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return chat.adapter.getCount() == 12;
            }
        });
        assertEquals("在吗？", chat.adapter.getItem(0).sContent);
        // Once the older page is merged, the oldest message "在吗？" sits at position 0 and oldMsgId
        // is expected to be -1.
        assertEquals(-1, chat.oldMsgId);

        EditText input = (EditText) chat.findViewById(R.id.input_edt);
        assertFalse(chat.findViewById(R.id.submit_tv).isEnabled());
        input.setText("   ");
        input.setText("");
        assertFalse("an empty message is not sent", chat.findViewById(R.id.submit_tv).isEnabled());
        input.setText("周末见");
        assertTrue(chat.findViewById(R.id.submit_tv).isEnabled());
        chat.findViewById(R.id.submit_tv).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return chat.adapter.getCount() == 13;
            }
        });
        assertEquals("周末见", chat.adapter.getItem(12).sContent);
        assertEquals("", input.getText().toString());

        // failing makes the stub server refuse the send; it is cleared right after the failure
        // toast so the sign-in further down still works.
        AppTestSupport.server().failing = true;
        input.setText("再见");
        chat.findViewById(R.id.submit_tv).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "发送失败".equals(MessageTestSupport.latestToast());
            }
        });
        AppTestSupport.server().failing = false;
        assertEquals("a refused message keeps its text", "再见", input.getText().toString());
        assertEquals(13, chat.adapter.getCount());

        MessageTestSupport.signIn(MessageTestSupport.XIAOMING);
        final UserChatActivity other = open(me);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return other.adapter.getCount() > 0;
            }
        });
        assertEquals("周末见", other.adapter.getItem(other.adapter.getCount() - 1).sContent);
        assertEquals(me, other.adapter.getItem(other.adapter.getCount() - 1).lUid);
    }
}
