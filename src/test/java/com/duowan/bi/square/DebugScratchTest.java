package com.duowan.bi.square;

import android.app.Activity;
import android.widget.TextView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.utils.UrlNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugScratchTest {
    @Test
    public void dump() throws Exception {
        AppTestSupport.server();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        UrlNavigator.openUserMomentList(main, 1002);
        UserMomentListActivity page = UserScreens.next(main);
        for (int i = 0; i < 100; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(30); }
        System.out.println("TEXTS " + AppTestSupport.visibleTexts(page.getWindow().getDecorView()));
        System.out.println("FANS " + page.findViewById(R.id.fans_num) + " hdr " + page.momentListView.getHeaderViewsCount() + " count " + page.momentListView.getCount() + " childs " + page.momentListView.getChildCount());
        System.out.println("USERBASE " + page.mUserBase);
    }
}
