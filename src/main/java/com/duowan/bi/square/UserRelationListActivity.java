/*
 * Lists the people a user follows (type 1) or that user's fans (type 2), chosen by the
 * "extra_relation_type" extra, for the user in "user_id". Pages are requested 20 at a time through
 * loadRelations, keyed by a begin id where 0 means the first page and -1 means there is no more.
 * The first page may be served from cache. Load-more and pull-to-refresh go through handler
 * objects that are given this activity. EventBus events reload the list (EmptyTag) or flip one
 * item's follow bit while the screen is stopped (KindTimeHolder). When updateTitleCount has set a
 * count, leaving the screen returns the type and that count as the result.
 */
package com.duowan.bi.square;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.draft.EmptyTag;
import com.duowan.bi.draft.KindTimeHolder;
import com.duowan.bi.request2.RelationListRequest;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.wup.ZB.RelationItem;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class UserRelationListActivity extends BiBaseActivity {
    /**
     * 1 is the follow list and 2 is the fan list, going by the titles set in initData.
     */
    int relationType = 1;
    /**
     * Stays -1 until updateTitleCount sets a count; only then does leaving the screen set a
     * result.
     */
    int resultCount = -1;
    private long userId = 0;
    /**
     * Page key for the next load; EmptyTag resets it to 0 to reload from the start.
     */
    long beginId = 0;

    /**
     * Set to false in onResume and true in onStop; onEventMainThread(KindTimeHolder) uses it.
     */
    private boolean isStopped = false;

    private String nickname = null;
    String title = "";

    RelationListAdapter adapter;
    BiBaseListView listView;
    PtrClassicFrameLayout refreshLayout;
    private TextView emptyView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received until the activity
        // is destroyed, even while it is stopped.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        isStopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back and the return button both go through initActionBar, so any updated count is passed
        // back.
        initActionBar();
    }

    @Override
    protected void onReturnClick() {
        initActionBar();
    }

    private void initActionBar() {
        // With no count set, no result is set before finish.
        if (resultCount >= 0) {
            Intent intent = new Intent();
            intent.putExtra("type", relationType);
            intent.putExtra("num", resultCount);
            this.setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean initLayout() {
        setContentView(R.layout.square_user_relation_activity);

        listView = (BiBaseListView) findView(R.id.blv_relation_list);
        refreshLayout = (PtrClassicFrameLayout) findView(R.id.container);
        emptyView = (TextView) findView(R.id.empty_view);
        refreshLayout.disableWhenHorizontalMove(true);
        listView.setVisibility(View.VISIBLE);

        LoadingFooterView footerView = new LoadingFooterView(this);
        listView.addFooterView(footerView);
        listView.setDataLoadDisplayer(footerView);
        listView.setEmptyView(emptyView);
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        relationType = intent.getIntExtra("extra_relation_type", 1);
        nickname = intent.getStringExtra("extra_user_nickname");
        userId = intent.getLongExtra("user_id", 0);
        LogUtils.log("mUserId: " + userId);

        adapter = new RelationListAdapter(this);
        listView.setAdapter(adapter);
        // isSelf is true only when the logged-in profile's uid equals the user id from the intent.
        boolean isSelf = UserSession.getProfile() != null && UserSession.getProfile().tId != null
                && UserSession.getProfile().tId.lUid == userId;
        // The title and empty text are set only when a nickname was passed; otherwise title stays
        // "" and the action bar keeps its current title.
        if (relationType == 1 && !TextUtils.isEmpty(nickname)) {
            title = isSelf ? "我的关注" : nickname + "的关注";
            this.setActionBarTitle(title);
            emptyView.setText(isSelf ? "你还没有关注任何人哦" : "TA还没有关注任何人");
        } else if (relationType == 2 && !TextUtils.isEmpty(nickname)) {
            title = isSelf ? "我的粉丝" : nickname + "的粉丝";
            this.setActionBarTitle(title);
            emptyView.setText(isSelf ? "暂无粉丝" : "TA还没有粉丝");
        }
        loadRelations(beginId, relationType);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        listView.setOnLoadMoreListener(new RelationListLoadMoreListener(this));
        refreshLayout.setPtrHandler(new RelationListRefreshHandler(this));
    }

    void loadRelations(long beginId, int relationType) {
        LogUtils.log("beginId: " + beginId);
        // -1 marks the end of the list: the footer shows no more data and no request is sent.
        if (beginId == -1) {
            listView.showNoMoreData();
            return;
        }

        // Begin id 0 is treated as a refresh and anything else as load-more, which picks the
        // matching list indicator.
        if (beginId == 0) {
            listView.onRefreshStart();
        } else {
            listView.onLoadMoreStart();
        }
        showLoading();
        // Only the first page may be served from cache; later pages always come from the network.
        CachePolicy cachePolicy = beginId == 0 ? CachePolicy.CACHE_NET : CachePolicy.ONLY_NET;
        RelationListRequest request = new RelationListRequest(userId, beginId, relationType, 20);
        // The callback gets the begin id the request used, so it can tell a first page from a
        // later one.
        fetchDataWithPolicy(new RelationListResponseCallback(this, beginId), cachePolicy, request);
    }

    /**
     * Changes the title count only on the signed-in user's own follow list. Type 1 shows
     * iFollowNum plus one, and any other type shows it minus one; that count is the one returned on
     * exit.
     */
    public void updateTitleCount(int type) {
        int symbol = type == 1 ? 1 : -1;
        if (relationType == 1 && UserSession.getProfile() != null && UserSession.getProfile().tId != null && UserSession
                .getProfile().tId.lUid == userId && UserSession.getProfile().tBase != null) {
            // For example, iFollowNum 10 with type 1 gives 11 and the title "我的关注（11）"; any other
            // type gives 9. The count is always computed from the profile's value, not from the
            // previous resultCount.
            resultCount = UserSession.getProfile().tBase.iFollowNum + symbol;
            setActionBarTitle(title + "（" + String.valueOf(resultCount) + "）");
        }
    }


    @Subscribe
    public void onEventMainThread(EmptyTag tag) {
        if (tag != null) {
            // Any non-null EmptyTag resets the list to the first page and loads it again.
            beginId = 0;
            loadRelations(beginId, relationType);
        }
    }


    @Subscribe
    public void onEventMainThread(KindTimeHolder kindTimeHolder) {
        if (kindTimeHolder != null) {
            // 仅在页面不可见时同步列表中的关注状态
            if (!isStopped) {
                return;
            }

            ArrayList<RelationItem> relationItems = adapter.getItems();
            for (int i = 0; i < relationItems.size(); i++) {
                RelationItem item = relationItems.get(i);
                // Items are matched by comparing the user's uid with the event's timestamp field.
                // Kind 1 sets bit 0 of iRelation and any other kind clears it: 2 becomes 3 with
                // kind 1, and 3 becomes 2 otherwise.
                if (RelationListAdapter.hasUserId(item) && item.tUserProfile.tId.lUid == kindTimeHolder.timestamp) {
                    item.iRelation = (kindTimeHolder.kind == 1) ? (item.iRelation | 1) : (item.iRelation & (~1));
                    adapter.notifyDataSetChanged();
                    // Only the first matching item is updated before the loop stops.
                    break;
                }
            }
        }
    }
}
