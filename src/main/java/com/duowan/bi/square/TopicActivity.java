/*
 * Shows one draft bar (topic): a header with user count, picture count, statement and theme image,
 * followed by a paged list of its drafts with pull-to-refresh and load-more. loadDrafts drives
 * every fetch: beginId 0 reloads from the start and also requests bar info, any other id fetches
 * the next page, and -1 marks the end. Results go to TopicDraftListCallback, which is given this
 * activity and the page's start id. EventBus events, registered in onCreate and unregistered in
 * onDestroy, update comment counts or item operations in place, or trigger a full network reload.
 */
package com.duowan.bi.square;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.draft.DraftCommentRemovedHolder;
import com.duowan.bi.draft.DraftCountHolder;
import com.duowan.bi.draft.DraftHolder;
import com.duowan.bi.draft.DraftRangeHolder;
import com.duowan.bi.draft.DraftRemovedHolder;
import com.duowan.bi.draft.EmptyTag;
import com.duowan.bi.request2.BarInfoRequest;
import com.duowan.bi.request2.DraftListRequest;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.view.PinnedTabListView;
import com.duowan.bi.wup.ZB.DraftBarInfo;
import com.duowan.bi.wup.ZB.SelectedDraft;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.wup.CachePolicy;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class TopicActivity extends BiBaseActivity implements View.OnClickListener {
    PinnedTabListView listView;
    LinearLayout failedLayout;
    PtrClassicFrameLayout refreshLayout;
    LinearLayout bottomLayout;
    private TextView userNumView;
    private TextView picNumView;
    private SimpleDraweeView topicImageView;
    private TextView topicStatementView;
    private TextView refreshButton;
    private TextView submissionView;

    /**
     * Set from the "barid" extra; initLayout refuses to start while it is -1.
     */
    int barId = -1;
    /**
     * Start id of the page most recently requested; 0 is the first page.
     */
    long draftBeginId = 0L;
    ArrayList<SelectedDraft> draftList = new ArrayList<>();
    DraftListAdapter topicAdapter;
    private DraftBarInfo barInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEventMainThread(EmptyTag holder) {
        if (null != holder) {
            // EmptyTag carries no data and only forces the list to redraw.
            topicAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(DraftRangeHolder draftHolder) {
        if (null != draftHolder) {
            topicAdapter.updateOperate(draftHolder.draft, draftHolder.startIndex);
        }
    }

    @Subscribe
    public void onEventMainThread(DraftCountHolder draftCountHolder) {
        // Reloads only when the holder's count equals this activity's barId, so events aimed at
        // other bars are ignored.
        if (null != draftCountHolder && barId == draftCountHolder.count) {
            loadDrafts(0L, false, CachePolicy.ONLY_NET);
        }
    }

    @Subscribe
    public void onEventMainThread(DraftRemovedHolder draftHolder) {
        if (null != draftHolder) {
            // Any removed draft reloads the first page from the network.
            loadDrafts(0L, false, CachePolicy.ONLY_NET);
        }
    }

    @Subscribe
    public void onEventMainThread(DraftHolder draftHolder) {
        if (null != topicAdapter && null != draftHolder && null != draftHolder.draft) {
            // true adds one to the draft's comment count and false (below) subtracts one; the
            // adapter null check covers events that arrive before initData.
            topicAdapter.updateCommentCountById(draftHolder.draft.lDraftId, true);
        }
    }

    @Subscribe
    public void onEventMainThread(DraftCommentRemovedHolder draftHolder) {
        if (null != topicAdapter && null != draftHolder && null != draftHolder.draft) {
            topicAdapter.updateCommentCountById(draftHolder.draft.lDraftId, false);
        }
    }

    @Override
    public boolean initLayout() {
        setContentView(R.layout.square_topic_activity);
        refreshButton = (TextView) findViewById(R.id.btn_refresh);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.header_list_view_frame);
        refreshLayout.disableWhenHorizontalMove(true);
        listView = (PinnedTabListView) findView(R.id.square_listview);
        failedLayout = (LinearLayout) findViewById(R.id.layout_load_failed);
        submissionView = (TextView) findViewById(R.id.submission_tv);
        bottomLayout = (LinearLayout) findViewById(R.id.rl_topic_bottom_layout);
        // The footer view is both a list footer and the list's load-state display used by
        // showLoadingMore and showNoMoreData.
        LoadingFooterView footerView = new LoadingFooterView(this);
        listView.addFooterView(footerView);
        listView.setDataLoadDisplayer(footerView);


        // The topic header is inflated on its own and added as a list header, so it scrolls with
        // the drafts; its views are looked up on the header, not the activity.
        View header = View.inflate(this, R.layout.square_topic_header_layout, null);
        listView.addHeaderView(header);
        userNumView = (TextView) header.findViewById(R.id.tv_topic_user_num);
        topicStatementView = (TextView) header.findViewById(R.id.tv_topic_statement);
        picNumView = (TextView) header.findViewById(R.id.tv_topic_pic_num);
        topicImageView = (SimpleDraweeView) header.findViewById(R.id.sdv_topic_theme_image);
        barInfo = (DraftBarInfo) getIntent().getSerializableExtra("bar_info");
        barId = getIntent().getIntExtra("barid", -1);

        return barId != -1;
    }

    @Override
    public void initData() {
        super.initData();
        if (null != barInfo) {
            // Header values from the serialized "bar_info" are shown at once; null is passed as
            // the statement.
            updateHeader(barInfo.iUserNum, barInfo.iPicNum, barInfo.sName, null);
        }
        String topicImageUrl = getIntent().getStringExtra("topic_img_url");
        setTopicImage(topicImageUrl);
        // Adapter mode 1 with bar names hidden, since every draft here belongs to the same bar.
        listView.setAdapter(topicAdapter = new DraftListAdapter(this, 1));
        topicAdapter.setShowBarName(false);
        // First load reads the cache and then the network.
        loadDrafts(draftBeginId, true, CachePolicy.CACHE_NET);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        refreshButton.setOnClickListener(this);
        submissionView.setOnClickListener(this);

        listView.setOnLoadMoreListener(new TopicLoadMoreListener(this));
        refreshLayout.setPtrHandler(new RefreshHandler(this));// 下拉刷新的处理
    }

    final void setTopicImage(String topicImageUrl) {
        if (!TextUtils.isEmpty(topicImageUrl)) {
            Uri topicImageUri = Uri.parse(topicImageUrl);
            topicImageView.setImageURI(topicImageUri);
        }
    }

    void updateHeader(int userNum, int picNum, String sName, String statement) {
        // Counts are shown through CommonUtils.formatCount; both count views stay hidden until
        // this first runs.
        userNumView.setText(String.valueOf(CommonUtils.formatCount(userNum)));
        picNumView.setText(String.valueOf(CommonUtils.formatCount(picNum)));
        userNumView.setVisibility(View.VISIBLE);
        picNumView.setVisibility(View.VISIBLE);
        setActionBarTitle(sName);
        // A null statement leaves the statement view empty.
        topicStatementView.setText(statement);
    }



    void loadDrafts(long beginId, boolean usePrefetched, CachePolicy policy) {
        LogUtils.log("getDraftList beginId: " + beginId);
        // -1 表示已经全部加载
        if (beginId == -1L) {
            listView.showNoMoreData();
        } else {
            if (beginId != 0L) {
                listView.showLoadingMore();
            }
            // Reloading from the start hides the failure layout; paging keeps it as it is.
            if (beginId == 0L) {
                failedLayout.setVisibility(View.GONE);
            }
            // Recorded before the request so draftBeginId holds the start of the page in flight.
            draftBeginId = beginId;
            DraftListRequest draftListRequest = new DraftListRequest(barId, draftBeginId);
            // Bar info is refreshed only on a first-page load; for later pages null is passed in
            // its place.
            BarInfoRequest barInfoRequest = beginId == 0L ? new BarInfoRequest(barId) :
                    null;
            fetchDataWithPolicy(new TopicDraftListCallback(this, beginId, draftListRequest),
                    policy, draftListRequest, barInfoRequest);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Manual refresh reloads from the first page, network only.
                loadDrafts(0L, true, CachePolicy.ONLY_NET);
                break;
            case R.id.submission_tv:
                MobclickAgent.onEvent(this, "contributeclick");
                // Posting needs a login; otherwise the login screen opens. The bar id is passed
                // along so the post goes to this topic.
                if (UserSession.isLogined()) {
                    UrlNavigator.openSubmission(this, "发个帖", "说点什么吧~", 0, barId);
                } else {
                    UrlNavigator.openLogin(this);
                }
                break;
        }
    }
}
