/*
 * Shows one draft with its author header, vote counts and a paged comment list, and lets the user
 * vote, follow the author, report or delete the draft, and post a comment or reply with at most
 * one picture. initLayout reads the intent and binds every view. initData relies on those views:
 * it binds the draft carried in the intent, then starts a follow-relation fetch and the first
 * comment page. Server results go to callback objects that are handed this activity. The fields
 * draft, relationState, uploading, isSelf and the reply target are shared by onClick, the EventBus
 * handlers and those callbacks. A comment goes through submitComment and then either straight to
 * publishComment or through picture preparation and upload first.
 */
package com.duowan.bi.square;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.draft.EmptyTag;
import com.duowan.bi.draft.KindTimeHolder;
import com.duowan.bi.request2.DraftDetailRequest;
import com.duowan.bi.request2.ModRelationRequest;
import com.duowan.bi.request2.PostCommentRequest;
import com.duowan.bi.request2.PostLikeRequest;
import com.duowan.bi.request2.RelationRequest;
import com.duowan.bi.request2.RemoveDraftRequest;
import com.duowan.bi.square.view.CommentAddPictureView;
import com.duowan.bi.utils.AppUtils;
import com.duowan.bi.utils.DateFormatUtils;
import com.duowan.bi.utils.DialogUtils;
import com.duowan.bi.utils.DimenUtils;
import com.duowan.bi.utils.KeyboardUtils;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.utils.uploader.MultiPicUploadTask;
import com.duowan.bi.view.ConfirmDialog;
import com.duowan.bi.view.PinnedTabListView;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.DraftBarInfo;
import com.duowan.bi.wup.ZB.UserProfile;
import com.duowan.taf.jce.JceInputStream;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.WupClient;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class DraftDetailActivity extends BiBaseActivity implements View.OnClickListener {
    /**
     * The draft header is added to this list as a header view, so the header scrolls together with
     * the comments.
     */
    PinnedTabListView commentListView;
    PtrClassicFrameLayout ptrFrameLayout;
    CommentAddPictureView commentAddPicView;
    EditText commentEt;
    private TextView userNameTv;
    TextView commentNumTv, likeNumTv, dislikeNumTv;
    private TextView createTimeTv;
    private TextView contentTv;
    private TextView addedPicNumTv;
    TextView relationTypeTv;
    private TextView barTopicTv;
    private ImageView genderIv;
    private SimpleDraweeView userIcon, userTitleSdv;
    private LinearLayout picArea;
    private MultiPicUploadTask picUploadTask;
    PopupWindow moreMenuPopup;
    PopupWindow followToastPopup;

    View commentBtn, commentEtShade;
    private View likeBtn, dislikeBtn, postCommentBtn, officialAcceptView, addPicHandle, moreLayout, removeLayout, commentInputOutside;

    /**
     * Read from the intent and passed unchanged to every DraftDetailRequest; 0 when the extra is
     * absent.
     */
    int draftDetailReqType = 0;
    /**
     * Copied from draft.lUid in bindDraft and used as the target of the relation and follow
     * requests; stays 0 while no draft has been bound.
     */
    long authorUid = 0;

    /**
     * Bit field whose lowest bit is the follow flag; updateFollowButton stores it, and followUser
     * and the KindTimeHolder handler read it.
     */
    private int relationState = 0;

    /**
     * Begin id of the most recent page request, recorded by loadDraftList before the request is
     * sent.
     */
    long lastBeginId;

    /**
     * replyCommentId and replyUid are both 0 for a plain comment; setReplyTarget fills them and
     * clearComment resets them.
     */
    private long draftId = 0L, commentId = 0L, replyCommentId = 0L, replyUid = 0L;
    private boolean fromComment = false;
    /**
     * uploading is set once a comment submission starts; while it is true, the send button stays
     * disabled and the shade, picture handle and post button ignore taps. isSelf is recomputed on
     * each bindDraft.
     */
    boolean uploading = false, isSelf = false;
    private String replyNickname = null;
    Draft draft = null;
    DraftCommentAdapter commentAdapter = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with RESULT_OK is handled; an empty or missing "select_result"
        // list leaves the current pictures untouched.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                if (result != null && result.size() > 0) {
                    commentAddPicView.setPictureList(result);
                    // Pictures alone are enough to post, so the send button state is re-evaluated
                    // after they are set.
                    updateSendButton();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    private void handlePermissionResult(int requestCode, int[] grantResults) {
        // Only request 3009 is handled, and only the first grant result is checked.
        if (requestCode == 3009) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许
                commentAddPicView.openImageSelector();
            } else {
                //拒绝
                if (System.currentTimeMillis() - commentAddPicView.updateStamp > 1000L) {
                    ToastHelper.showError("下次允许我们访问相册好吗？\n否则发不了图耶！");
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setMessage("您关闭了访问相册的权限！去手机设置中修改吧~")
                            .setLeftButtonText("去设置").setRightButtonText("取消");
                    confirmDialog.setOnButtonClickListener(new DraftDialogClickListener(this));
                    confirmDialog.show();
                }
            }
        }
    }

    @Override
    protected void onReturnClick() {
        KeyboardUtils.hideKeyboard(this, commentEt);
        // Leaves at once when nothing has been typed or picked; otherwise asks before throwing the
        // draft comment away.
        if (TextUtils.isEmpty(commentEt.getText().toString()) && !commentAddPicView.hasPictures()) {
            super.onBackPressed();
            return;
        }
        DialogUtils.showSimpleDialog(this, null, "确认放弃评论内容？", "不发了", "继续编辑");
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open picture panel. During an upload it leaves without asking;
        // otherwise it confirms only when text or pictures would be lost.
        if (commentAddPicView.getVisibility() == View.VISIBLE) {
            commentAddPicView.setVisibility(View.GONE);
        } else if (uploading) {
            super.onBackPressed();
        } else {
            if (TextUtils.isEmpty(commentEt.getText().toString()) && !commentAddPicView.hasPictures()) {
                super.onBackPressed();
            } else {
                DialogUtils.showSimpleDialog(this, null, "确认放弃评论内容？", "不发了", "继续编辑");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // commentEt is still null when initLayout returned early, so the keyboard call is guarded.
        if (commentEt != null) {
            KeyboardUtils.hideKeyboard(this, commentEt);
        }
    }

    public void readIntent() {
        draft = (Draft) getIntent().getSerializableExtra("draft");
        fromComment = getIntent().getBooleanExtra("comment", false);
        draftDetailReqType = getIntent().getIntExtra("draft_detail_req_type", 0);
        commentId = getIntent().getLongExtra("comment_id", 0);
        draftId = getIntent().getLongExtra("draft_id", 0);
    }

    @Override
    public boolean initLayout() {
        readIntent();
        // A missing or zero draft_id stops setup before any content view is set, so none of the
        // view fields are bound.
        if (draftId == 0) {
            return false;
        }
        setContentView(R.layout.square_draft_detail_activity);
        postCommentBtn = findView(R.id.draft_btn_post_comment);
        addedPicNumTv = findView(R.id.comment_added_pic_num_tv);
        commentListView = findView(R.id.draft_comment_listview);
        ptrFrameLayout = findView(R.id.ptr_frame_layout);
        addPicHandle = findView(R.id.comment_add_pic_handle);
        commentAddPicView = findView(R.id.comment_add_pic_view);
        commentEt = findView(R.id.draft_comment_et);
        commentEtShade = findView(R.id.draft_comment_et_shade);
        commentInputOutside = findView(R.id.comment_input_outside);
        View headerView = LayoutInflater.from(this).inflate(R.layout.draft_detail_header_layout, null);
        likeBtn = headerView.findViewById(R.id.btn_like);
        dislikeBtn = headerView.findViewById(R.id.btn_dislike);
        commentBtn = headerView.findViewById(R.id.btn_comment);
        likeNumTv = (TextView) headerView.findViewById(R.id.draft_like_num_tv);
        dislikeNumTv = (TextView) headerView.findViewById(R.id.draft_dislike_num_tv);
        commentNumTv = (TextView) headerView.findViewById(R.id.draft_comment_num_tv);
        createTimeTv = (TextView) headerView.findViewById(R.id.create_time);
        picArea = (LinearLayout) headerView.findViewById(R.id.pic_area);
        userNameTv = (TextView) headerView.findViewById(R.id.user_name);
        userIcon = (SimpleDraweeView) headerView.findViewById(R.id.user_icon);
        userTitleSdv = (SimpleDraweeView) headerView.findViewById(R.id.user_title_sdv);
        contentTv = (TextView) headerView.findViewById(R.id.draft_content);
        officialAcceptView = headerView.findViewById(R.id.official_accept);
        relationTypeTv = (TextView) headerView.findViewById(R.id.relation_type_tv);
        genderIv = (ImageView) headerView.findViewById(R.id.iv_user_gender);
        barTopicTv = (TextView) headerView.findViewById(R.id.tv_bar_topic_text);
        commentListView.addHeaderView(headerView);
        if (fromComment) {
            // When the screen was opened for commenting, the keyboard is brought up 600 ms later
            // through CommentKeyboardRunnable.
            commentListView.postDelayed(new CommentKeyboardRunnable(this), 600l);
        }

        showRightImage(R.drawable.draft_detail_more_menu);
        View moreMenuView = View.inflate(this, R.layout.draft_detail_popup_menu_layout, null);
        // The popup is created focusable, so it takes touches while shown.
        moreMenuPopup = new PopupWindow(moreMenuView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        moreMenuPopup.setTouchable(true);
        moreMenuPopup.setOutsideTouchable(true);
        // A background drawable (here an empty one) lets PopupWindow dismiss on outside touches.
        moreMenuPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        moreLayout = moreMenuView.findViewById(R.id.rl_more_layout);
        removeLayout = moreMenuView.findViewById(R.id.rl_remove_layout);

        View followToastView = LayoutInflater.from(this).inflate(R.layout.follow_toast_layout, (ViewGroup) findViewById(R.id.main_layout), false);
        followToastPopup = new PopupWindow(followToastView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        followToastPopup.setTouchable(true);
        followToastPopup.setOutsideTouchable(true);
        followToastPopup.setBackgroundDrawable(new BitmapDrawable());

        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, which feeds the two onEventMainThread
        // handlers.
        EventBus.getDefault().register(this);
        setActionBarTitle("详情");
        commentAddPicView.setHostViews(this, addedPicNumTv);
        // A comment can carry at most one picture.
        commentAddPicView.setMaxCount(1);
        commentListView.setAdapter(commentAdapter = new DraftCommentAdapter(this, draft));
        // Binds the draft from the intent right away, when there is one (bindDraft ignores null),
        // so the header shows before the network reply arrives.
        bindDraft(draft);
        showLoading();
        // Despite its name, loadComments sends the follow-relation request; the first comment page
        // comes from loadDraftList(0).
        loadComments();
        loadDraftList(0);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        userIcon.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        postCommentBtn.setOnClickListener(this);
        likeBtn.setOnClickListener(this);
        dislikeBtn.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        removeLayout.setOnClickListener(this);
        relationTypeTv.setOnClickListener(this);
        userTitleSdv.setOnClickListener(this);
        addPicHandle.setOnClickListener(this);
        commentEtShade.setOnClickListener(this);
        barTopicTv.setOnClickListener(this);
        ptrFrameLayout.setOnClickListener(this);
        // Pull-to-refresh is delegated to PtrRefreshHandler, which receives this activity.
        ptrFrameLayout.setPtrHandler(new PtrRefreshHandler(this));
        ptrFrameLayout.setOnClickListener(this);
        commentEt.addTextChangedListener(new CommentTextWatcher());
        commentListView.setExtralScrollListener(new DraftListScrollListener(this));
        commentListView.setOnLoadMoreListener(new DraftLoadMoreListener(this));
    }

    public void updateSendButton() {
        // Send is enabled only when there is text or at least one picture and no upload is
        // running; for example, with empty text, one picture and uploading false it is enabled.
        if ((TextUtils.isEmpty(commentEt.getText().toString()) && !commentAddPicView.hasPictures()) || uploading) {
            postCommentBtn.setEnabled(false);
        } else {
            postCommentBtn.setEnabled(true);
        }
    }

    public void bindDraft(Draft draft) {
        // A null draft changes nothing, so the header keeps whatever it showed before.
        if (draft != null) {
            this.draft = draft;
            authorUid = draft.lUid;
            UserProfile userProfile = UserSession.getProfile();
            // Viewing your own draft swaps the report entry for a delete entry and sets isSelf,
            // which in turn stops loadComments from asking for a relation.
            if (UserSession.isLogined() && userProfile != null && userProfile.tId != null && userProfile.tId.lUid == draft.lUid) {
                moreLayout.setVisibility(View.GONE);
                removeLayout.setVisibility(View.VISIBLE);
                isSelf = true;
            } else {
                removeLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.VISIBLE);
                isSelf = false;
            }
            if (this.draft.tAuthorInfo != null) {
                // Gender value 0 selects the male icon; every other value selects the female icon.
                if (this.draft.tAuthorInfo.eGender == 0) {
                    genderIv.setImageResource(R.drawable.icon_male);
                } else {
                    genderIv.setImageResource(R.drawable.icon_female);
                }
                if (!TextUtils.isEmpty(this.draft.tAuthorInfo.sTitleUrl)) {
                    userTitleSdv.setImageURI(Uri.parse(this.draft.tAuthorInfo.sTitleUrl));
                }
            }
            // vExt holds a serialized DraftBarInfo decoded with JceInputStream; the topic label is
            // shown only when the decoded name is non-empty. A decoding failure is only logged and
            // leaves the label as it was.
            if (this.draft.vExt != null && this.draft.vExt.length > 0) {
                try {
                    DraftBarInfo barInfo = new DraftBarInfo();
                    JceInputStream is = new JceInputStream(this.draft.vExt);
                    barInfo.readFrom(is);
                    if (!TextUtils.isEmpty(barInfo.sName)) {
                        barTopicTv.setText(barInfo.sName);
                        barTopicTv.setVisibility(View.VISIBLE);
                    } else {
                        barTopicTv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            userNameTv.setText(draft.tAuthorInfo.sNickname);
            userIcon.setImageURI(Uri.parse(draft.tAuthorInfo.sIcon));
            // iPostTime is in seconds and is scaled to milliseconds for the formatter; for
            // example, 60 becomes 60000.
            createTimeTv.setText(DateFormatUtils.formatRelativeTime(draft.iPostTime * 1000L));
            contentTv.setText(draft.sContent);
            // A count of zero or less shows the word label instead of a number; for example, 12
            // shows "12".
            commentNumTv.setText(draft.iCommentNum > 0 ? String.valueOf(draft.iCommentNum) : "评论");
            // State 1 shows the official-accept marker; every other state hides it.
            if (draft.iState == 1) {
                officialAcceptView.setVisibility(View.VISIBLE);
            } else {
                officialAcceptView.setVisibility(View.GONE);
            }
            DraftListAdapter.DraftImageHelper.bindImages(this, draft, picArea);
            DraftListAdapter.bindVoteCounts(this.draft, likeNumTv, dislikeNumTv);
        }
    }

    private void loadComments() {
        RelationRequest relationRequest = null;
        // No relation is asked for on your own draft or when logged out; in those cases null is
        // passed on to both fetchData and RelationCallback.
        if (!isSelf && UserSession.isLogined()) {
            relationRequest = new RelationRequest(authorUid);
        }
        fetchData(new RelationCallback(this, relationRequest), CachePolicy.ONLY_NET, relationRequest);
    }

    final void updateFollowButton(int relationState) {
        this.relationState = relationState;
        // The follow button shows only while the follow bit is clear (states 0 and 2); states 1
        // and 3 hide it.
        if (this.relationState == 0 || this.relationState == 2) {
            relationTypeTv.setVisibility(View.VISIBLE);
            relationTypeTv.setBackgroundResource(R.drawable.bi_btn_yellow_bg_selector);
            relationTypeTv.setText("+关注");
            relationTypeTv.setTextColor(0xff262626);
        } else {
            relationTypeTv.setVisibility(View.GONE);
        }
    }

    final void showFollowToast() {
        // Drops the toast 5 dp to the left and lifts it by 2.2 times the button height; for
        // example, a 40 px tall button gives a vertical offset of -88 px.
        followToastPopup.showAsDropDown(relationTypeTv, -DimenUtils.dipToPixels(5, getResources().getDisplayMetrics()),
                -(int) (relationTypeTv.getMeasuredHeight() * 2.2f));
        Animation disappearAnimation = AnimationUtils.loadAnimation(this, R.anim.follow_btn_disappear);
        // The button fades out through its disappear animation, and DismissAnimationListener
        // handles the end of it.
        disappearAnimation.setAnimationListener(new DismissAnimationListener(this));
        relationTypeTv.startAnimation(disappearAnimation);
    }

    /**********************
     * 事件监听
     *********************/
    @Override
    public void onClick(View v) {
        if (v == userIcon) {
            UrlNavigator.openUserMomentListWithAuthor(this, draft.tAuthorInfo, draft.lUid);
        } else if (v == likeBtn) {
            if (UserSession.isLogined()) {
                // iOperate 0 means no vote, 1 liked, 2 disliked. The like button toggles between 0
                // and 1 and does nothing once the draft is disliked. Counts are changed and shown
                // before the request is sent.
                if (draft.iOperate == 0) {
                    draft.iLikeNum++;
                    draft.tAuthorInfo.iLikeNum++;
                    draft.iOperate = 1;
                    DraftListAdapter.bindVoteCounts(draft, likeNumTv, dislikeNumTv);
                    operateDraft(draft, 1);
                } else if (draft.iOperate == 1) {
                    draft.iLikeNum--;
                    draft.tAuthorInfo.iLikeNum--;
                    draft.iOperate = 0;
                    DraftListAdapter.bindVoteCounts(draft, likeNumTv, dislikeNumTv);
                    operateDraft(draft, 0);
                }
            } else {
                UrlNavigator.openLogin(this);
            }
        } else if (v == dislikeBtn) {
            if (UserSession.isLogined()) {
                // A dislike is possible only from the no-vote state and cannot be undone here.
                if (draft.iOperate == 0) {
                    draft.iDislikeNum++;
                    draft.iOperate = 2;
                    DraftListAdapter.bindVoteCounts(draft, likeNumTv, dislikeNumTv);
                    operateDraft(draft, 2);
                }
            } else {
                UrlNavigator.openLogin(this);
            }
        } else if (v == commentBtn) {
            KeyboardUtils.showKeyboard(this, commentEt);
        } else if (v == ptrFrameLayout) {
            // Tapping the list area hides the keyboard and the picture panel; the false flag keeps
            // any typed text and its reply target.
            clearComment(false);
            commentAddPicView.setVisibility(View.GONE);
        } else if (v == postCommentBtn && !uploading) {
            if (UserSession.isLogined()) {
                submitComment(commentEt.getText().toString(), replyCommentId, replyUid);
            } else {
                UrlNavigator.openLogin(this);
            }
        } else if (v == commentEtShade) {
            // The shade covers the input while the picture panel is open or an upload runs;
            // tapping it returns to text entry unless uploading.
            if (!uploading) {
                KeyboardUtils.showKeyboard(this, commentEt);
                commentEtShade.setVisibility(View.GONE);
                commentAddPicView.setVisibility(View.GONE);
                commentEt.requestFocus();
            }
        } else if (v == addPicHandle) {
            if (!uploading) {
                KeyboardUtils.hideKeyboard(this, commentEt);
                // The handle toggles the picture panel and the shade together, moving focus to the
                // shade so the input stops taking text.
                if (commentAddPicView.getVisibility() == View.VISIBLE) {
                    commentAddPicView.setVisibility(View.GONE);
                    commentEtShade.setVisibility(View.GONE);
                } else {
                    commentAddPicView.setVisibility(View.VISIBLE);
                    commentEtShade.setVisibility(View.VISIBLE);
                    commentEt.clearFocus();
                    commentEtShade.requestFocus();
                }
            }
        } else if (v == moreLayout) {
            if (UserSession.isLogined()) {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage("确定举报该动态");
                dialog.setLeftButtonText("取消").setRightButtonText("确定").setLeftButtonTextColor(0xff999999);
                dialog.setOnButtonClickListener(new ReportDialogListener(this));
                dialog.show();
            } else {
                UrlNavigator.openLogin(this);
            }
        } else if (v == barTopicTv) {
            // The bar info is decoded again from vExt, and the bar is opened only when decoding
            // succeeded.
            if (draft != null && draft.vExt != null && draft.vExt.length > 0) {
                DraftBarInfo barInfo = null;
                try {
                    barInfo = new DraftBarInfo();
                    JceInputStream is = new JceInputStream(this.draft.vExt);
                    barInfo.readFrom(is);
                } catch (Exception e) {
                    e.printStackTrace();
                    barInfo = null;
                }
                if (barInfo != null) {
                    DraftListAdapter.openBar(this, barInfo);
                }
            }
        } else if (v == userTitleSdv) {
            UserLevelActivity.start(this);
        } else if (v == removeLayout) {
            showDeleteDialog();
        } else if (v == relationTypeTv) {
            MobclickAgent.onEvent(this, "draftdetailfollowbtnclick");
            // Following needs both a logged-in session and a loaded profile; otherwise the login
            // screen opens.
            if (UserSession.isLogined() && UserSession.getProfile() != null) {
                followUser();
            } else {
                UrlNavigator.openLogin(this);
            }
        }
    }

    /**********************
     * 帮助方法
     *********************/
    private void followUser() {
        // lowest bit of the relation state marks that the author is followed
        int relationOpType = (relationState & 1) == 0 ? 1 : 2;
        // For example, state 2 gives operation 1 and state 3 gives operation 2.
        LogUtils.log("relationOpType: " + relationOpType);
        final ModRelationRequest req = new ModRelationRequest(relationOpType, authorUid, 1);
        fetchData(new FollowCallback(this, relationOpType, req), req);
    }

    private void operateDraft(Draft draft, int operate) {
        final PostLikeRequest request = new PostLikeRequest(draft.lDraftId, operate);
        // Sent straight through WupClient, tagged with this activity's hashCode, rather than
        // through fetchData; DraftLikeCallback gets the operation and the draft.
        WupClient.newRequest(hashCode(), request).execute(CachePolicy.ONLY_NET, new DraftLikeCallback(this, operate, draft));
    }

    void loadDraftList(long beginId) {
        LogUtils.log("getDraftList beginId: " + beginId);
        // A begin id of -1 marks that no pages are left, so only the end footer is shown and
        // nothing is requested.
        if (beginId == -1) {
            commentListView.showLoadMoreEnd();
            return;
        }
        // Begin id 0 is the first page, so the load-more footer is shown only for later pages.
        if (beginId != 0l) {
            commentListView.showLoadingMore();
        }
        showLoading();
        lastBeginId = beginId;
        // The request also carries commentId and the request type from the intent.
        DraftDetailRequest draftDetailRequest = new DraftDetailRequest(draftId, beginId, draftDetailReqType, commentId);
        fetchData(new DraftDetailCallback(this, beginId, draftDetailRequest), CachePolicy.ONLY_NET, draftDetailRequest);
    }

    final void scrollToReply() {
        int index = commentAdapter.findCommentPosition(commentId);
        // A position of 0 or a negative one is not scrolled to; a valid position is selected 200
        // ms later through ListSelectRunnable.
        if (index > 0) {
            commentListView.postDelayed(new ListSelectRunnable(this, index), 200l);
        }
    }

    /**
     * Makes the next submitted comment a reply. The ids are kept until clearComment resets them,
     * and the picture panel is closed so the keyboard can show.
     */
    public void setReplyTarget(long replyCommentId, long replyUid, String nickName) {
        replyNickname = nickName;
        this.replyCommentId = replyCommentId;
        this.replyUid = replyUid;
        commentEt.setHint("回复 " + nickName);
        commentEt.requestFocus();
        KeyboardUtils.showKeyboard(this, commentEt);
        commentAddPicView.setVisibility(View.GONE);
    }

    private void submitComment(String content, long toCommentId, long replyUid) {
        // Empty or whitespace-only text is accepted only when a picture is attached.
        if (TextUtils.isEmpty(content) || content.trim().equals("")) {
            if (!commentAddPicView.hasPictures()) {
                ToastHelper.showError("请输入点东西吧~");
                return;
            }
        }
        try {
            // The limit is on UTF-8 bytes and the text must stay under 450 bytes; for example, 100
            // CJK characters take 300 bytes and pass, while ASCII characters count one byte each.
            byte[] bytes = content.getBytes("UTF-8");
            if (bytes == null || bytes.length >= 450) {
                ToastHelper.showError("最多只能输入150个中文字哦！");
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        // From here the input is locked: uploading is set, the shade covers the input and the
        // picture panel closes before the network work starts.
        showLoading();
        commentBtn.setEnabled(false);
        uploading = true;
        commentEtShade.setVisibility(View.VISIBLE);
        commentAddPicView.setVisibility(View.GONE);
        ArrayList<String> pictures = commentAddPicView.getPictures();
        // With pictures, they are prepared and uploaded first; DraftImagePickCallback carries the
        // text and reply target on to that step.
        if (pictures.size() > 0) {
            uploadPics(content, toCommentId, replyUid, pictures);
        } else {
            publishComment(content, null, toCommentId, replyUid);
        }
    }

    private void uploadPics(final String content, final long toCommentId, final long replyUid, ArrayList<String> filePathList) {
        AppUtils.preparePictures(filePathList, new DraftImagePickCallback(this, content, toCommentId, replyUid));
    }

    void uploadPicsAndPublish(ArrayList<String> filePathList, final String content, final long toCommentId, final long replyUid) {
        picUploadTask = getPicUploadTask();
        picUploadTask.setPaths(filePathList);
        // DraftPicUploadCallback receives the same text and reply target for the publish that
        // follows the upload.
        picUploadTask.start(new DraftPicUploadCallback(this, content, toCommentId, replyUid));
    }

    private MultiPicUploadTask getPicUploadTask() {
        // One upload task is created lazily and reused for every submission; onDestroy resets it.
        if (picUploadTask == null) {
            picUploadTask = new MultiPicUploadTask(MultiPicUploadTask.PicServer.CDN);
        }
        return picUploadTask;
    }

    void publishComment(String content, ArrayList<String> pictures, long toCommentId, long replyUid) {
        // A null list becomes empty, so PostCommentRequest always gets a list.
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        PostCommentRequest request = new PostCommentRequest(draft.lDraftId, content, pictures, toCommentId, replyUid);
        fetchData(new PostCommentCallback(this), CachePolicy.ONLY_NET, request);
    }

    @Override
    public void onClickRightImage(View view) {
        moreMenuPopup.showAsDropDown(view);
    }

    private void showDeleteDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        // DraftMoreDialogListener receives both this activity and the dialog, so it can act on the
        // confirmation.
        confirmDialog.setTitle("提示").setMessage("你确定要删除这条投稿吗？").setRightButtonText("确定").setLeftButtonText("取消").setLeftButtonTextColor(0xff999999).setOnButtonClickListener(new DraftMoreDialogListener(this, confirmDialog)).show();
    }

    final void deleteDraft() {
        // Nothing is sent while no draft is bound; RemoveDraftCallback handles the reply.
        if (draft != null) {
            RemoveDraftRequest removeDraftRequest = new RemoveDraftRequest(draft.lDraftId);
            fetchData(new RemoveDraftCallback(this), CachePolicy.ONLY_NET, removeDraftRequest);
        }
    }

    void clearComment(boolean force) {
        boolean hasText = !TextUtils.isEmpty(commentEt.getText().toString());
        // Without force, typed text and its reply target survive, and only an empty input resets
        // the hint and reply ids. The keyboard is hidden in every case.
        if (force || !hasText) {
            commentEt.setText("");
            commentEt.setHint("发评论");
            replyCommentId = 0;
            this.replyUid = 0;
            replyNickname = null;
        }
        KeyboardUtils.hideKeyboard(this, commentEt);
    }

    @Override
    protected void onDestroy() {
        // Unregistering happens before super so that no event reaches a destroyed activity;
        // resetting the upload task ends a pending picture upload.
        EventBus.getDefault().unregister(this);
        if (picUploadTask != null) {
            picUploadTask.reset();
        }
        super.onDestroy();
    }

    /**
     * EventBus回调
     *
     * @param emptyTag
     */
    @Subscribe
    public void onEventMainThread(EmptyTag emptyTag) {
        // Re-binds the current draft, which recomputes isSelf and the menu entries from the login
        // state, then asks for the relation again.
        if (emptyTag != null) {
            bindDraft(draft);
            loadComments();
        }
    }

    /**
     * 关注、取消关注事件
     *
     * @param kindTimeHolder
     */
    @Subscribe
    public void onEventMainThread(KindTimeHolder kindTimeHolder) {
        if (kindTimeHolder != null) {
            // Kind 1 sets the follow bit and any other kind clears it; for example, state 2 with
            // kind 1 becomes 3 and hides the button, while 3 with another kind becomes 2 and shows
            // it.
            if (kindTimeHolder.kind == 1) {
                updateFollowButton(relationState | 1);
            } else {
                updateFollowButton(relationState & ~1);
            }
        }
    }

    /**********************
     * 内部类
     *********************/

    public class CommentTextWatcher implements TextWatcher {
        private int maxLength = 450;


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each edit re-evaluates the send button and adds a LayoutSizeListener on the input's
            // view tree.
            updateSendButton();
            commentEt.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(DraftDetailActivity.this));
        }
    }
}
