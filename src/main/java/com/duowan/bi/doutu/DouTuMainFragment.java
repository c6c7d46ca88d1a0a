/*
 * Main fragment showing a header and a paged list of hot images, three per row, with
 * pull-to-refresh, load-more and retry. Every page load goes through loadPage, which lets one
 * request run at a time; its callback clears the loading flag and advances currentPage, so the
 * listeners only pass currentPage back in. The first load of page 1 reads the cache and then the
 * network; refreshes, retries and later pages use the network only. Tapping an image opens a
 * shared preview popup, and event-bus events close it or trigger the level-task request.
 */
package com.duowan.bi.doutu;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.duowan.bi.BaseFragment;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.doutu.view.DouTuImgLayout;
import com.duowan.bi.doutu.view.DouTuMainHeaderView;
import com.duowan.bi.doutu.view.DouTuPreviewPopupWindow;
import com.duowan.bi.entity.DouTuHotImg;
import com.duowan.bi.draft.CounterHolder;
import com.duowan.bi.draft.EmptyPayload;
import com.duowan.bi.request.DouTuHotBiaoQingRequest;
import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.request2.ReportStickerOperateRequest;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DouTuMainFragment extends BaseFragment implements View.OnClickListener, BiMainActivity.ScrollToTopListener, DouTuImgLayout.OnItemClickListener {
    @Override protected View createView(LayoutInflater layoutInflater) {
        // Registered here and unregistered in onDestroyView, pairing each view creation with one
        // teardown.
        EventBus.getDefault().register(this);
        View contentView = layoutInflater.inflate(R.layout.doutu_main_fragment_layout, null);
        listView = (BiBaseListView) contentView.findViewById(R.id.doutu_img_cell_list);
        ptrLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.ptr_layout);
        keywordEdit = (EditText) contentView.findViewById(R.id.keyword_et);
        searchView = contentView.findViewById(R.id.search_iv);
        meView = contentView.findViewById(R.id.iv_me);
        headerView = new DouTuMainHeaderView(getActivity());
        footerView = new LoadingFooterView(getActivity());
        // Header and footer are added before setAdapter; the footer also displays the load state.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setDataLoadDisplayer(footerView);
        adapter = new DouTuHotImgAdapter(getActivity());
        listView.setAdapter(adapter);
        return contentView;
    }

    @Override protected void initViews() {
        meView.setOnClickListener(this);
        keywordEdit.setOnClickListener(this);
        searchView.setOnClickListener(this);
        adapter.setOnViewDataClickListener(this);
        footerView.setErrorClickListener(new DouTuMainRetryListener(this));
        listView.setOnLoadMoreListener(new DouTuMainLoadMoreListener(this));
        ptrLayout.setPtrHandler(new DouTuMainRefreshHandler(this));
    }

    BiBaseListView listView;
    DouTuHotImgAdapter adapter;
    PtrClassicFrameLayout ptrLayout;
    DouTuMainHeaderView headerView;
    private LoadingFooterView footerView;
    private EditText keywordEdit;
    private View searchView;
    private View meView;

    /**
     * Next page to request; it starts at 1, and the callback sets it to the loaded page plus one.
     */
    int currentPage = 1;
    /**
     * Set from each answer; until then it is 0, so only page 1 passes loadPage's check.
     */
    int totalPages;
    /**
     * True while a request is in flight; it blocks further loads until the network answer clears
     * it.
     */
    boolean loading = false;

    @Override protected void initData() {
        headerView.loadData();
        loadPage(1, buildCachePolicy(1, false));
    }

    CachePolicy buildCachePolicy(int page, boolean refresh) {
        // Example: the initial page 1 gives CACHE_NET; page 1 from a pull or retry, or any page
        // above 1, gives ONLY_NET.
        return page <= 1 && !refresh ? CachePolicy.CACHE_NET : CachePolicy.ONLY_NET;
    }

    /**
     * Created on the first tap and reused for later taps.
     */
    private DouTuPreviewPopupWindow previewDialog;

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (previewDialog != null) {
            previewDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    void loadPage(int page, CachePolicy policy) {
        // Page 1 always passes when idle, so a refresh works before totalPages is known; other
        // pages must not exceed totalPages.
        if (!loading && (page == 1 || page <= totalPages)) {
            loading = true;
            listView.startLoading();
            fetchData(new DouTuHotImgListCallback(this, page), policy, new DouTuHotBiaoQingRequest(page));
        }
    }

    @Override public void onViewClick(DouTuImgLayout v, DouTuHotImg item) {
        if (item != null) {
            if (previewDialog == null) {
                previewDialog = new DouTuPreviewPopupWindow(getActivity());
            }
            previewDialog.setHotImg(item);
            previewDialog.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            // Each opened preview is reported with the item's listid.
            ReportStickerOperateRequest.report(1, item.listid, 4);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.dismiss();
        }
    }

    @Subscribe public void onEventMainThread(EmptyPayload payload) {
        if (payload != null && previewDialog != null) {
            previewDialog.dismiss();
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_iv:
            case R.id.keyword_et:
                com.duowan.bi.doutu.DouTuSearchActivity.start(getActivity(), null);
                MobclickAgent.onEvent(getActivity(), "dtHomePageSearchClick");
                break;
            case R.id.iv_me:
                // The profile and its id are both checked before their fields are read; otherwise
                // the login screen opens.
                if (UserSession.isLogined() && UserSession.getProfile() != null && UserSession.getProfile().tId != null) {
                    UrlNavigator.openUserMomentListWithUser(getActivity(), UserSession.getProfile().tBase, UserSession.getProfile().tId.lUid);
                } else {
                    UrlNavigator.openLogin(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override public void scrollToTop(View view) {
        // Only when rows exist: jump to the top and start a refresh, which reloads the header and
        // page 1.
        if (adapter != null && adapter.getCount() > 0) {
            listView.setSelection(0);
            ptrLayout.autoRefresh();
        }
    }

    @Subscribe public void onEventMainThread(CounterHolder holder) {
        // Only a count of zero triggers the request.
        if (holder != null && holder.count == 0) {
            requestSearchList(7);
        }
    }

    void requestSearchList(int behaviorType) {
        // The popup's current image, if any, is reported before the level task is fetched.
        if (previewDialog != null && previewDialog.getHotImg() != null) {
            ReportStickerOperateRequest.report(1, previewDialog.getHotImg().listid, 1);
        }
        LevelTaskRequest.fetchLevelTask(behaviorType, new ResultCallback(this));
    }

    /**
     * This same instance is handed to the Tencent SDK in onActivityResult.
     */
    public IUiListener qqListener = new DouTuQqShareListener(this);

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with request code 10103 reach the Tencent SDK.
        if (resultCode == Activity.RESULT_OK && requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }
}
