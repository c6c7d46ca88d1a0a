/*
 * Shows one author's drafts, loaded page by page, under a header with their nickname, icon,
 * account id and received-like count. initLayout reads the author info and user id from the
 * launching intent, and initData fills the header and asks for the first page. initListeners
 * routes pull-to-refresh (restart at 0) and load-more (continue from nextBeginId) into loadList,
 * which passes each request set to UserDraftDataCallback. EventBus events keep comment counts,
 * operations and the like total current while the activity is registered, between onCreate and
 * onDestroy.
 */
package com.duowan.bi.square;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.draft.DraftHolder;
import com.duowan.bi.draft.DraftCommentRemovedHolder;
import com.duowan.bi.draft.DraftRangeHolder;
import com.duowan.bi.request2.UserDraftRequest;
import com.duowan.bi.request2.UserInfoRequest;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.view.PinnedTabListView;
import com.duowan.bi.wup.ZB.DraftAuthorInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.wup.CachePolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class UserDraftListActivity extends BiBaseActivity {
    TextView nicknameView;
    private TextView userIdView;
    private TextView likeNumView;
    private SimpleDraweeView iconView;
    private LinearLayout likeLayout;
    private DraftAuthorInfo authorInfo;
    /**
     * Paging cursor: 0 means the first page, -1 means there are no more pages, and any other value
     * is the id sent with the next draft request; loadList stores every id it is given here.
     */
    long nextBeginId = 0;
    private long userId = 0;
    PtrClassicFrameLayout ptrLayout;
    PinnedTabListView listView;
    DraftListAdapter adapter;
    private Intent settingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; the three onEventMainThread subscribers receive
        // events only between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean initLayout() {
        authorInfo = (DraftAuthorInfo) getIntent().getSerializableExtra("auto_info");
        userId = getIntent().getLongExtra("user_id", 0);
        // Both extras are required: if the serialized author info is absent or the user id is the
        // default 0, this returns false before any content view is set, and the view fields used
        // in initData are never assigned.
        if (authorInfo == null || userId == 0) {
            return false;
        }

        setContentView(R.layout.square_user_draft_list_activity);
        setActionBarTitle(authorInfo.sNickname);

        // Inflated without a parent and added as a list header, so the profile block scrolls
        // together with the drafts.
        View topView = LayoutInflater.from(UserDraftListActivity.this).inflate(R.layout.user_draft_list_header_layout,null);
        nicknameView = (TextView) topView.findViewById(R.id.nickname_tv);
        userIdView = (TextView) topView.findViewById(R.id.userid_tv);
        iconView = (SimpleDraweeView) topView.findViewById(R.id.default_user_icon_sv);
        likeNumView = (TextView) topView.findViewById(R.id.tv_me_received_like_num);
        likeLayout = (LinearLayout) topView.findViewById(R.id.received_like_layout);

        ptrLayout = findView(R.id.ptr_layout);
        listView = findView(R.id.user_draft_listview);
        listView.addHeaderView(topView);
        listView.init();
        return true;
    }

    @Override
    public void initData() {
        nicknameView.setText(authorInfo.sNickname);
        iconView.setImageURI(Uri.parse(authorInfo.sIcon));
        // The label is followed by the numeric id, e.g. id 12345 gives the label then "12345".
        userIdView.setText("装B账号：" + String.valueOf(userId));

        // Kept in a field because the event handlers below update drafts in this adapter in place.
        listView.setAdapter(adapter = new DraftListAdapter(this, 2));
        loadList(nextBeginId, CachePolicy.CACHE_NET);
    }

    @Override
    public void initListeners() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 makes loadList treat the request as a first page, so user info is
                // fetched again along with the drafts.
                nextBeginId = 0;
                loadList(nextBeginId, CachePolicy.CACHE_NET);
            }
        });
        listView.setOnLoadMoreListener(new PinnedTabListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadList(nextBeginId, CachePolicy.CACHE_NET);
            }
        });
    }

    public void setReceivedLikeNum(int num) {
        String likeStr = CommonUtils.formatCount(num);
        likeNumView.setText(likeStr);
    }

    @Override
    public void onClickRightImage(View view) {
        settingIntent = new Intent(UserDraftListActivity.this, SettingActivity.class);
        startActivity(settingIntent);
    }

    // 加载列表数据
    void loadList(long beginId, CachePolicy cachePolicy) {
        // Trace: beginId -1 marks the list as having no more items and sends nothing; 0 shows no
        // loading footer and sends the draft request plus a UserInfoRequest; any other id, e.g.
        // 37, shows the loading-more footer and sends only the draft request, with iRequest left
        // null.
        nextBeginId = beginId;
        LogUtils.log("mNextBeginId: " + nextBeginId);
        if (beginId == -1) { // 无更多数据
            listView.setNoMore();
            return;
        } else if (beginId != 0) {
            listView.setLoadingMore();
        }

        UserDraftRequest request = new UserDraftRequest(beginId, userId);
        UserInfoRequest iRequest = null;
        if (beginId == 0) {
            iRequest = new UserInfoRequest(userId);
        }
        // The callback receives the same beginId the requests were built with.
        UserDraftDataCallback cb = new UserDraftDataCallback(UserDraftListActivity.this, beginId);
        fetchDataWithPolicy(cb, cachePolicy, request, iRequest);
    }

    @Subscribe
    public void onEventMainThread(DraftHolder holder) {
        if (holder != null && holder.draft != null) {
            // true for a DraftHolder event, false for a DraftCommentRemovedHolder event; otherwise both
            // update the matching draft in the list.
            adapter.updateCommentCount(holder.draft, true);
        }
    }

    @Subscribe
    public void onEventMainThread(DraftCommentRemovedHolder holder) {
        if (holder != null && holder.draft != null) {
            adapter.updateCommentCount(holder.draft, false);
        }
    }

    @Subscribe
    public void onEventMainThread(DraftRangeHolder holder) {
        if (holder != null) {
            // The header like count is refreshed only when the changed draft belongs to the user
            // shown here; the adapter is updated from startIndex either way.
            if (userId == holder.draft.lUid) {
                setReceivedLikeNum(holder.draft.tAuthorInfo.iLikeNum);
            }
            adapter.updateOperate(holder.draft, holder.startIndex);
        }
    }

}
