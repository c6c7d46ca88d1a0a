/*
 * Backs a list of square drafts, mapping each Draft's iType to one of three row layouts (regular
 * draft, top topic header, ad) and binding it through view holders stored as view tags and reused
 * on recycling. A row's bar info is decoded from the draft's vExt bytes again on each bind and
 * each click. Vote taps change the Draft in place, redraw the counts at once and then send a like
 * request with a LikeResultCallback, while updateOperate lets other screens push vote changes back
 * into matching rows. DraftImageHelper sizes and loads the picture strip, and openBar routes a bar
 * either to the main page or to its topic page.
 */
package com.duowan.bi.square;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.bi.BiApplication;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.event.BarSelectedEvent;
import com.duowan.bi.request2.PostLikeRequest;
import com.duowan.bi.utils.AppContextUtils;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.DateFormatUtils;
import com.duowan.bi.utils.DimenUtils;
import com.duowan.bi.utils.ScreenUtils;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.utils.UrlStringUtils;
import com.duowan.bi.view.ConfirmDialog;
import com.duowan.bi.view.ExpandableTextView;
import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.DraftBarInfo;
import com.duowan.bi.wup.ZB.UserProfile;
import com.duowan.taf.jce.JceInputStream;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.WupClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 草稿列表适配器
 */
public class DraftListAdapter extends BaseAdapter {
    /**
     * ITEM展示类型
     */
    // 常规草稿
    private static final int ITEM_DRAFT = 0;
    // 顶部类型
    private static final int ITEM_TOP_TOPIC_HEADER = 1;
    // 广告
    private static final int ITEM_AD = 2;

    /**
     * Declared view type count; getItemViewType returns Draft.iType directly, so every iType must
     * lie in 0 to 19 for the list's recycling to accept it, and only 0, 1 and 2 get their own
     * layouts.
     */
    private static final int ITEM_VIEW_TYPE_COUNT = 20;

    /**
     * Edge length in pixels of a single thumbnail, 180dp converted with the application's display
     * metrics when the class loads; at density 2 this is 360 px.
     */
    public static final int IMAGE_SIZE = DimenUtils.dipToPixels(180.f, BiApplication.getInstance().getDisplayMetrics());
    /**
     * Height cap for a single thumbnail, also 180dp, so the longer side of a one-image row always
     * ends up at this size.
     */
    public static final int IMAGE_MAX_HEIGHT = DimenUtils.dipToPixels(180.f,
            BiApplication.getInstance().getDisplayMetrics());

    static String REPORT_LABEL = "举    报";
    private static String CANCEL_LABEL = "取    消";

    /**
     * Divider style applied at the end of getView: 0 hides both dividers, 1 shows only the top
     * one, 2 shows only the bottom one except on the last row; any other value leaves a recycled
     * view's dividers as they were.
     */
    private int displayMode = 0;
    /**
     * When false, draft rows hide the bar name chip even if bar info decodes.
     */
    private boolean showBarName = true;
    /**
     * When false, the row-level click listeners on draft items, topic headers and ads are not
     * attached in getView.
     */
    private boolean clickable = true;
    /**
     * Expansion flags for row text, shared by all rows and handed with the row position to the
     * expandable text view.
     */
    private final SparseBooleanArray expandedStates;
    private ArrayList<Draft> drafts = new ArrayList<Draft>();

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setShowBarName(boolean showBarName) {
        this.showBarName = showBarName;
    }

    /**
     * Host activity used for inflating rows, navigation, dialogs and analytics events.
     */
    Activity activity;

    public DraftListAdapter(Activity activity, int displayMode) {
        this(activity, displayMode, new ArrayList<Draft>());
    }

    /**
     * Keeps the given list itself, not a copy, so later inserts, removals and clears act on the
     * caller's list.
     */
    public DraftListAdapter(Activity activity, int displayMode, ArrayList<Draft> drafts) {
        this.activity = activity;
        this.drafts = drafts;
        this.displayMode = displayMode;
        expandedStates = new SparseBooleanArray();
    }

    /**
     * Inserts at index after an optional clear; index must be between 0 and the current size, so
     * with clear only 0 works, otherwise ArrayList throws IndexOutOfBoundsException.
     */
    public void insertDraft(Draft draft, int index, boolean clear) {
        if (clear) {
            drafts.clear();
        }
        drafts.add(index, draft);
        notifyDataSetChanged();
    }

    /**
     * Appends newDrafts after the existing ones, or replaces the content when clear is true, then
     * refreshes the list.
     */
    public void setDrafts(List<Draft> newDrafts, boolean clear) {
        if (clear) {
            drafts.clear();
        }
        drafts.addAll(newDrafts);
        notifyDataSetChanged();
    }

