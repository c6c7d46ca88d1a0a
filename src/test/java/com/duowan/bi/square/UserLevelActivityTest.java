package com.duowan.bi.square;

import android.graphics.Color;
import android.widget.TextView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserLevelActivityTest {
    /** Signing in on the own page is a task the level screen then shows done, with its points. */
    @Test
    public void signInShowsInTheLevel() throws Exception {
        final UserMomentListActivity page = UserScreens.ownPage("level_user");
        // The server's sign-in state has come (the button takes its colour), so it can't undo the click.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for exactly this colour, so the click is not overwritten by a late sign-in
                // state.
                return page.signInButton.getCurrentTextColor() == 0xFFFFCC00;
            }
        });
        page.signInButton.performClick();
        AppTestSupport.waitFor(new HasText(page, R.id.btn_sign_in, "已签到"));
        UserScreens.click(page, R.id.user_title_sv);
        UserLevelActivity level = UserScreens.next(page);
        // Signing in gives 5 points.
        AppTestSupport.waitFor(new HasText(level, R.id.tv_level_exp_value, "5"));
        // Rows 1 and 2 of the level layout are sign-in and share. The darker text marks the
        // sign-in task as done, and the grey one marks share as not done.
        TextView signIn = (TextView) level.rootLayout.getChildAt(1).findViewById(R.id.tv_item_description_text);
        assertEquals("每日签到", signIn.getText().toString());
        assertEquals(Color.parseColor("#262626"), signIn.getCurrentTextColor());
        TextView share = (TextView) level.rootLayout.getChildAt(2).findViewById(R.id.tv_item_description_text);
        assertEquals("分享", share.getText().toString());
        assertEquals(Color.parseColor("#999999"), share.getCurrentTextColor());
    }
}
