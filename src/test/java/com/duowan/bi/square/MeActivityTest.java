/*
 * Builds the signed-in user's own page and checks its post list, its nickname and its unread
 * badge. Sign-ins switch on a bare host activity: the author's message counts are read first, a
 * second user sends the author a chat, and then the author posts once before MeActivity is built.
 * The badge must equal the earlier comment and chat counts plus that one new chat.
 */
package com.duowan.bi.square;

import android.app.Activity;
import android.view.View;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.request2.MsgNumRequest;
import com.duowan.bi.request2.PostChatRequest;
import com.duowan.bi.request2.PostDraftRequest;
import com.duowan.bi.wup.ZB.MsgNumRsp;
import com.duowan.bi.wup.ZB.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {
    /** The signed-in user's profile, their post and the message another user sent them. */
    @Test
    public void showsProfilePostsAndUnreadCount() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserProfile me = AppTestSupport.login(host, "me_author");
        // The counts are read before the chat, so the expected badge does not depend on what the
        // account already held.
        MsgNumRsp before = (MsgNumRsp) UserScreens.send(new MsgNumRequest(2)).getResult(MsgNumRequest.class);
        AppTestSupport.login(host, "me_friend");
        UserScreens.send(new PostChatRequest(me.tId.lUid, "在吗"));
        AppTestSupport.login(host, "me_author");
        UserScreens.send(new PostDraftRequest("我的第一帖", new ArrayList<String>(), 1));
        // Built after the post is sent, so its first load includes that post, and waitForRows
        // expects exactly one row.
        final MeActivity page = Robolectric.buildActivity(MeActivity.class).setup().get();
        UserScreens.waitForRows(page.draftListView, 1);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.unreadMsgNum.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(String.valueOf(before.iCommentMsgNum + before.iChatMsgNum + 1), page.unreadMsgNum.getText().toString());
        assertEquals(me.tBase.sNickname, ((android.widget.TextView) page.findViewById(R.id.nickname_tv)).getText().toString());
    }
}
