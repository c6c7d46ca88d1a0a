package com.duowan.bi.square;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.custom.UserMsgMainActivity;
import com.duowan.bi.draft.DraftCountHolder;
import com.duowan.bi.draft.DraftHolder;
import com.duowan.bi.draft.DraftRangeHolder;
import com.duowan.bi.draft.DraftRemovedHolder;
import com.duowan.bi.draft.DraftCommentRemovedHolder;
import com.duowan.bi.request2.MsgNumRequest;
import com.duowan.bi.request2.UserDraftRequest;
import com.duowan.bi.request2.UserInfoRequest;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.utils.PrefsUtils;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.view.PinnedTabListView;
import com.duowan.bi.wup.ZB.UserProfile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.wup.CachePolicy;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Shows the signed-in user's profile header, the unread message badge and a paged list of their
 * drafts. It is kept current from UserSession and from the holder events handled below.
 */
public class MeActivity extends BiBaseActivity implements View.OnClickListener {

    private Intent intent;

    private View headerLayout;
    private TextView nicknameTv;
    private ImageView genderIv;
    private TextView useridTv;
    private TextView receivedLikeNum;
    private SimpleDraweeView userIcon;

    TextView unreadMsgNum;
    PinnedTabListView draftListView;
    View draftLayout;
    PtrClassicFrameLayout ptrLayout;
    DraftListAdapter adapter;
    private Button contributeBtn;

    /**
     * Paging cursor for drafts. 0 means the first page, which also fetches user info. -1 means
     * there is no more data. Any other value loads the page starting at that id.
     */
    long nextBeginId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the matching call in onDestroy; keep the two in step.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        MobclickAgent.onEvent(this, "melaunch");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read again on every resume, so a count changed on another screen shows on return. A
        // value of 0 or less hides the badge.
        int unreadCommentCount = PrefsUtils.getIntByResId(R.string.pref_key_unread_msg_num_i, 0);
        LogUtils.log("unreadCommentCount " + unreadCommentCount);
        unreadMsgNum.setVisibility(unreadCommentCount > 0 ? View.VISIBLE : View.GONE);
        unreadMsgNum.setText(String.valueOf(unreadCommentCount));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean initView() {
        setContentView(R.layout.square_me_activity);

        showRightImage(R.drawable.square_me_setting);
        setActionBarTitle("我");

        // Inflated with no parent and added as a list header, so its views are looked up on this
        // view, not on the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.square_me_header_layout, null);
        receivedLikeNum = (TextView) view.findViewById(R.id.tv_me_received_like_num);
        headerLayout = view.findViewById(R.id.me_header_layout);
        nicknameTv = (TextView) view.findViewById(R.id.nickname_tv);
        genderIv = (ImageView) view.findViewById(R.id.gender_iv);
        useridTv = (TextView) view.findViewById(R.id.userid_tv);
        unreadMsgNum = (TextView) view.findViewById(R.id.unread_msg_num);
        userIcon = (SimpleDraweeView) view.findViewById(R.id.user_icon_sv);

        ptrLayout = (PtrClassicFrameLayout) findView(R.id.ptr_layout);
        contributeBtn = (Button) findView(R.id.contribute_btn);
        draftLayout = findView(R.id.goto_draft_layout);
        draftListView = (PinnedTabListView) findView(R.id.me_draft_listview);

        draftListView.addHeaderView(view);

        draftListView.showLoadingFooter();
        return true;
    }

