/*
 * Checks the load-more behaviour of BiBaseListView, with one LoadingFooterView used as both the
 * footer and the load-state display. Calls to the OnLoadMoreListener are counted in the field
 * asked. Forty rows are laid out in a 480 by 300 box, and scrolling to the end asks for more
 * exactly once. Further layouts ask nothing until finishLoadMore is called. After showNoMore no
 * more requests come and the footer shows "没有了".
 */
package com.duowan.bi.account;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.biger.BiBaseListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The paging list the screens share, with the footer they give it. */
@RunWith(RobolectricTestRunner.class)
public class PagingListTest {
    /**
     * Number of onLoadMore calls; an instance field so the anonymous listener can increment it.
     */
    int asked;

    @Test
    public void theEndOfTheListAsksForOnePageAtATimeUntilThereIsNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BiBaseListView list = new BiBaseListView(activity);
        LoadingFooterView footer = new LoadingFooterView(activity);
        list.addFooterView(footer);
        list.setDataLoadDisplayer(footer);
        list.setOnLoadMoreListener(new BiBaseListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                asked++;
            }
        });
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 40; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        layout(list);
        // Only the top rows fit in 300 pixels of height, so the first layout must not ask for
        // another page.
        assertEquals(0, asked);

        list.setSelection(40);
        layout(list);
        assertEquals(1, asked);
        assertEquals("加载中...", footerText(footer));
        layout(list);
        assertEquals("no second page while one is on its way", 1, asked);

        list.finishLoadMore();
        layout(list);
        assertEquals(2, asked);
        list.showNoMore();
        layout(list);
        assertEquals(2, asked);
        assertEquals("没有了", footerText(footer));
    }

    /**
     * Forces an exact 480 by 300 measure and layout, since the list is never attached to a window;
     * each call is a pass in which the list can notice that its end is visible.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 300);
    }

    static String footerText(View footer) {
        return ((TextView) footer.findViewById(R.id.loading_text)).getText().toString();
    }
}
