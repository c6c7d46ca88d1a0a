/*
 * Lists the stickers for a pair of tags passed in the intent, with a tag bar in the list header
 * that filters them and paged loading below. initData reads the two tags, selects "all" and sends
 * two requests: the tag bar data through SecondaryMaterialCallback, and page 1 through loadPage.
 * Tapped images open a shared popup, and CounterHolder events lead to loadPageWithStat. The
 * activity is on the default EventBus from initLayout until onDestroy, and an EmptyPayload event
 * closes it.
 */
package com.duowan.bi.doutu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.doutu.view.DouTuImgLayout;
import com.duowan.bi.doutu.view.DouTuImgPopup;
import com.duowan.bi.draft.CounterHolder;
import com.duowan.bi.draft.EmptyPayload;
import com.duowan.bi.entity.DouTuHotImg;
import com.duowan.bi.entity.DouTuHotImgSetMaterial;
import com.duowan.bi.request.DouTuListDetailRequest;
import com.duowan.bi.request.DouTuMaterialDetailRequest;
import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.request2.ReportStickerOperateRequest;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.bi.utils.DisplayUtils;
import com.duowan.bi.view.AutoNextLineLinearLayout;
import com.duowan.bi.view.BiContentErrorRefreshView;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 表情包列表页
 */
public class DouTuSecondaryActivity extends BiBaseActivity implements View.OnClickListener, DouTuImgLayout.OnItemClickListener {
	AutoNextLineLinearLayout tagLayout;
	View dividerView;
	BiBaseListView contentListView;
	DouTuHotImgAdapter adapter;
	private BiContentErrorRefreshView errorRefreshView;

	private DouTuImgPopup popup;

	int firstPage = 1;
	/**
	 * The highest page loadPage will request: with 2, a request for page 3 only marks the list as
	 * finished.
	 */
	int pageLimit = 2;

	/**
	 * Both tags come from the extras that start() writes; loadPage does nothing while either one
	 * is empty.
	 */
	private String firstTag = null;
	private String secondaryTag = null;

	/**
	 * The filter value sent with each list request.
	 */
	String selectedTag = null;

	@Override
	public boolean initLayout() {
		setContentView(R.layout.doutu_secondary_activity);
		View headerView = View.inflate(this, R.layout.doutu_secondary_activity_header_layout, null);
		EventBus.getDefault().register(this);

		tagLayout = (AutoNextLineLinearLayout) headerView.findViewById(R.id.image_type_ll);
		dividerView = headerView.findViewById(R.id.divider_v);

		contentListView = findView(R.id.content_lv);
		errorRefreshView = findView(R.id.doutu_content_error_refresh);

		adapter = new DouTuHotImgAdapter(this);
		LoadingFooterView footerView = new LoadingFooterView(this);
		// A failed load's footer ("加载失败，点击重试") loads that page again.
		footerView.setErrorClickListener(new SecondaryLoadMoreListener(this));
		contentListView.addFooterView(footerView);
		contentListView.addHeaderView(headerView);
		contentListView.setDataLoadDisplayer(footerView);
		contentListView.setAdapter(adapter);

		return true;
	}

	@Override
	public void initData() {
		super.initData();

		Intent intent = getIntent();
		firstTag = intent.getStringExtra("ext_first_tag");
		secondaryTag = intent.getStringExtra("ext_secondary_tag");

		// Set before loadPage(1), because its guard returns early while selectedTag is empty or
		// null.
		selectedTag = "all";

		initActionBar();
		loadPage(1);
	}

	@Override
	public void initListeners() {
		super.initListeners();

		errorRefreshView.setOnClickListener(this);
		adapter.setOnViewDataClickListener(this);
		contentListView.setOnLoadMoreListener(new SecondaryLoadMoreListener(this));
	}

	private void initActionBar() {
		// The tag bar data is requested with both intent tags, and SecondaryMaterialCallback
		// receives the response.
		DouTuMaterialDetailRequest request = new DouTuMaterialDetailRequest(firstTag, secondaryTag);
		fetchData(new SecondaryMaterialCallback(this), CachePolicy.CACHE_NET, request);
	}

