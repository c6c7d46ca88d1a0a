/*
 * Exercises comments on square posts through the detail screen and the comment messages screen,
 * using the server reached through SquareTests and UserScreens. The first test adds a comment with
 * a picture, a reply and a deletion on post 13, and checks each step against the comment texts
 * stored on the server. The second switches sign-ins between two users to check that comments and
 * replies reach the other user's message list and unread count. Each server-side effect is awaited
 * with AppTestSupport.waitFor, since requests complete after the clicks return; waitForComments
 * polls the adapter count, and rows unwraps the message list's header adapter.
 */
package com.duowan.bi.square;

import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.custom.UserMsgMainActivity;
import com.duowan.bi.request2.PostCommentRequest;
import com.duowan.bi.request2.PostDraftRequest;
import com.duowan.bi.wup.ZB.PostDraftRsp;
import com.duowan.bi.wup.ZB.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Test
    public void commentWithAPictureReplyAndDeleteButNotAnEmptyOne() throws Exception {
        BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
        AppTestSupport.login(main, "sq_comment");
        SquareDraftListFragment newest = SquareTests.showTab(SquareTests.openSquare(main), "最新");
        final DraftDetailActivity detail = SquareTests.openDetail(main, newest.listView, 13);
        View send = detail.findViewById(R.id.draft_btn_post_comment);

        // Text made only of whitespace counts as empty: the send is refused with a toast, and
        // nothing reaches the server, as the count of one later confirms.
        detail.commentEt.setText("   ");
        send.performClick();
        assertEquals("请输入点东西吧~", SquareTests.lastToast());

        detail.commentEt.setText("好图");
        // A new ArrayList holding one device picture file attaches a single image to the comment
        // before sending.
        detail.commentAddPicView.setPictureList(new ArrayList<String>(Collections.singletonList(SquareTests.devicePicture("c.png"))));
        send.performClick();
        waitForComments(detail, 1);
        // commentTexts reads post 13's stored comments back through SquareTests.square(), so this
        // checks what was sent rather than what the screen shows.
        assertEquals(Arrays.asList("好图 +1"), SquareTests.square().commentTexts(13));

        // a tap on a comment replies to it
        detail.commentAdapter.getView(0, null, detail.commentListView).performClick();
        detail.commentEt.setText("同意");
        send.performClick();
        // If the second tap sent anything, the comment count would go past 2 and the exact wait
        // below would not be met.
        send.performClick(); // a second tap while the reply is on its way sends nothing more
        waitForComments(detail, 2);
        // Row 0, which was tapped above, is the original comment, as the later deletion confirms;
        // the reply's stored text must end with that comment's lComId after the @.
        long first = detail.commentAdapter.comments.get(0).lComId;
        assertEquals("同意 @" + first, SquareTests.square().commentTexts(13).get(1));

        // a long press on one's own comment offers to delete it
        View row = detail.commentAdapter.getView(0, null, detail.commentListView);
        // Attaching the row to a throwaway FrameLayout gives it a parent before the long press is
        // performed on it.
        new android.widget.FrameLayout(detail).addView(row);
        row.performLongClick();
        SquareTests.clickInDialog("删除评论");
        waitForComments(detail, 1);
        assertEquals(Arrays.asList("同意 @" + first), SquareTests.square().commentTexts(13));
        // The count label follows the deletion and reads 1, matching the single comment left on
        // the server.
        assertEquals("1", detail.commentNumTv.getText().toString());
    }

    /**
     * B's comment and reply on A's post reach A's comment messages and unread count; A's reply
     * from there reaches B, whose message opens the post.
     */
    @Test
    public void commentsAndRepliesReachTheAuthorAndTheUserAnswered() throws Exception {
        BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
        UserProfile a = AppTestSupport.login(main, "sq_msg_a");
        // User A creates the post and comments on it through direct requests, so the post already
        // has one comment when B opens it.
        final long post = ((PostDraftRsp) UserScreens.send(new PostDraftRequest("求评论", new ArrayList<String>(), 2))
                .getResult(PostDraftRequest.class)).tDraft.lDraftId;
        UserScreens.send(new PostCommentRequest(post, "欢迎评论", null, 0, 0));
        // Signing in as B on the same activity switches the session, so the comments that follow
        // are B's.
        UserProfile b = AppTestSupport.login(main, "sq_msg_b");
        final ListView latest = SquareTests.showTab(SquareTests.openSquare(main), "最新").listView;
        // the cached first page comes before the server's, which has the new post
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SquareTests.indexOf(latest, post) >= 0;
            }
        });
        DraftDetailActivity detail = SquareTests.openDetail(main, latest, post);
        detail.commentEt.setText("好图");
        detail.findViewById(R.id.draft_btn_post_comment).performClick();
        // Two comments: A's earlier one plus B's new one.
        waitForComments(detail, 2);
        detail.commentAdapter.getView(0, null, detail.commentListView).performClick();
        detail.commentEt.setText("谢谢分享");
        detail.findViewById(R.id.draft_btn_post_comment).performClick();
        // Three comments now: A's, B's, and B's reply to the tapped row.
        waitForComments(detail, 3);

        // A's list holds only B's two entries, with the reply first; A's own comment is not
        // counted.
        UserMsgMainActivity messages = commentMessages("sq_msg_a", 2);
        CommentAdapter rows = rows(messages);
        assertEquals("谢谢分享", rows.comments.get(0).tComment.sContent);
        assertEquals(a.tBase.sNickname, rows.comments.get(0).tComment.tReply.sNickname);
        assertEquals("好图", rows.comments.get(1).tComment.sContent);
        // Replies from the row of B's first comment; the edit box being cleared to empty is taken
        // as the sign that the reply was sent.
        rows.getView(1, null, null).findViewById(R.id.btn_reply).performClick();
        ((EditText) messages.findViewById(R.id.reply_edt)).setText("不客气");
        UserScreens.click(messages, R.id.reply_send_tv);
        AppTestSupport.waitFor(new HasText(messages, R.id.reply_edt, ""));

        // B now has one comment message, A's reply, whose reply target is B's nickname; tapping it
        // opens the post, which is identified by its content.
        messages = commentMessages("sq_msg_b", 1);
        assertEquals(b.tBase.sNickname, rows(messages).comments.get(0).tComment.tReply.sNickname);
        rows(messages).getView(0, null, null).performClick();
        DraftDetailActivity opened = UserScreens.next(messages);
        AppTestSupport.waitFor(new HasText(opened, R.id.draft_content, "求评论"));
    }

    /** Signs in, opens the own page's messages and waits for its comment messages and their unread count. */
    private static UserMsgMainActivity commentMessages(String openId, int count) throws Exception {
        // ownPage signs in as openId; the unread badge must show count, and the comment tab title
        // must show the same count, before any rows are read.
        final UserMomentListActivity own = UserScreens.ownPage(openId);
        AppTestSupport.waitFor(new HasText(own, R.id.unread_msg_num, String.valueOf(count)));
        UserScreens.click(own, R.id.unread_msg_layout);
        UserMsgMainActivity messages = UserScreens.next(own);
        UserScreens.waitForRows((ListView) messages.findViewById(R.id.comment_msg_list), count);
        AppTestSupport.waitFor(new HasText(messages, R.id.msg_tab_comment, "评论(" + count + ")"));
        return messages;
    }

    private static CommentAdapter rows(UserMsgMainActivity messages) {
        ListView list = (ListView) messages.findViewById(R.id.comment_msg_list);
        // The list has header views, so its adapter is a HeaderViewListAdapter; the wrapped
        // CommentAdapter's positions do not include the headers.
        return (CommentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static void waitForComments(final DraftDetailActivity detail, final int count) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check is exact equality, so a count that passes the target never meets the
                // condition.
                return detail.commentAdapter.getCount() == count;
            }
        });
    }
}
