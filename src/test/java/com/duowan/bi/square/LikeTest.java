/*
 * Likes post 12 from the newest list and follows the like to three places: the row's count updates
 * at once, the server's count rises by one, and the detail screen shows the draft as operated with
 * the new count. The server's count is read before the click, so every check compares against
 * before + 1 rather than a fixed number.
 */
package com.duowan.bi.square;

import android.view.View;
import android.widget.TextView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.wup.ZB.Draft;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LikeTest {
    @Test
    public void likingAPostCountsInTheListTheServerAndTheDetail() throws Exception {
        BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
        AppTestSupport.login(main, "sq_like");
        final SquareDraftListFragment newest = SquareTests.showTab(SquareTests.openSquare(main), "最新");
        final int before = SquareTests.square().likes(12);
        View row = SquareTests.row(newest.listView, 12);
        row.findViewById(R.id.btn_like).performClick();
        // Checked without waiting: the row shows the new count right after the click, before the
        // server has answered.
        assertEquals(String.valueOf(before + 1), ((TextView) row.findViewById(R.id.like_count)).getText().toString());
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return SquareTests.square().likes(12) == before + 1;
            }
        });

        final DraftDetailActivity detail = SquareTests.openDetail(main, newest.listView, 12);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The detail's draft must carry iOperate 1 and the raised count together before
                // the wait ends.
                return ((Draft) detail.draft).iOperate == 1
                        && ((TextView) detail.findViewById(R.id.draft_like_num_tv)).getText().toString().equals(String.valueOf(before + 1));
            }
        });
    }
}