    /**
     * Removes by equals on the Draft and does not notify the list, so the caller must call
     * notifyDataSetChanged; a null draft returns false without touching the list.
     */
    public boolean removeDraft(Draft draft) {
        return draft != null && drafts.remove(draft);
    }

    /**
     * Finds the first draft with the same lDraftId, moves its comment count by one and refreshes;
     * if no id matches, nothing changes and no refresh happens.
     */
    public void updateCommentCount(Draft draft, boolean increase) {
        for (int i = 0; i < drafts.size(); i++) {
            if (drafts.get(i).lDraftId == draft.lDraftId) {
                if (increase) {
                    drafts.get(i).iCommentNum++;
                } else {
                    drafts.get(i).iCommentNum--;
                }
                notifyDataSetChanged();
                break;
            }
        }
    }

    public boolean hasDrafts() {
        return drafts != null && drafts.size() > 0;
    }

    @Override
    public int getCount() {
        return drafts.size();
    }

    @Override
    public Object getItem(int position) {
        return getDraft(position);
    }

    /**
     * Bounds-checked lookup: a negative or too-large position gives null instead of throwing.
     */
    public Draft getDraft(int position) {
        return position >= 0 && position < drafts.size() ? drafts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever drafts are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The server-sent iType is the view type; it selects both the layout in getView and the
        // click action in handleItemClick.
        int viewType = drafts.get(position).iType;
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE_COUNT;
    }

