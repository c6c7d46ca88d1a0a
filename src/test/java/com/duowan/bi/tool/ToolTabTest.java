/*
 * Robolectric tests that drive the material tab of the main window tap by tap. They read each
 * screen's state from the app's own fields and from ToolApis.current, the stub server's record of
 * what it served and drew. A tap that starts a screen is followed by opened or waitOpened from
 * ToolTestSupport. These take the started intent off the tapping activity's shadow, then build and
 * set up that activity, so the next screen exists only once the test has done this. Tests that
 * change shared stub state (a material's fields, server.failing) put it back in finally blocks, so
 * the other tests still see the served defaults.
 */
package com.duowan.bi.tool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiWebViewActivity;
import com.duowan.bi.LoginActivity;
import com.duowan.bi.R;
import com.duowan.bi.entity.MaterialItem;
import com.duowan.bi.net.Address.AddressSelector;
import com.duowan.bi.net.Address.AddressType;
import com.duowan.bi.materiallibrary.MaterialLibraryActivity;
import com.duowan.bi.view.ShareDialog;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import stubserver.StubServer;
import stubserver.ToolApis;

import static com.duowan.bi.AppTestSupport.visibleTexts;
import static com.duowan.bi.AppTestSupport.waitFor;
import static com.duowan.bi.tool.ToolTestSupport.clickDialogButton;
import static com.duowan.bi.tool.ToolTestSupport.editFromList;
import static com.duowan.bi.tool.ToolTestSupport.editMaterial;
import static com.duowan.bi.tool.ToolTestSupport.find;
import static com.duowan.bi.tool.ToolTestSupport.installQQ;
import static com.duowan.bi.tool.ToolTestSupport.waitOpened;
import static com.duowan.bi.tool.ToolTestSupport.lastToast;
import static com.duowan.bi.tool.ToolTestSupport.opened;
import static com.duowan.bi.tool.ToolTestSupport.pickChoice;
import static com.duowan.bi.tool.ToolTestSupport.showImages;
import static com.duowan.bi.tool.ToolTestSupport.toolTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The material tab's jobs, each from the main window against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolTabTest {

    /**
     * Checks the first load: banners shown, the hint taken from the stub, and the four category
     * titles. Then one hint rotation step and one refresh.
     */
    @Test
    public void tabShowsBannersCategoriesAndHintAndPullRefreshReloads() throws Exception {
        final ToolMainFragment tab = toolTab();
        waitFor(() -> tab.bannerPager.getVisibility() == View.VISIBLE && "装逼证书".equals(String.valueOf(tab.keywordEdit.getHint())));
        assertTrue(visibleTexts(tab.getView()).containsAll(Arrays.asList("热门表情", "文字表情", "头像制作", "趣味视频")));
        // Runs one rotation step directly on the test thread; after it the hint is expected to
        // move on from the first keyword to the next.
        new HintRotateTask(tab).run();
        waitFor(() -> "表白卡片".equals(String.valueOf(tab.keywordEdit.getHint())));
        // Emptying the first row's list makes the later size check meaningful: only a reload can
        // bring it back to 3 entries.
        tab.listAdapter.getItem(0).clear();
        // the pull the fragment's pull-to-refresh layout hands on
        new MainRefreshHandler(tab).onRefreshBegin(tab.refreshLayout);
        waitFor(() -> tab.listAdapter.getItem(0).size() == 3);
    }

    /**
     * The stub serves two banners: position 0 points into the picture library and position 1 to a
     * served page.
     */
    @Test
    public void bannersOpenThePictureLibraryToSaveAndAServedPage() throws Exception {
        ToolMainFragment tab = toolTab();
        waitFor(() -> tab.bannerAdapter.getRealCount() == 2);
        // Clicks the icon inside the page view the banner adapter returns for position 0, the way
        // a tap on that banner would land.
        tab.bannerAdapter.getView(tab.bannerPager, 0).findViewById(R.id.icon_sdv).performClick();
        // The library screen must be opened in its save mode, passed as the ext_image_progress
        // extra.
        assertEquals("ext_image_save", opened(tab.getActivity(), MaterialLibraryActivity.class).getIntent().getStringExtra("ext_image_progress"));
        tab.bannerAdapter.getView(tab.bannerPager, 1).findViewById(R.id.icon_sdv).performClick();
        BiWebViewActivity web = opened(tab.getActivity(), BiWebViewActivity.class);
        String url = web.getIntent().getStringExtra("url");
        // The web view's last loaded url must be exactly the url handed over in the intent.
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.bi_web_view)).getLastLoadedUrl());
        // Fetches the same url from the test itself and decodes the body as UTF-8, to prove the
        // stub serves the banner's page at that address.
        try (java.io.InputStream page = new java.net.URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("新素材上线"));
        }
    }

    /**
     * Opens the first category, checks its three tabs, then pages the first tab by scrolling to
     * its end.
     */
    @Test
    public void categoryOpensItsTabbedListThatPagesOnScroll() throws Exception {
        ToolMainFragment tab = toolTab();
        // item1_inside_layout_rl is slot 0 of the three category slots that editMaterial also
        // uses.
        tab.getView().findViewById(R.id.item1_inside_layout_rl).performClick();
        final MaterialListActivityNew list = opened(tab.getActivity(), MaterialListActivityNew.class);
        waitFor(() -> list.pagerAdapter.getCount() == 3);
        assertTrue(visibleTexts(list.getWindow().getDecorView()).containsAll(Arrays.asList("文字表情", "全部", "文字", "证书")));
        // Fragment 0 is taken as the 全部 tab's list, as editFromList also assumes.
        final MaterialFragment all = (MaterialFragment) list.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> all.adapter.items.size() >= 4);
        // Selecting position getCount(), one past the last row, scrolls to the end, which is what
        // asks for the next page.
        all.listView.setSelection(all.adapter.getCount());
        // The first page gives at least 4 items and the second adds 2, so 6 items with page 2
        // shows exactly one more page was loaded.
        waitFor(() -> all.adapter.items.size() == 6 && all.page == 2);
    }

    /**
     * First opens the list once so it is cached. Then it changes material 101 on the stub and
     * opens the list again, checking that the cached list shows first and the server's answer
     * replaces it.
     */
    @Test
    public void categoryListOpenedAgainShowsTheServersCurrentItemsAndLock() throws Exception {
        ToolMainFragment tab = toolTab();
        tab.getView().findViewById(R.id.item1_inside_layout_rl).performClick();
        final MaterialListActivityNew first = opened(tab.getActivity(), MaterialListActivityNew.class);
        waitFor(() -> first.hasLoaded);
        // find returns the stub's own objects, so the assignments below change what the server
        // serves from now on.
        MaterialItem material = ToolApis.current.find("101"), shared = ToolApis.current.find("201");
        // The old name is kept both for the finally block and to recognise the cached list before
        // the network answer arrives.
        final String name = material.bi_name;
        material.bi_name = "装逼证书二";
        material.bi_required = 2;
        // Gives material 101 the share setting of material 201, so together with bi_required 2 the
        // form should stop at the share layout.
        material.bi_share = shared.bi_share;
        try {
            final MaterialListActivityNew list;
            // the network answer waits (the test holds the address pool) until the cached list shows
            synchronized (AddressSelector.select(AddressType.NORMAL)) {
                tab.getView().findViewById(R.id.item1_inside_layout_rl).performClick();
                list = opened(tab.getActivity(), MaterialListActivityNew.class);
                // Seeing the old name while the lock is held proves the list came from the cache,
                // because the network answer cannot arrive yet.
                waitFor(() -> visibleTexts(list.getWindow().getDecorView()).contains(name));
            }
            // Once the lock is released, the server's answer must replace the cached row with the
            // new name.
            waitFor(() -> visibleTexts(list.getWindow().getDecorView()).contains("装逼证书二"));
            // Opens the first card, then taps the form's fourth row, the row that starts the
            // result screen in the other tests of this material.
            MaterialEditBaseFragment form = editFromList(list, 0);
            ((ViewGroup) form.getView().findViewById(R.id.layout_forms)).getChildAt(3).performClick();
            MaterialEditActivity edit = (MaterialEditActivity) form.getActivity();
            assertEquals(View.VISIBLE, edit.shareLayout.getVisibility());
            // peek does not consume, so null here means the tap started no screen at all; only the
            // share layout appeared.
            assertNull(shadowOf(edit).peekNextStartedActivity());
        } finally {
            // The restore writes 0 and null rather than saved values for bi_required and bi_share.
            material.bi_name = name;
            material.bi_required = 0;
            material.bi_share = null;
        }
    }

    /**
     * Reaches the hot list through the search screen. The first page has 4 rows ranked from No.1;
     * scrolling to the last row loads a second page, giving 8.
     */
    @Test
    public void hotListLoadsMoreOnScroll() throws Exception {
        ToolMainFragment tab = toolTab();
        tab.getView().findViewById(R.id.search_iv).performClick();
        SearchActivity search = opened(tab.getActivity(), SearchActivity.class);
        search.findViewById(R.id.tv_to_hot_material).performClick();
        final HotMaterialActivity hot = opened(search, HotMaterialActivity.class);
        waitFor(() -> hot.adapter.getCount() == 4);
        assertEquals("No.1", ((TextView) hot.listView.getChildAt(0).findViewById(R.id.tv_material_rank)).getText().toString());
        // Selecting the last row (index 3 of 4) is the scroll that requests the next page.
        hot.listView.setSelection(hot.adapter.getCount() - 1);
        waitFor(() -> hot.adapter.getCount() == 8 && hot.firstPage == 2);
    }

    /**
     * A search for 证书 gives two results, the first 装逼证书. The keyword is then kept in the recent
     * list, an empty search is refused with a toast, and the list is cleared after confirming.
     */
    @Test
    public void searchShowsResultsKeepsAndClearsHistoryAndRefusesAnEmptyKeyword() throws Exception {
        ToolMainFragment tab = toolTab();
        tab.keywordEdit.performClick();
        final SearchActivity search = opened(tab.getActivity(), SearchActivity.class);
        search.keywordEdit.setText("证书");
        search.findViewById(R.id.search_iv).performClick();
        waitFor(() -> search.contentList.getVisibility() == View.VISIBLE && search.adapter.getCount() == 2);
        assertEquals("装逼证书", ((MaterialItem) search.adapter.getItem(0)).bi_name);
        // Emptying the field is what brings the recent keywords back into view, now holding the
        // keyword just searched.
        search.keywordEdit.setText("");
        assertTrue(visibleTexts(search.recentKeywordsLayout).contains("证书"));
        search.findViewById(R.id.search_iv).performClick();
        waitFor(() -> "搜索内容不能为空".equals(lastToast()));
        // The delete asks for confirmation; the recent list is emptied only after 确定 is tapped.
        search.findViewById(R.id.iv_delete_recent_keywords).performClick();
        clickDialogButton("确定");
        assertEquals(0, search.recentKeywordsLayout.getChildCount());
    }

    /**
     * editMaterial(0, 0) is the first card of the first category. Its rows are name (0), title
     * choice (1), date (2), and the submit row (3).
     */
    @Test
    public void formIsDrawnIntoTheResultImageAndAnEmptyRequiredFieldIsRefused() throws Exception {
        MaterialEditBaseFragment form = editMaterial(0, 0);
        final ViewGroup rows = (ViewGroup) form.getView().findViewById(R.id.layout_forms);
        // Submitting with the name empty must give the toast and start no screen.
        rows.getChildAt(3).performClick();
        waitFor(() -> "姓名内容不能为空哦".equals(lastToast()));
        assertNull(shadowOf(form.getActivity()).peekNextStartedActivity());
        ((EditText) rows.getChildAt(0).findViewById(R.id.value_et)).setText("张三");
        rows.getChildAt(2).performClick();
        // Row 2 opens an AlertDialog that holds a DatePicker.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so the month argument 0 is the first month. The row then
        // shows it as 1, and the drawn line packs it as two digits.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2026, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> visibleTexts(rows.getChildAt(2)).contains("2026-1-2"));
        rows.getChildAt(3).performClick();
        // waitOpened is used because the result screen is started only after the form's work
        // finishes, not during the tap.
        final MaterialEditNormalResutlActivity result = waitOpened(form.getActivity(), MaterialEditNormalResutlActivity.class);
        // Lines the stub drew for this result: the title, then each field with its label. The
        // untouched choice row keeps its default 天才, and the date appears without separators.
        assertEquals(Arrays.asList("装逼证书", "姓名: 张三", "称号: 天才", "日期: 20260102"), ToolApis.current.drawnLines(result.url));
        // The preview is a Fresco view, so it is marked as shown before waiting for the save
        // button to appear.
        showImages(result.previewView);
        waitFor(() -> result.saveButton.getVisibility() == View.VISIBLE);
    }

    /**
     * Picks a list choice, checks the drawn text, then switches the same row to typed text and
     * checks again. Both times it goes through a new result screen.
     */
    @Test
    public void aChoiceIsPickedThenChangedToTypedTextEachDrawnIntoTheResult() throws Exception {
        MaterialEditBaseFragment form = editMaterial(0, 0);
        ViewGroup rows = (ViewGroup) form.getView().findViewById(R.id.layout_forms);
        ((EditText) rows.getChildAt(0).findViewById(R.id.value_et)).setText("张三");
        // select_row1_ll is the tappable part of row 1 that opens the choice dialog.
        View choice = rows.getChildAt(1).findViewById(R.id.select_row1_ll);
        choice.performClick();
        pickChoice("学霸");
        rows.getChildAt(3).performClick();
        MaterialEditNormalResutlActivity result = waitOpened(form.getActivity(), MaterialEditNormalResutlActivity.class);
        // Index 2 of the drawn lines is the title row: 0 is the material name and 1 is the name
        // field.
        assertEquals("称号: 学霸", ToolApis.current.drawnLines(result.url).get(2));
        // The choice view must still be shown after the first result, since it is tapped again
        // below.
        assertTrue(choice.isShown());
        choice.performClick();
        // 自定义文字 turns row 1 into a text field; the value_et of that row becomes shown.
        pickChoice("自定义文字");
        EditText custom = (EditText) rows.getChildAt(1).findViewById(R.id.value_et);
        assertTrue(custom.isShown());
        custom.setText("学神");
        rows.getChildAt(3).performClick();
        // opened consumed the first started intent, so this waits for the second one, started by
        // the second submit.
        result = waitOpened(form.getActivity(), MaterialEditNormalResutlActivity.class);
        assertEquals("称号: 学神", ToolApis.current.drawnLines(result.url).get(2));
    }

    /**
     * editMaterial(0, 3) gives list row 3/2 = 1 and, as 3 is odd, the second card cell. Tapping
     * row 1 of its form shows a dialog asking to sign in, which must close by itself once the QQ
     * login runs.
     */
    @Test
    public void aMaterialForSignedInUsersAsksToSignInAndItsDialogClosesOnceSignedIn() throws Exception {
        MaterialEditBaseFragment form = editMaterial(0, 3);
        final MaterialEditActivity edit = (MaterialEditActivity) form.getActivity();
        ViewGroup rows = (ViewGroup) form.getView().findViewById(R.id.layout_forms);
        ((EditText) rows.getChildAt(0).findViewById(R.id.value_et)).setText("小明");
        rows.getChildAt(1).performClick();
        waitFor(() -> edit.dialog != null && edit.dialog.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login).performClick();
        // Set before the QQ login tap, so it is in place when that login runs.
        System.setProperty(Tencent.ACCOUNT_PROPERTY, "tool_login");
        opened(edit, LoginActivity.class).findViewById(R.id.qq_login_btn).performClick();
        // No tap on the dialog follows, so it has to close because of the login alone.
        waitFor(() -> !edit.dialog.isShowing());
    }

    /**
     * The third category's first material has a name row (0) and a submit row (1). Its result
     * lists the drawn lines under the result's mixedVideoPath, and playing it asks first on mobile
     * data.
     */
    @Test
    public void videoMaterialMakesAResultVideoThatLoadsAndPlays() throws Exception {
        // A static flag, set before the form opens, so that play goes through the ask dialog.
        MaterialVideoEditFragment.mobilePlayAllowed = false;
        MaterialEditBaseFragment form = editMaterial(2, 0);
        ViewGroup rows = (ViewGroup) form.getView().findViewById(R.id.layout_forms);
        ((EditText) rows.getChildAt(0).findViewById(R.id.value_et)).setText("李四");
        rows.getChildAt(1).performClick();
        final MaterialEditVideoResultActivity result = waitOpened(form.getActivity(), MaterialEditVideoResultActivity.class);
        assertEquals(Arrays.asList("跳舞视频", "舞者: 李四"), ToolApis.current.drawnLines(result.mixedVideoPath));
        result.videoPlayer.playButton.performClick();
        // on mobile data the app asks before it downloads
        clickDialogButton("继续");
        waitFor(() -> result.videoPlayer.isPlaying());
        // The video view must play the file the result screen downloaded, not a remote url.
        assertEquals(result.videoFile.getAbsolutePath(), shadowOf(result.videoPlayer.videoView).getVideoPath());
        // In an MP4-family file, bytes 4 to 7 are the first box's type ftyp, so reading 8 bytes is
        // enough to check the download is such a file.
        byte[] head = new byte[8];
        new FileInputStream(result.videoFile).read(head);
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
    }

    /**
     * editMaterial(0, 1) is list row 0, second card cell, with a name row and a submit row. The
     * result is saved to DCIM/Camera and then shared through the QQ button.
     */
    @Test
    public void resultIsSavedToTheAlbumAndSharedToQQ() throws Exception {
        MaterialEditBaseFragment form = editMaterial(0, 1);
        ViewGroup rows = (ViewGroup) form.getView().findViewById(R.id.layout_forms);
        ((EditText) rows.getChildAt(0).findViewById(R.id.value_et)).setText("看戏");
        rows.getChildAt(1).performClick();
        final MaterialEditNormalResutlActivity result = waitOpened(form.getActivity(), MaterialEditNormalResutlActivity.class);
        showImages(result.previewView);
        waitFor(() -> result.saveButton.getVisibility() == View.VISIBLE);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        result.saveButton.performClick();
        waitFor(() -> "已保存到相册".equals(lastToast()));
        // Exactly one file must be in the Camera folder after a single save.
        assertEquals(1, camera.listFiles().length);
        // The QQ package is installed only now, just before the share tap that needs it.
        installQQ();
        result.shareButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.normal_material_share_qq)).getChildAt(0).performClick();
        waitFor(() -> "qq分享完成".equals(lastToast()));
    }

    /**
     * A keyword with no results must show the empty layout naming the keyword, with the result
     * list gone.
     */
    @Test
    public void searchWithoutResultsSaysSo() throws Exception {
        ToolMainFragment tab = toolTab();
        tab.keywordEdit.performClick();
        final SearchActivity search = opened(tab.getActivity(), SearchActivity.class);
        search.keywordEdit.setText("火星");
        search.findViewById(R.id.search_iv).performClick();
        waitFor(() -> search.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("没有搜索到 火星 哦！", search.emptyTv.getText().toString());
        assertEquals(View.GONE, search.contentList.getVisibility());
    }

    /**
     * The server fails only while the hot screen is first built and loads. It is healed before the
     * retry button, so the retry must bring the 4 first-page rows.
     */
    @Test
    public void hotListOffersARetryWhenTheServerFailsAndTheRetryReloads() throws Exception {
        ToolMainFragment tab = toolTab();
        tab.getView().findViewById(R.id.search_iv).performClick();
        SearchActivity search = opened(tab.getActivity(), SearchActivity.class);
        search.findViewById(R.id.tv_to_hot_material).performClick();
        StubServer server = AppTestSupport.server();
        // Set before opened, because opened builds and sets up the hot screen, and that is when
        // its first load goes out; the tap above only started it.
        server.failing = true;
        final HotMaterialActivity hot;
        try {
            hot = opened(search, HotMaterialActivity.class);
            waitFor(() -> hot.loadFailedLayout.getVisibility() == View.VISIBLE);
        } finally {
            // Reset in finally so the retry below and later tests get answers even if the wait
            // fails.
            server.failing = false;
        }
        hot.findViewById(R.id.btn_refresh).performClick();
        waitFor(() -> hot.listView.getVisibility() == View.VISIBLE && hot.adapter.getCount() == 4);
    }
}
