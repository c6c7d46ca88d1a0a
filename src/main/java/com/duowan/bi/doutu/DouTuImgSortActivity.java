/*
 * Shows the sticker category list inside a pull-to-refresh layout, with a search header that opens
 * DouTuSearchActivity. initLayout builds the list with its header and loading footer. initData
 * shows a loading state and requests the categories through a callback that is given this
 * activity. initListeners sends clicks, the error view's retry and pull-to-refresh to helper
 * classes that are also given this activity. The activity is registered on the default EventBus
 * from initLayout until onDestroy, and it closes itself when an EmptyPayload event arrives.
 */
package com.duowan.bi.doutu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.draft.EmptyPayload;
import com.duowan.bi.request.DouTuMaterialCategoryRequest;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.bi.view.BiContentErrorRefreshView;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DouTuImgSortActivity extends BiBaseActivity implements View.OnClickListener {


	@Override
	public boolean initLayout() {
		setContentView(R.layout.doutu_hot_img_sort_activity);
		EventBus.getDefault().register(this);
		setActionBarTitle("表情分类");

		listView = findView(R.id.doutu_sort_lv);
		ptrLayout = findView(R.id.ptr_layout);
		errorRefreshView = findView(R.id.doutu_content_error_refresh);

		// The header is inflated against listView with attachToRoot false, so it gets the list's
		// layout parameters but is not attached; the list then adds it as a header.
		headerView = LayoutInflater.from(this).inflate(R.layout.dotu_sort_list_header_layout, listView, false);
		searchView = headerView.findViewById(R.id.search_iv);
		inputEditText = (EditText) headerView.findViewById(R.id.input_et);

		footerView = new LoadingFooterView(this);
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);

		adapter = new DouTuImgSortAdapter(this);
		listView.setAdapter(adapter);

		return true;
	}

	@Override
	public void initData() {
		showLoading();
		fetchData(new DouTuImgSortResponseCallback(this), CachePolicy.CACHE_NET,
				new DouTuMaterialCategoryRequest());
	}


	/**
	 * True shows the error/refresh view and hides the list, and false does the reverse, so only
	 * one of the two is visible at a time.
	 */
	void showErrorView(boolean isShowErrorView){
		errorRefreshView.setVisibility(isShowErrorView ? View.VISIBLE : View.GONE);
		listView.setVisibility(isShowErrorView ? View.GONE : View.VISIBLE);
	}


	@Override
	public void initListeners() {
		inputEditText.setOnClickListener(this);
		searchView.setOnClickListener(this);
		listView.setDataLoadDisplayer(footerView);
		errorRefreshView.setOnClickRefreshListener(new DouTuImgSortClickListener(this));
		ptrLayout.setPtrHandler(new DouTuImgSortRefreshHandler(this));
	}

	public static void start(Context context){
		context.startActivity(new Intent(context,DouTuImgSortActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_iv:
			case R.id.input_et:
				// Both the search icon and the input field open the search screen with a null
				// keyword. That screen treats null as having no default keyword and shows recent
				// and hot keywords.
				DouTuSearchActivity.start(this, null);
				MobclickAgent.onEvent(this, "dtCategoryPageSearchClick");

				break;
			default:
				break;
		}
	}

	private LoadingFooterView footerView;
	private View headerView;
	private View searchView;
	private EditText inputEditText;

	PtrClassicFrameLayout ptrLayout;
	BiBaseListView listView;
	DouTuImgSortAdapter adapter;

	private BiContentErrorRefreshView errorRefreshView;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(EmptyPayload emptyPayload) {
		// Any non-null EmptyPayload closes this screen; the payload's contents are not read.
		if (emptyPayload != null) {
			finish();
		}
	}
}