    /**
     * Row click entry point; the position is checked only against the upper bound, and a negative
     * one reaches getDraft, which returns null, so nothing happens.
     */
    public void handleItemClick(int position) {
        if (position < drafts.size()) {
            Draft draft = getDraft(position);
            if (draft != null) {
                int itemViewType = draft.iType;
                DraftBarInfo draftBarInfo = null;
                // 话题(置顶)话题数据
                if (draft.vExt != null && draft.vExt.length > 0) {
                    // vExt holds a serialized DraftBarInfo; it is decoded only when non-empty, and
                    // any decode error leaves the bar info null instead of failing the click.
                    try {
                        JceInputStream inputStream = new JceInputStream(draft.vExt);
                        draftBarInfo = new DraftBarInfo();
                        draftBarInfo.readFrom(inputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                        draftBarInfo = null;
                    }
                }
                // Types other than 0, 1 and 2 match no case, so the click is ignored.
                switch (itemViewType) {
                    case ITEM_DRAFT:
                        // 常规草稿
                        UrlNavigator.openDraftDetail(activity, draft);
                        break;
                    // A header item with empty or bad vExt has no bar info, so its click is
                    // ignored.
                    case ITEM_TOP_TOPIC_HEADER:
                        if (draftBarInfo == null) {
                            break;
                        }
                        // 顶部类型 - 话题
                        MobclickAgent.onEvent(activity, "squarebarcardclickevent", draftBarInfo.sName);
                        // 跳转到话题
                        UrlNavigator.openTopic(activity, draftBarInfo, draftBarInfo.iBarId);
                        break;
                    case ITEM_AD:
                        // The URL tag serves only as the analytics label; an ad whose URL gives no
                        // tag is still opened but not counted.
                        String adName = UrlStringUtils.getUrlTag(draft.sUrl);
                        // 广告
                        if (!TextUtils.isEmpty(adName)) {
                            MobclickAgent.onEvent(activity, "squareadcardclickevent", adName);
                        }
                        UrlNavigator.openUrl(activity, draft.sUrl);
                        break;
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取当前type,根据type类型区分创建view
        int itemViewType = getItemViewType(position);
        // Indexes the list directly, so the position must be valid; unlike getDraft there is no
        // bounds check.
        Draft draft = drafts.get(position);
        // 顶部话题数据
        DraftBarInfo draftBarInfo = null;
        // Same vExt decoding as in handleItemClick, repeated on every bind, so a recycled row
        // always gets the bar info of its current draft.
        if (draft.vExt != null && draft.vExt.length > 0) {
            try {
                JceInputStream inputStream = new JceInputStream(draft.vExt);
                draftBarInfo = new DraftBarInfo();
                draftBarInfo.readFrom(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
                draftBarInfo = null;
            }
        }
        // Set by each known type so the shared divider step below can run; stays null for unknown
        // types.
        BaseViewHolder baseViewHolder = null;
        switch (itemViewType) {
            case ITEM_DRAFT: {
                // 常规草稿
                DraftViewHolder viewHolder = null;
                // A non-null convertView is taken to carry this type's holder, which holds because
                // the list recycles only views of the same reported type.
                if (convertView == null) {
                    // Unlike the other two layouts this one is inflated without the parent, so the
                    // root layout parameters from its XML are not applied.
                    convertView = LayoutInflater.from(activity).inflate(R.layout.square_draft_list_item, null);
                    viewHolder = new DraftViewHolder();
                    viewHolder.bind(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (DraftViewHolder) convertView.getTag();
                }
                baseViewHolder = viewHolder;
                // Cleared first because bindDraftViews sets the title icon only when the author
                // has a title URL; without this a recycled row would keep the previous author's
                // icon.
                viewHolder.userTitleIcon.setImageResource(R.drawable.transparent_bg);
                // recLikeText is passed in the genderText slot, so the received-like total is
                // written into it.
                bindDraftViews(activity, draft, viewHolder.userName, viewHolder.userIcon, viewHolder.createTime,
                        viewHolder.materialContent, viewHolder.commentCount, viewHolder.officialView,
                        viewHolder.recLikeText, viewHolder.genderIcon, expandedStates, position, draftBarInfo,
                        viewHolder.barTopicText, viewHolder.userTitleIcon);
                bindOfficialIcon(draft, viewHolder.officialTag);
                // 填充截图
                DraftImageHelper.bindImages(activity, draft, viewHolder.imageArea);
                bindVoteCounts(draft, viewHolder.likeCount, viewHolder.dislikeCount);

                // The menu is hidden only when the logged-in user's uid equals the draft's lUid;
                // logged-out users always see it.
                UserProfile currentUser = UserSession.getProfile();
                if (currentUser != null && currentUser.tId != null && currentUser.tId.lUid == draft.lUid) {
                    viewHolder.dropMenu.setVisibility(View.GONE);
                } else {
                    viewHolder.dropMenu.setVisibility(View.VISIBLE);
                    viewHolder.dropMenu.setOnClickListener(new DraftOptionsClickListener(this, draft));
                }

                // Listeners are created on every bind so each one captures the draft now shown in
                // this recycled row.
                viewHolder.likeButton.setOnClickListener(new DraftDetailClickListener(this, draft, viewHolder));
                viewHolder.dislikeButton.setOnClickListener(new DraftActionClickListener(this, draft, viewHolder));
                // Both vote buttons also carry the draft id as their tag.
                viewHolder.likeButton.setTag(draft.lDraftId);
                viewHolder.dislikeButton.setTag(draft.lDraftId);

                // Attached only when clickable; with clickable false no new row listener is set
                // here.
                if (clickable)
                    viewHolder.itemLayout.setOnClickListener(new ShareClickListener(this, draft));

                viewHolder.materialContent.setBtnExpandClickListener(new CommentClickListener(this, draft));
                viewHolder.commentButton.setOnClickListener(new CommentOrDetailClickListener(this, draft));
                viewHolder.userIcon.setOnClickListener(new AuthorClickListener(this, draft));
                // 点击话题
                viewHolder.barTopicText.setOnClickListener(new DraftBarTagClickListener(this, draftBarInfo));
                //爵位点击
                viewHolder.userTitleIcon.setOnClickListener(new UserLevelClickListener(this));
            }
                break;
            case ITEM_TOP_TOPIC_HEADER: {
                // 顶部类型 - 话题
                TopicHeaderViewHolder viewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.square_topic_header_layout, parent,
                            false);
                    viewHolder = new TopicHeaderViewHolder();
                    viewHolder.bind(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (TopicHeaderViewHolder) convertView.getTag();
                }
                baseViewHolder = viewHolder;
                // 图片
                viewHolder.themeImage.getHierarchy().setPlaceholderImage(R.color.bg_list_img_default_color);
                if (draft.vPic != null && draft.vPic.size() > 0) {
                    viewHolder.themeImage.setImageURI(Uri.parse(draft.vPic.get(0)));
                }
                // Both counts are hidden first, then shown only when bar info decoded and both the
                // user count and the picture count are above zero; 12 users with 0 pictures keeps
                // both hidden.
                viewHolder.userNumText.setVisibility(View.GONE);
                viewHolder.picNumText.setVisibility(View.GONE);
                // 信息 - 参与人数/图片数量
                if (draftBarInfo != null) {
                    viewHolder.userNumText.setText(String.valueOf(CommonUtils.formatCount(draftBarInfo.iUserNum)));
                    viewHolder.picNumText.setText(String.valueOf(CommonUtils.formatCount(draftBarInfo.iPicNum)));
                    if (draftBarInfo.iUserNum > 0 && draftBarInfo.iPicNum > 0) {
                        viewHolder.userNumText.setVisibility(View.VISIBLE);
                        viewHolder.picNumText.setVisibility(View.VISIBLE);
                    }
                }
                // The card listener gets draftBarInfo, which is null if decoding failed.
                if (clickable)
                    viewHolder.shadowView.setOnClickListener(new BarCardClickListener(this, draftBarInfo));
            }
                break;
            case ITEM_AD: {
                // 广告
                AdViewHolder viewHolderAd = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.square_ad_item_layout, parent, false);
                    viewHolderAd = new AdViewHolder();
                    viewHolderAd.bind(convertView);
                    convertView.setTag(viewHolderAd);
                } else {
                    viewHolderAd = (AdViewHolder) convertView.getTag();
                }
                baseViewHolder = viewHolderAd;
                if (draft.vPic != null && draft.vPic.size() > 0) {
                    viewHolderAd.adImage.setImageURI(Uri.parse(draft.vPic.get(0)));
                }
                // The close icon is wired on every bind regardless of clickable.
                viewHolderAd.cancelIcon.setOnClickListener(new DeleteAdClickListener(this));
                if (clickable) {
                    viewHolderAd.shadowView.setOnClickListener(new AdCardClickListener(this, draft));
                }
            }
                break;
            default:
                // Unknown types get a blank View, created once and reused as-is; it has no holder,
                // so the divider step is skipped.
                if (convertView == null) {
                    convertView = new View(activity);
                }
                break;
        }

        if (null != baseViewHolder) {
            // With mode 2 and five rows, rows 0 to 3 show the bottom divider and row 4 hides it.
            if (displayMode == 0) {
                baseViewHolder.topDivider.setVisibility(View.GONE);
                baseViewHolder.bottomDivider.setVisibility(View.GONE);
            } else if (displayMode == 1) {
                baseViewHolder.topDivider.setVisibility(View.VISIBLE);
                baseViewHolder.bottomDivider.setVisibility(View.GONE);
            } else if (displayMode == 2) {
                baseViewHolder.topDivider.setVisibility(View.GONE);
                if (position == drafts.size() - 1) {
                    baseViewHolder.bottomDivider.setVisibility(View.GONE);
                } else {
                    baseViewHolder.bottomDivider.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }

    /**
     * 显示官方认证标签
     * 
     * @param draft
     */
    private void bindOfficialIcon(Draft draft, ImageView imageView) {
        // A draft counts as official only when its author uid equals this fixed constant; a null
        // draft hides the tag.
        boolean offical = draft != null && 6233071L == draft.lUid;
        if (offical) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Like toggle with optimistic update: counts on the Draft and its author change first, host
     * activities get the new author total, the row is redrawn, then the request is sent. iOperate
     * 0 becomes 1 with vote case 1, 1 becomes 0 with vote case 0; any other state, such as 2 after
     * a dislike, does nothing. Logged-out users are sent to login instead.
     */
    void toggleLike(Draft draft, DraftViewHolder holder) {
        if (!UserSession.isLogined()) {
            UrlNavigator.openLogin(activity);
        } else {
            if (draft.iOperate == 0) {
                draft.iLikeNum++;
                // tAuthorInfo must be non-null here, since its like total is changed in step with
                // the draft's.
                draft.tAuthorInfo.iLikeNum++;
                draft.iOperate = 1;
                // Hosts of these two types receive the new author total; other activities are not
                // told.
                if (activity instanceof UserDraftListActivity) {
                    ((UserDraftListActivity) activity).setReceivedLikeNum(draft.tAuthorInfo.iLikeNum);
                }
                if (activity instanceof MeActivity) {
                    ((MeActivity) activity).setReceivedLikeNum(draft.tAuthorInfo.iLikeNum);
                }
                bindCollectCount(holder.recLikeText, draft.tAuthorInfo.iLikeNum);
                bindVoteCounts(draft, holder.likeCount, holder.dislikeCount);
                sendVoteRequest(draft, holder, 1);
            } else if (draft.iOperate == 1) {
                draft.iLikeNum--;
                draft.tAuthorInfo.iLikeNum--;
                draft.iOperate = 0;
                if (activity instanceof UserDraftListActivity) {
                    ((UserDraftListActivity) activity).setReceivedLikeNum(draft.tAuthorInfo.iLikeNum);
                }
                if (activity instanceof MeActivity) {
                    ((MeActivity) activity).setReceivedLikeNum(draft.tAuthorInfo.iLikeNum);
                }
                bindCollectCount(holder.recLikeText, draft.tAuthorInfo.iLikeNum);
                bindVoteCounts(draft, holder.likeCount, holder.dislikeCount);
                sendVoteRequest(draft, holder, 0);
            }
        }
    }

    /**
     * A dislike is recorded only from the neutral state 0, which becomes 2 and sends vote case 2;
     * an existing like or dislike is left as it is and no request is sent.
     */
    final void toggleDislike(Draft draft, DraftViewHolder holder) {
        if (!UserSession.isLogined()) {
            UrlNavigator.openLogin(activity);
        } else {
            if (draft.iOperate == 0) {
                draft.iDislikeNum++;
                draft.iOperate = 2;
                bindVoteCounts(draft, holder.likeCount, holder.dislikeCount);
                sendVoteRequest(draft, holder, 2);
            }
        }
    }

    /**
     * Asks for confirmation before reporting; ReportDialogClickListener receives the draft and
     * runs on confirm. Logged-out users are sent to login.
     */
    void showReportDialog(final Draft draft) {
        if (UserSession.isLogined()) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage("确定举报该动态");
            dialog.setCancelText("取消");
            dialog.setConfirmText("确定");
            dialog.setMessageColor(0xff999999);
            dialog.setOnConfirmListener(new ReportDialogClickListener(this, draft));
            dialog.show();
        } else {
            UrlNavigator.openLogin(activity);
        }
    }

    /**
     * The request is tagged with this adapter's hashCode and goes only to the network; the
     * callback gets the adapter, the draft and the vote case that was sent.
     */
    private void sendVoteRequest(Draft draft, DraftViewHolder holder, int voteCase) {
        PostLikeRequest request = new PostLikeRequest(draft.lDraftId, voteCase);
        WupClient.newRequest(hashCode(), request).execute(CachePolicy.ONLY_NET,
                new LikeResultCallback(this, draft, voteCase));
    }

    /**
     * Static so other screens can reuse it. When either count is positive both show numbers, so 3
     * likes and 0 dislikes shows 3 and 0; when neither is, both show the text labels instead. The
     * voted icon follows iOperate only for logged-in users: 1 marks the like, any other non-zero
     * value marks the dislike.
     */
    public static void bindVoteCounts(Draft draft, TextView likeCountView, TextView dislikeCountView) {
        if (draft.iLikeNum > 0 || draft.iDislikeNum > 0) {
            likeCountView.setText(String.valueOf(draft.iLikeNum));
            dislikeCountView.setText(String.valueOf(draft.iDislikeNum));
        } else {
            likeCountView.setText(draft.iLikeNum > 0 ? String.valueOf(draft.iLikeNum) : "赞");
            dislikeCountView.setText(draft.iDislikeNum > 0 ? String.valueOf(draft.iDislikeNum) : "踩");
        }
        if (draft.iOperate != 0 && UserSession.isLogined()) {
            if (draft.iOperate == 1) {
                likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.draft_btn_like_voted_ic, 0, 0, 0);
                dislikeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.draft_btn_dislike_unvote_ic, 0, 0, 0);
            } else {
                likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.draft_btn_like_unvote_ic, 0, 0, 0);
                dislikeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.draft_btn_dislike_voted_ic, 0, 0, 0);
            }
        } else {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.draft_btn_like_unvote_ic, 0, 0, 0);
            dislikeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.draft_btn_dislike_unvote_ic, 0, 0, 0);
        }
    }