	/**
	 * Rebuilds the tag bar. A "全部" label comes first and is always added; after it comes one label
	 * per entry, showing tag_name and passing tag to its TagClickListener. A null list leaves only
	 * the first label.
	 */
	void showTags(List<DouTuHotImgSetMaterial> tags) {

		tagLayout.removeAllViews();

		TextView allLabel = new TextView(this);
		allLabel.setText("全部");
		allLabel.setTextSize(13f);
		allLabel.setTextColor(0xff262626);
		allLabel.setGravity(Gravity.CENTER);
		allLabel.setPadding(DisplayUtils.dpToPx(this, 12.0), DisplayUtils.dpToPx(this, 3.0), DisplayUtils.dpToPx(this, 12.0), DisplayUtils.dpToPx(this, 3.0));
		allLabel.setBackgroundResource(R.drawable.bi_btn_yellow_bg_selector);
		allLabel.setOnClickListener(new AllTagClickListener(this));

		tagLayout.addView(allLabel);

		if (tags != null) {
			for (int i = 0; i < tags.size(); i++) {
				TextView tag = new TextView(this);
				String tagName = tags.get(i).tag_name;
				String tagValue = tags.get(i).tag;
				tag.setText(tagName);
				tag.setTextSize(13f);
				tag.setTextColor(0xff999999);
				tag.setGravity(Gravity.CENTER);
				tag.setBackgroundResource(R.drawable.bi_btn_f0f0f0_bg_selector);
				tag.setPadding(DisplayUtils.dpToPx(this, 12.0), DisplayUtils.dpToPx(this, 3.0), DisplayUtils.dpToPx(this, 12.0), DisplayUtils.dpToPx(this, 3.0));

				tag.setOnClickListener(new TagClickListener(this, tagValue));
				tagLayout.addView(tag);
			}
		}
	}

	final void loadPage(int page) {
		// Any empty tag makes this a silent no-op: no refresh state, no loading view and no
		// request.
		if (TextUtils.isEmpty(firstTag) || TextUtils.isEmpty(secondaryTag) || TextUtils.isEmpty(selectedTag)) {
			return;
		}

		// With pageLimit 2: page 1 starts a refresh and shows loading, page 2 starts a load-more,
		// and page 3 calls noMoreData and returns without a request.
		if (page == 1) {
			contentListView.startRefresh();
		} else {
			if (page > pageLimit) {
				contentListView.noMoreData();
				return;
			} else {
				contentListView.startLoadMore();
			}
		}

		if (page <= 1) {
			showLoading();
		}

		// Only the first page uses CACHE_NET; later pages use ONLY_NET.
		CachePolicy policy = (page <= 1) ? CachePolicy.CACHE_NET : CachePolicy.ONLY_NET;
		DouTuListDetailRequest request = new DouTuListDetailRequest(firstTag, secondaryTag, selectedTag, page);
		// HotImgListCallback receives the page number along with this activity.
		fetchData(new HotImgListCallback(this, page), policy, request);
	}

	/**
	 * True shows the list and hides the error view. This is the reverse of the flag in
	 * DouTuImgSortActivity.showErrorView.
	 */
	void showErrorView(boolean isShowContent){
		errorRefreshView.setVisibility(isShowContent ? View.GONE : View.VISIBLE);
		contentListView.setVisibility(isShowContent ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onViewClick(DouTuImgLayout layout, DouTuHotImg hotImg) {
		// One popup is created lazily and reused. Each tap rebinds it to the new image and reports
		// that image's listid.
		if (hotImg != null) {
			if (popup == null) {
				popup = new DouTuImgPopup(this);
			}
			popup.bindData(hotImg);
			popup.showAtLocation(layout, Gravity.BOTTOM, 0, 0);

			ReportStickerOperateRequest.report(1, hotImg.listid, 4);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (popup != null) {
			popup.onPermissionResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// A popup that is still showing is dismissed when the activity is destroyed.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	public static void start(Context context, String firstTag, String secondaryTag) {
		Intent intent = new Intent(context, DouTuSecondaryActivity.class);
		intent.putExtra("ext_first_tag", firstTag);
		intent.putExtra("ext_secondary_tag", secondaryTag);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.doutu_content_error_refresh:
				// Retrying from the error view repeats both first requests, the tag bar and page
				// 1, keeping the current selectedTag.
				initActionBar();
				loadPage(1);
				break;
		}
	}

	@Subscribe
	public void onEventMainThread(EmptyPayload emptyPayload) {
		if (emptyPayload != null) {
			finish();
		}
	}

	@Subscribe
	public void onEventMainThread(CounterHolder holder) {
		// Only a count of exactly zero triggers loadPageWithStat with type 7.
		if (holder != null && holder.count == 0) {
			loadPageWithStat(7);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results with request code 10103 are passed to the Tencent SDK, together
		// with shareListener.
		if (resultCode == Activity.RESULT_OK && requestCode == 10103) {
			Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
		}
	}

	public IUiListener shareListener = new SecondaryShareListener(this);

	final void loadPageWithStat(int type) {
		// If the popup holds an image, its listid is reported before a level task of the given
		// type is fetched with SecondaryResultCallback.
		if (popup != null && popup.getHotImg() != null) {
			ReportStickerOperateRequest.report(1, popup.getHotImg().listid, 1);
		}

		LevelTaskRequest.fetchLevelTask(type, new SecondaryResultCallback(this));
	}
}
