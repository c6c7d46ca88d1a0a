package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;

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

        detail.commentEt.setText("   ");
        send.performClick();
        assertEquals("请输入点东西吧~", SquareTests.lastToast());

        detail.commentEt.setText("好图");
        detail.commentAddPicView.setPictureList(new ArrayList<String>(Collections.singletonList(SquareTests.devicePicture("c.png"))));
        send.performClick();
        waitForComments(detail, 1);
        assertEquals(Arrays.asList("好图 +1"), SquareTests.square().commentTexts(13));

        // a tap on a comment replies to it
        detail.commentAdapter.getView(0, null, detail.commentListView).performClick();
        detail.commentEt.setText("同意");
        send.performClick();
        waitForComments(detail, 2);
        long first = detail.commentAdapter.comments.get(0).lComId;
        assertEquals("同意 @" + first, SquareTests.square().commentTexts(13).get(1));

        // a long press on one's own comment offers to delete it
        View row = detail.commentAdapter.getView(0, null, detail.commentListView);
        new android.widget.FrameLayout(detail).addView(row);
        row.performLongClick();
        SquareTests.clickInDialog("删除评论");
        waitForComments(detail, 1);
        assertEquals(Arrays.asList("同意 @" + first), SquareTests.square().commentTexts(13));
        assertEquals("1", detail.commentNumTv.getText().toString());
    }

    private static void waitForComments(final DraftDetailActivity detail, final int count) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.commentAdapter.getCount() == count;
            }
        });
    }
}
