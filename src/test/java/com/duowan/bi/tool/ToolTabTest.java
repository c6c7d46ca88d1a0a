package com.duowan.bi.tool;

import android.view.View;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.entity.MaterialItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.duowan.bi.AppTestSupport.visibleTexts;
import static com.duowan.bi.AppTestSupport.waitFor;
import static com.duowan.bi.tool.ToolTestSupport.clickDialogButton;
import static com.duowan.bi.tool.ToolTestSupport.lastToast;
import static com.duowan.bi.tool.ToolTestSupport.opened;
import static com.duowan.bi.tool.ToolTestSupport.toolTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The material tab's jobs, each from the main window against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ToolTabTest {

    @Test
    public void tabShowsBannersCategoriesAndHintAndPullRefreshReloads() throws Exception {
        final ToolMainFragment tab = toolTab();
        waitFor(() -> tab.bannerPager.getVisibility() == View.VISIBLE && "装逼证书".equals(String.valueOf(tab.keywordEdit.getHint())));
        assertTrue(visibleTexts(tab.getView()).containsAll(Arrays.asList("热门表情", "恶搞类", "表白类", "趣味视频")));
        new HintRotateTask(tab).run();
        waitFor(() -> "表白卡片".equals(String.valueOf(tab.keywordEdit.getHint())));
        tab.listAdapter.getItem(0).clear();
        // the pull the fragment's pull-to-refresh layout hands on
        new MainRefreshHandler(tab).onRefreshBegin(tab.refreshLayout);
        waitFor(() -> tab.listAdapter.getItem(0).size() == 3);
    }

    @Test
    public void categoryOpensItsTabbedListThatPagesOnScroll() throws Exception {
        ToolMainFragment tab = toolTab();
        tab.getView().findViewById(R.id.item1_inside_layout_rl).performClick();
        final MaterialListActivityNew list = opened(tab.getActivity(), MaterialListActivityNew.class);
        waitFor(() -> list.pagerAdapter.getCount() == 3);
        assertTrue(visibleTexts(list.getWindow().getDecorView()).containsAll(Arrays.asList("恶搞类", "全部", "文字", "证书")));
        final MaterialFragment all = (MaterialFragment) list.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> all.adapter.items.size() == 4);
        all.listView.setSelection(all.adapter.getCount());
        waitFor(() -> all.adapter.items.size() == 6 && all.page == 2);
    }

    @Test
    public void hotListLoadsMoreOnScroll() throws Exception {
        ToolMainFragment tab = toolTab();
        tab.getView().findViewById(R.id.search_iv).performClick();
        SearchActivity search = opened(tab.getActivity(), SearchActivity.class);
        search.findViewById(R.id.tv_to_hot_material).performClick();
        final HotMaterialActivity hot = opened(search, HotMaterialActivity.class);
        waitFor(() -> hot.adapter.getCount() == 4);
        assertEquals("No.1", ((TextView) hot.listView.getChildAt(0).findViewById(R.id.tv_material_rank)).getText().toString());
        hot.listView.setSelection(hot.adapter.getCount() - 1);
        waitFor(() -> hot.adapter.getCount() == 8 && hot.firstPage == 2);
    }

    @Test
    public void searchShowsResultsKeepsAndClearsHistoryAndRefusesAnEmptyKeyword() throws Exception {
        ToolMainFragment tab = toolTab();
        tab.keywordEdit.performClick();
        final SearchActivity search = opened(tab.getActivity(), SearchActivity.class);
        search.keywordEdit.setText("证书");
        search.findViewById(R.id.search_iv).performClick();
        waitFor(() -> search.contentList.getVisibility() == View.VISIBLE && search.adapter.getCount() == 2);
        assertEquals("装逼证书", ((MaterialItem) search.adapter.getItem(0)).bi_name);
        search.keywordEdit.setText("");
        assertTrue(visibleTexts(search.recentKeywordsLayout).contains("证书"));
        search.findViewById(R.id.search_iv).performClick();
        waitFor(() -> "搜索内容不能为空".equals(lastToast()));
        search.findViewById(R.id.iv_delete_recent_keywords).performClick();
        clickDialogButton("确定");
        assertEquals(0, search.recentKeywordsLayout.getChildCount());
    }
}
