/*
 * Opens post 14's detail as a signed-in user and checks its text, the paging of its comments and
 * following its author. The first comment page holds 10 rows, and moving the selection to the last
 * list position brings the total to 12. Following is checked on the server, through the relation
 * between the user and uid 1002, and on screen, where the follow button has started fading or is
 * already hidden.
 */
package com.duowan.bi.square;

import android.view.View;
import android.widget.TextView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.wup.ZB.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DraftDetailTest {
    @Test
    public void detailShowsThePostAndPagesItsCommentsAndFollowsTheAuthor() throws Exception {
        BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
        final UserProfile me = AppTestSupport.login(main, "sq_detail");
        SquareDraftListFragment newest = SquareTests.showTab(SquareTests.openSquare(main), "最新");
        final DraftDetailActivity detail = SquareTests.openDetail(main, newest.listView, 14);
        List<String> texts = AppTestSupport.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("周末快乐") && texts.contains("斗图王"));
        // Ten comments are shown on open; the wait below expects two more once the list is moved
        // to its end.
        assertEquals(10, detail.commentAdapter.getCount());

        // getCount includes any header or footer rows, so the selection lands on the list's very
        // last row.
        detail.commentListView.setSelection(detail.commentListView.getCount() - 1);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.commentAdapter.getCount() == 12;
            }
        });

        final TextView follow = (TextView) detail.findViewById(R.id.relation_type_tv);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The app's own answer starts the button's fade (and hides it once that ends).
                return SquareTests.square().relation(me.tId.lUid, 1002) == 1
                        && (follow.getAnimation() != null || follow.getVisibility() != View.VISIBLE);
            }
        });
    }
}