    public static void bindCollectCount(TextView collectCountText, int count) {
        collectCountText.setText("共收到 " + CommonUtils.formatCount(count));
    }

    /**
     * Main-page bars are shown inside BiMainActivity: from any other activity it is started with
     * FLAG_ACTIVITY_CLEAR_TOP, and then a BarSelectedEvent with the bar id is posted on the
     * default EventBus. Any other bar opens its topic page. draftBarInfo must be non-null.
     */
    public static void openBar(Activity activity, DraftBarInfo draftBarInfo) {
        if (MainBarConfig.isMainPageBar(draftBarInfo.iBarId)) {
            if (!(activity instanceof BiMainActivity)) {
                Intent intent = new Intent();
                intent.setClass(activity, BiMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new BarSelectedEvent(null, draftBarInfo.iBarId));
        } else {
            UrlNavigator.openTopic(activity, draftBarInfo, draftBarInfo.iBarId);
        }
    }

    /**
     * Holder for regular draft rows; bind looks up each child by id once when the row is inflated,
     * after the base class has found the dividers.
     */
    class DraftViewHolder extends BaseViewHolder {
        LinearLayout imageArea;
        View itemLayout;
        SimpleDraweeView userIcon;
        // 用户爵位
        SimpleDraweeView userTitleIcon;
        TextView userName;
        ExpandableTextView materialContent;
        View likeButton;
        View dislikeButton;
        View commentButton;
        View officialView;

        View voteLayout;
        ImageView dropMenu;
        TextView likeCount;
        TextView dislikeCount;
        TextView commentCount;

        TextView createTime;

        TextView barTopicText;
        // 性别
        ImageView genderIcon;
        // 官方标签
        ImageView officialTag;
        // 获赞显示
        TextView recLikeText;

        @Override
        public void bind(View view) {
            super.bind(view);
            imageArea = (LinearLayout) view.findViewById(R.id.draft_img_area);
            itemLayout = view.findViewById(R.id.item_layout);
            userIcon = (SimpleDraweeView) view.findViewById(R.id.user_icon);
            userTitleIcon = (SimpleDraweeView) view.findViewById(R.id.user_title_sdv);
            userName = (TextView) view.findViewById(R.id.user_name);
            materialContent = (ExpandableTextView) view.findViewById(R.id.material_content);
            likeButton = view.findViewById(R.id.btn_like);
            dislikeButton = view.findViewById(R.id.btn_dislike);
            commentButton = view.findViewById(R.id.btn_comment);
            officialView = view.findViewById(R.id.official_accept);

            voteLayout = view.findViewById(R.id.layout_vote);
            dropMenu = (ImageView) view.findViewById(R.id.btn_drop_menu);
            likeCount = (TextView) view.findViewById(R.id.like_count);
            dislikeCount = (TextView) view.findViewById(R.id.dislike_count);
            commentCount = (TextView) view.findViewById(R.id.comment_count);

            createTime = (TextView) view.findViewById(R.id.create_time);
            barTopicText = (TextView) view.findViewById(R.id.tv_bar_topic_text);
            genderIcon = (ImageView) view.findViewById(R.id.iv_author_gender);
            officialTag = (ImageView) view.findViewById(R.id.iv_official_tag);
            recLikeText = (TextView) view.findViewById(R.id.tv_author_rec_like);
        }
    }

    public static class DraftImageHelper {

        /**
         * Sizes a single thumbnail from the w and h query parameters of its URL, keeping the
         * aspect ratio with the longer side at 180dp. With IMAGE_SIZE at 360 px, w=400 h=200 gives
         * 360×180 and w=200 h=400 gives 180×360; missing, non-positive or unparseable values keep
         * the 360×360 square.
         */
        public static void applyThumbSize(SimpleDraweeView imageView, String imageUrl) {
            Map<String, String> map = UrlStringUtils.parseParams(imageUrl);
            // 默认按1：1展示
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(IMAGE_SIZE, IMAGE_SIZE);
            layoutParams.height = layoutParams.width = IMAGE_SIZE;
            // 根据宽高显示
            if (map != null && map.size() > 0 && map.containsKey("w") && map.containsKey("h")) {
                try {
                    int width = Integer.valueOf(map.get("w"));
                    int height = Integer.valueOf(map.get("h"));
                    if (width > 0 && height > 0) {
                        // Equal width and height take the else branch and give a full square.
                        if (width > height) {
                            layoutParams.width = IMAGE_SIZE;
                            layoutParams.height = IMAGE_MAX_HEIGHT * height / width;
                        } else {
                            layoutParams.width = IMAGE_SIZE * width / height;
                            layoutParams.height = IMAGE_MAX_HEIGHT;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    layoutParams.height = layoutParams.width = IMAGE_SIZE;
                }
            }
            imageView.setLayoutParams(layoutParams);
        }

        /**
         * A null picture list hides the area; a non-null one, even an empty one, goes to
         * fillImageLayout, which hides the area when it is empty.
         */
        public static void bindImages(Activity activity, Draft draft, LinearLayout imageAreaLayout) {
            if (draft != null && draft.vPic != null) {
                imageAreaLayout.setVisibility(View.VISIBLE);
                fillImageLayout(activity, draft.vPic, imageAreaLayout);
            } else {
                imageAreaLayout.setVisibility(View.GONE);
            }
        }

        public static void fillImageLayout(Activity activity, ArrayList<String> images, LinearLayout imageAreaLayout) {
            int imageCount = images.size();
            // Old thumbnails are removed because the layout may come from a recycled row; the area
            // is then widened to the full screen width.
            imageAreaLayout.removeAllViews();
            // 重新设置LinearLayout的宽度
            imageAreaLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(activity),
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // One picture keeps its own aspect ratio through applyThumbSize; several pictures are
            // laid out as equal squares in one row.
            if (1 == imageCount) {
                SimpleDraweeView imageView = new SimpleDraweeView(activity);
                imageView.setVisibility(View.VISIBLE);
                String imageUrl = images.get(0);

                applyThumbSize(imageView, imageUrl);
                imageView.getHierarchy().setPlaceholderImage(R.color.bg_list_img_default_color);
                String url = UrlStringUtils.buildImageUrl(imageUrl, UrlStringUtils.EImgUrlSize.SIZE_300_300);
                loadImage(imageView, url);
                setImageClick(activity, imageView, images, 0);
                imageAreaLayout.addView(imageView);
            } else if (imageCount > 1) {
                for (int i = 0; i < imageCount; i++) {
                    String imageUrl = images.get(i);
                    // Empty URLs are skipped, but i still counts them, so the click index points
                    // into the original list and the square width uses the full count; three URLs
                    // with one empty give two squares, each one third wide.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        SimpleDraweeView imageView = new SimpleDraweeView(activity);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                computeImageWidth(imageCount), computeImageWidth(imageCount));
                        imageView.setLayoutParams(params);
                        imageView.getHierarchy().setPlaceholderImage(R.color.bg_list_img_default_color);
                        String url = UrlStringUtils.buildImageUrl(imageUrl, UrlStringUtils.EImgUrlSize.SIZE_300_300);
                        loadImage(imageView, url);
                        setImageClick(activity, imageView, images, i);
                        imageAreaLayout.addView(imageView);
                    }
                }
            } else {
                imageAreaLayout.setVisibility(View.GONE);
            }
        }

        /**
         * GIF URLs get a controller with autoplay so the animation runs; other URLs are set
         * directly.
         */
        private static void loadImage(SimpleDraweeView imageView, String url) {
            if (UrlStringUtils.isGifUrl(url)) {
                Uri uri = Uri.parse(url);
                PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = (PipelineDraweeControllerBuilder) Fresco
                        .newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true);
                imageView.setController(pipelineDraweeControllerBuilder.build());
            } else {
                imageView.setImageURI(Uri.parse(url));
            }
        }

        private static void setImageClick(Activity activity, SimpleDraweeView imageView, ArrayList<String> images,
                int index) {
            imageView.setOnClickListener(new ImageClickListener(activity, images, index));
        }

        /**
         * Splits the screen width among imageCount squares after 5dp between neighbours and 10dp
         * at each edge. At 1080 px width and density 3: gaps 15×2=30, edges 30×2=60, so
         * (1080−30−60)/3 = 330 px each. A zero or negative count gives 0.
         */
        public static int computeImageWidth(int imageCount) {
            int width = 0;
            if (imageCount > 0) {
                int elementMargin = DimenUtils.dipToPixels(5.f, AppContextUtils.getAppContext().getResources()
                        .getDisplayMetrics()) * (imageCount - 1);
                int canvasEdgeMargin = DimenUtils.dipToPixels(10.f, AppContextUtils.getAppContext().getResources()
                        .getDisplayMetrics()) * 2;
                width = ((ScreenUtils.getScreenWidth(AppContextUtils.getAppContext()) - elementMargin) - canvasEdgeMargin)
                        / imageCount;
            }
            return width;
        }
    }

    /**
     * Divider views found in every row layout; getView sets their visibility from displayMode
     * after each bind.
     */
    private class BaseViewHolder {
        View topDivider;
        View bottomDivider;

        public void bind(View view) {
            topDivider = view.findViewById(R.id.top_divider);
            bottomDivider = view.findViewById(R.id.bottom_divider);
        }
    }

    /**
     * Holder for the topic header card; its statement text is hidden once when the view is
     * inflated and is not shown again by this adapter.
     */
    private class TopicHeaderViewHolder extends BaseViewHolder {
        // 图片
        SimpleDraweeView themeImage;
        // *参与话题用户数量
        TextView userNumText;
        // *话题图片数量
        TextView picNumText;
        // 说明
        TextView statementText;
        View shadowView;

        @Override
        public void bind(View view) {
            super.bind(view);
            statementText = (TextView) view.findViewById(R.id.tv_topic_statement);
            statementText.setVisibility(View.GONE);
            themeImage = (SimpleDraweeView) view.findViewById(R.id.sdv_topic_theme_image);
            userNumText = (TextView) view.findViewById(R.id.tv_topic_user_num);
            picNumText = (TextView) view.findViewById(R.id.tv_topic_pic_num);
            shadowView = view.findViewById(R.id.topic_header_shadow);
        }
    }

    /**
     * Holder for ad rows: the image, a close icon and a shadow view that takes the card click.
     */
    private class AdViewHolder extends BaseViewHolder {
        // 取消广告
        ImageView cancelIcon;
        // 图片
        SimpleDraweeView adImage;
        View shadowView;

        @Override
        public void bind(View view) {
            super.bind(view);
            cancelIcon = (ImageView) view.findViewById(R.id.iv_cancel_ad_icon);
            adImage = (SimpleDraweeView) view.findViewById(R.id.sdv_ad_image);
            shadowView = view.findViewById(R.id.v_ad_shadow);
        }
    }

    /**
     * Applies a vote result from elsewhere to matching rows. The draft with the same id takes the
     * operate state and both counts; for operate 0 or 1, every draft by the same author uid also
     * takes the author's received-like total, since each row shows it. The list refreshes only if
     * something changed.
     */
    public void updateOperate(Draft draft, int operate) {
        boolean update = false;
        for (Draft d : drafts) {
            if (d.lDraftId == draft.lDraftId) {
                d.iOperate = operate;
                d.iLikeNum = draft.iLikeNum;
                d.iDislikeNum = draft.iDislikeNum;
                update = true;
            }
            if (operate == 1 || operate == 0) {
                if (d.lUid == draft.lUid) {
                    d.tAuthorInfo.iLikeNum = draft.tAuthorInfo.iLikeNum;
                    update = true;
                }
            }
        }
        if (update) {
            notifyDataSetChanged();
        }
    }

    /**
     * Fills the author, time, text and status views of a draft row; a null draft leaves them as
     * they were.
     */
    public void bindDraftViews(Activity activity, final Draft draft, TextView userName, final SimpleDraweeView userIcon, TextView createTime,
            ExpandableTextView materialContent, final TextView commentCount, View officalAccept, TextView genderText, final ImageView genderIcon,
            final SparseBooleanArray expandedComments, final int position, final DraftBarInfo draftBarInfo,
            TextView barTopicText, final SimpleDraweeView userTitleIcon) {
        if (draft != null) {
            userName.setText(draft.tAuthorInfo.sNickname);
            userIcon.setImageURI(Uri.parse(draft.tAuthorInfo.sIcon));

            // iPostTime is in seconds; multiplying by 1000L in long arithmetic avoids int
            // overflow, since 1,500,000,000 s in milliseconds is far beyond the int range.
            createTime.setText(DateFormatUtils.formatRelativeTime(draft.iPostTime * 1000L));
            materialContent.setDraft(draft);
            // Uses the adapter's activity field, not the activity parameter.
            materialContent.setContent(this.activity, draft.sContent, expandedComments, position);
            // A zero or negative count shows the label text instead of a number.
            commentCount.setText(draft.iCommentNum > 0 ? String.valueOf(draft.iCommentNum) : "评论");
            if (draft.tAuthorInfo != null) {
                bindCollectCount(genderText, draft.tAuthorInfo.iLikeNum);
                // eGender 1 picks the female icon; every other value picks the male one.
                if (draft.tAuthorInfo.eGender == 1) {
                    genderIcon.setBackgroundResource(R.drawable.icon_female);
                } else {
                    genderIcon.setBackgroundResource(R.drawable.icon_male);
                }

                // The title icon is set only for a non-empty URL; getView clears it beforehand so
                // recycled rows start blank.
                if(!TextUtils.isEmpty(draft.tAuthorInfo.sTitleUrl)){
                    userTitleIcon.setImageURI(Uri.parse(draft.tAuthorInfo.sTitleUrl));
                }
            }
            // 非bar页展示bar名称
            if (showBarName && draftBarInfo != null && !TextUtils.isEmpty(draftBarInfo.sName)) {
                barTopicText.setVisibility(View.VISIBLE);
                barTopicText.setText(draftBarInfo.sName);
            } else {
                barTopicText.setVisibility(View.GONE);
            }
            // iState 1 shows the accepted marker; every other state hides it.
            if (draft.iState == 1) {
                officalAccept.setVisibility(View.VISIBLE);
            } else {
                officalAccept.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same first-match update as updateCommentCount but keyed by a bare id, for callers without a
     * Draft object; no match means no change and no refresh.
     */
    public void updateCommentCountById(long draftId, boolean increase) {
        if (drafts != null) {
            for (int i = 0; i < drafts.size(); i++) {
                if (drafts.get(i).lDraftId == draftId) {
                    if (increase) {
                        drafts.get(i).iCommentNum++;
                    } else {
                        drafts.get(i).iCommentNum--;
                    }
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
