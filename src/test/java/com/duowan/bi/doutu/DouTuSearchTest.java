/*
 * Walks the DouTu search screen end to end on the stub data. It opens from the tab's search icon
 * once hot words load, and refuses an empty keyword with a toast. It pages a keyword's results
 * until the footer says no more, keeps the keyword under recent searches and clears them through a
 * confirm dialog. Last, it reports a word with no match.
 */
package com.duowan.bi.doutu;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.duowan.bi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DouTuSearchTest {
    /** Hot words, an empty keyword refused, a typed one paged, its history kept and cleared; no match told. */
    @Test
    public void searchPagesKeepsHistoryAndClearsIt() throws Exception {
        Activity main = DouTuTestSupport.openTab();
        DouTuTestSupport.waitForText(DouTuTestSupport.root(main), "热门表情");
        DouTuTestSupport.tab(main).findViewById(R.id.search_iv).performClick();
        // Robolectric only records the started screen without opening it, so next() builds the
        // search activity from that intent.
        Activity search = DouTuTestSupport.next(main);
        View root = DouTuTestSupport.root(search);
        DouTuTestSupport.waitForText(root, "猫咪");

        search.findViewById(R.id.search_iv).performClick();
        // One step runs the due main-looper tasks, so the toast exists before it is read.
        DouTuTestSupport.step();
        assertEquals("搜索内容不能为空", DouTuTestSupport.toast());

        ((EditText) search.findViewById(R.id.keyword_et)).setText("熊猫头");
        search.findViewById(R.id.search_iv).performClick();
        ListView list = (ListView) search.findViewById(R.id.blv_content);
        DouTuTestSupport.scrollToEnd(list, "没有了");
        assertEquals(2, DouTuTestSupport.rows(list)); // five images: 3 + 2

        ((EditText) search.findViewById(R.id.keyword_et)).setText("");
        // An empty field swaps the results for the recent-search view, which lists the keyword
        // just searched.
        DouTuTestSupport.waitForText(root, "最近搜索");
        assertTrue(DouTuTestSupport.shows(root, "熊猫头"));
        search.findViewById(R.id.iv_delete_recent_keywords).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog has a window of its own, so its button is looked up in the dialog's decor
        // view, not the activity's.
        DouTuTestSupport.click(dialog.getWindow().getDecorView(), "确定");
        DouTuTestSupport.step();
        assertFalse(DouTuTestSupport.shows(root, "最近搜索"));

        ((EditText) search.findViewById(R.id.keyword_et)).setText("没有的词");
        search.findViewById(R.id.search_iv).performClick();
        DouTuTestSupport.waitForText(root, "没有搜索到 没有的词 哦！");
    }
}