    @Override
    public void initData() {
        if (UserSession.isLogined()) {
            UserProfile profile = UserSession.getProfile();
            // Without tBase the header stays empty, no adapter is set and no drafts are loaded.
            if (profile.tBase != null) {
                nicknameTv.setText(profile.tBase.sNickname);

                userIcon.setImageURI(Uri.parse(profile.tBase.sIcon));
                useridTv.setText("装B号：" + profile.tId.lUid);

                setReceivedLikeNum(profile.tBase.iLikeNum);

                // The adapter is created only on this path; the event handlers below use it.
                draftListView.setAdapter(adapter = new DraftListAdapter(this, 2));
                loadDrafts(nextBeginId, CachePolicy.CACHE_NET);

                initActionBar();
                // eGender 0 shows the male icon; any other value shows the female one.
                if (profile.tBase.eGender == 0) {
                    genderIv.setImageResource(R.drawable.icon_male);
                } else {
                    genderIv.setImageResource(R.drawable.icon_female);
                }

            }
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {
        contributeBtn.setOnClickListener(this);
        findViewById(R.id.btn_unread_msg).setOnClickListener(this);

        ptrLayout.setPtrHandler(new MePtrHandler(this));
        draftListView.setOnLoadMoreListener(new MeLoadMoreListener(this));
    }

    @Override
    public void onClickRightImage(View view) {
        intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    public void setReceivedLikeNum(int likeNum) {
        receivedLikeNum.setText(CommonUtils.formatCount(likeNum));
    }

    final void initActionBar() {
        MsgNumRequest request = new MsgNumRequest(2);
        fetchDataWithPolicy(new UnreadMsgCallback(this), CachePolicy.ONLY_NET, request);
    }

    /**
     * With -1 nothing is sent and only "no more data" shows. With 0 the first page and user info
     * go out together. Later pages show the loading-more footer first. The callback gets beginId
     * so it can tell the first page from later ones. targetUid stays 0 when there is no profile.
     */
    void loadDrafts(long beginId, CachePolicy policy) {
        nextBeginId = beginId;
        LogUtils.log("mNextBeginId: " + nextBeginId);
        long targetUid = 0;
        UserProfile profile = UserSession.getProfile();
        if (profile != null) {
            targetUid = profile.tId.lUid;
        }

        if (beginId == -1) {
            draftListView.showNoMoreData();
        } else {
            if (beginId != 0) {
                draftListView.showLoadingMore();
            }
            UserDraftRequest request = new UserDraftRequest(beginId, targetUid);

            // the user info is only requested together with the first page
            UserInfoRequest infoRequest = null;
            if (beginId == 0) {
                infoRequest = new UserInfoRequest(targetUid);
            }
            fetchDataWithPolicy(new UserInfoCallback(this, beginId), policy, request, infoRequest);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contribute_btn:
                // When logged in, the contribute button just closes this screen; otherwise it
                // opens login.
                if (UserSession.isLogined()) {
                    finish();
                } else {
                    UrlNavigator.openLogin(this);
                }
                break;
            case R.id.btn_unread_msg:
                MobclickAgent.onEvent(this, "mecommentitemclick");
                startActivity(new Intent(this, UserMsgMainActivity.class));
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(DraftRangeHolder holder) {
        if (holder != null && holder.draft != null) {
            UserProfile profile = UserSession.getProfile();
            // The like count is copied into the saved profile only when the draft belongs to the
            // current user. The adapter is updated for every draft.
            if (profile != null && profile.tId != null && profile.tId.lUid == holder.draft.lUid) {
                if (profile.tBase != null) {
                    profile.tBase.iLikeNum = holder.draft.tAuthorInfo.iLikeNum;
                    UserSession.saveProfile(profile);
                }
                setReceivedLikeNum(holder.draft.tAuthorInfo.iLikeNum);
            }
            adapter.updateOperate(holder.draft, holder.startIndex);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(DraftCountHolder holder) {
        if (holder != null && holder.draft != null) {
            // The new draft goes at the top, and the top layout replaces the "go to drafts"
            // layout.
            adapter.insertDraft(holder.draft, 0, false);
            findViewById(R.id.layout_draft_top).setVisibility(View.VISIBLE);
            draftLayout.setVisibility(View.GONE);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(DraftRemovedHolder holder) {
        if (holder != null) {
            // A reload always restarts from the first page and skips the cache, so user info is
            // fetched again too.
            loadDrafts(0, CachePolicy.ONLY_NET);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(DraftHolder holder) {
        if (holder != null && holder.draft != null) {
            // A comment added (DraftHolder) raises the draft's comment count; one removed lowers it.
            adapter.updateCommentCount(holder.draft, true);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(DraftCommentRemovedHolder holder) {
        if (holder != null && holder.draft != null) {
            adapter.updateCommentCount(holder.draft, false);
        }
    }
}
