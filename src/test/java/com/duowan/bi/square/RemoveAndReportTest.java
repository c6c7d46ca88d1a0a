/*
 * Removes the signed-in user's own post and reports someone else's, from the square's newest list.
 * The user's post is created directly through SquareTests.square(), and a pull refresh is started
 * by hand until the first item after the headers is that post. Removal goes through the detail's
 * more menu and a confirmation dialog; it must finish the detail, set the post's server state to
 * -1 and drop the post from the list. The report on post 12 goes through the row's menu and must
 * be recorded for this user with a success toast.
 */
package com.duowan.bi.square;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RemoveAndReportTest {
    @Test
    public void oneRemovesOwnPostAndReportsAnothersPost() throws Exception {
        BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
        final UserProfile me = AppTestSupport.login(main, "sq_remove");
        Draft sent = new Draft();
        sent.sContent = "要删的帖";
        sent.vPic = new ArrayList<String>();
        final long mine = SquareTests.square().post(me.tId.lUid, sent).lDraftId;
        final SquareDraftListFragment newest = SquareTests.showTab(SquareTests.openSquare(main), "最新");
        // Calling onRefreshBegin directly starts the same reload a pull would, without simulating
        // the gesture.
        new PullRefreshHandler((SquareFragment) newest.getParentFragment()).onRefreshBegin(((SquareFragment) newest.getParentFragment()).refreshLayout);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getHeaderViewsCount skips the header rows, so this reads the first real post,
                // which must be the new one.
                return ((Draft) newest.listView.getItemAtPosition(newest.listView.getHeaderViewsCount())).lDraftId == mine;
            }
        });

        final DraftDetailActivity detail = SquareTests.openDetail(main, newest.listView, mine);
        // Opens moreMenuPopup, whose remove entry is clicked next and then confirmed in a dialog.
        detail.onClickRightImage(detail.findViewById(R.id.draft_comment_listview));
        detail.moreMenuPopup.getContentView().findViewById(R.id.rl_remove_layout).performClick();
        SquareTests.clickInDialog("确定");
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return detail.isFinishing() && SquareTests.square().state(mine) == -1;
            }
        });
        // indexOf returning -1 means the removed post no longer appears in the list.
        assertEquals(-1, SquareTests.indexOf(newest.listView, mine));

        SquareTests.row(newest.listView, 12).findViewById(R.id.btn_drop_menu).performClick();
        SquareTests.clickInDialog(DraftListAdapter.REPORT_LABEL);
        SquareTests.clickInDialog("确定");
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return SquareTests.square().reported(12, me.tId.lUid) && "举报成功".equals(SquareTests.lastToast());
            }
        });
    }
}
