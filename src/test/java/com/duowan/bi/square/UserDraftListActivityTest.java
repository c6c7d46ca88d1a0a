/*
 * Opens a user's draft list straight from an intent carrying an author with a nickname and user id
 * 1002. It checks the first page of four drafts and the nickname header, then checks that
 * scrolling to the end loads a fifth. Draft ids run from 14 at the top to 2 at the bottom.
 */
package com.duowan.bi.square;

import android.content.Intent;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.DraftAuthorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserDraftListActivityTest {
    /** A user's posts, newest first: the server's first page of 4, then the last one on load-more. */
    @Test
    public void postListPagesThroughTheUsersPosts() throws Exception {
        // The server is started before the activity is built, so the activity's first request has
        // a server to answer it.
        AppTestSupport.server();
        DraftAuthorInfo author = new DraftAuthorInfo();
        author.sNickname = "斗图王";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDraftListActivity.class)
                .putExtra("auto_info", author).putExtra("user_id", 1002L);
        UserDraftListActivity page = Robolectric.buildActivity(UserDraftListActivity.class, intent).setup().get();
        UserScreens.waitForRows(page.listView, 4);
        assertEquals("斗图王", page.nicknameView.getText().toString());
        // Selecting the last position triggers load-more, and the wait is met only when the count
        // is exactly five.
        page.listView.setSelection(page.listView.getCount() - 1);
        UserScreens.waitForRows(page.listView, 5);
        assertEquals(14, ((Draft) page.adapter.getItem(0)).lDraftId);
        assertEquals(2, ((Draft) page.adapter.getItem(4)).lDraftId);
    }
}
