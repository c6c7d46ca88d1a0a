/*
 * Shows one user's profile page: a header with profile details, photo wall, follow relation and
 * sign-in state, above a paged list of that user's moments. onCreate reads the user from the
 * intent in initData and finishes if neither a UserBase nor a user id was passed. initLists then
 * starts the cached photo wall, the first page of moments with the user info, and the
 * unread-message count. Responses reach helper callbacks that are built with this activity and
 * feed back into methods such as showUserInfo, updateFollowState and updateSignButton. EventBus
 * events keep like, comment, follow and fan counts and the relation in step, and on the user's own
 * page the changes are saved into the UserSession profile.
 */
package com.duowan.bi.square;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.custom.UserChatActivity;
import com.duowan.bi.custom.UserMsgMainActivity;
import com.duowan.bi.draft.DraftCommentRemovedHolder;
import com.duowan.bi.draft.DraftHolder;
import com.duowan.bi.draft.DraftRangeHolder;
import com.duowan.bi.draft.EmptyMarker;
import com.duowan.bi.draft.EmptyTag;
import com.duowan.bi.draft.KindTimeHolder;
import com.duowan.bi.draft.LoginStateHolder;
import com.duowan.bi.draft.TextHolder;
import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.request2.ModRelationRequest;
import com.duowan.bi.request2.PhotoWallRequest;
import com.duowan.bi.request2.RelationRequest;
import com.duowan.bi.request2.SignInStateRequest;
import com.duowan.bi.request2.UserDraftRequest;
import com.duowan.bi.request2.UserInfoRequest;
import com.duowan.bi.square.view.UserMomentListView;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.DimenUtils;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.utils.UnreadMsgUtils;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.UserBase;
import com.duowan.bi.wup.ZB.UserProfile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupClient;
import com.ixtebex.lang.wup.WupProtocol;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 用户主页
 */
public class UserMomentListActivity extends Activity implements View.OnClickListener {

	/**
	 * Inflated on its own in initData and handed to momentListView as the list header, so every
	 * view looked up through it lives inside the scrolling list rather than the activity layout.
	 */
	private FrameLayout headerView;

	private ImageView genderIconView;

	private TextView unreadMsgNumView;

	private SimpleDraweeView userIconView;

	private TextView nicknameView;

	private TextView remarkView;

	private TextView constellationView;

	private TextView followNumView;

	private TextView fansNumView;

	private RelativeLayout unreadMsgLayout;

	private TextView receivedLikeNumView;

	private ImageView settingButton;

	private TextView relationTextView;

	private ImageView relationshipIconView;

	private View follwNumLayout;

	private View fansNumLayout;

	private View postDraftTipsView;

	private View userPhotoEmptyTipsView;

	private SimpleDraweeView userTitleView;

	TextView signInButton;

	private View btnPrivateLetter;

	private View btnModifyRelation;

	private View msgAndModRelLayout;
	private TextView emptyMomentTipsView;
	private TextView zbIdView;
	private TextView ageView;

	UserMomentListView momentListView;
	DraftListAdapter momentAdapter;
	ImageView backButton;
	private ImageView loadingIconView;
	TextView actionBarTitleView;
	private RelativeLayout actionBarLayout;
	PhotoWallAdapter photoAdapter;
	TextView actionBtnModifyRelation;
	private View actionBtnPrivateLetter;
	private View actionMsgAndModRelLayout;
	View emptyView;
	View btnGoPostMoment;
	View btnGoPostMomentShadow;

	/**
	 * Relation code drawn by updateFollowState: 0 not following, 1 following, 2 follows me, 3
	 * mutual; onClick reads bit 0 of it to choose between follow and unfollow.
	 */
	private long followState = 0;
	/**
	 * Paging cursor last passed to loadMoments: 0 loads the first page (which also asks for user
	 * info), -1 marks the end of the list.
	 */
	long nextBeginId = 0;

	/** 用户ID */
	long mUserId = 0;
	/** 是否是自己的主页 */
	boolean isSelfProfile = false;
	LinearLayout photoIndexLayout;
	ViewPager userPhotoPager;
	/**
	 * While false, an empty photo list in showPhotos triggers a network-only photo wall request.
	 */
	boolean hasNetLoaded = false;
	/** 默认看点图片贴示 */
	String defaultPhotoTip = "";

	int tabIndex = 0;
	/**
	 * Carries message 0, which is scheduled 3 seconds after each resume and cancelled in onStop.
	 */
	Handler handler = new MomentHandler(this);
	UserBase mUserBase;
	/**
	 * Passed to UnreadMsgUtils.fetchUnreadMsgNum in initLists to receive the unread count.
	 */
	TaskRunner.TaskCallback statusListener = new StatusListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, which throws otherwise.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// From Lollipop on, content is laid out behind transparent status and navigation bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(0);
			window.setNavigationBarColor(0);
		}
		setContentView(R.layout.user_moment_list_activity);
		// When initData returns false the activity finishes, but the EventBus registration below
		// still runs, and onDestroy balances it with unregister.
		if (initData()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Content now extends under the status bar, so the action bar is made 69dp tall
				// with 25dp top padding, which keeps its buttons and title below the bar area.
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) actionBarLayout.getLayoutParams();
				params.height = DimenUtils.dipToPixels(69.0F, getResources().getDisplayMetrics());
				actionBarLayout.setLayoutParams(params);
				actionBarLayout.setPadding(0, DimenUtils.dipToPixels(25.0F, getResources().getDisplayMetrics()), 0, 0);
			}
			initLists();
			bindListeners();
		} else {
			finish();
		}
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only on the own page and only once mUserBase exists, the session's profile is shown
		// again, so edits made on another screen appear when returning here.
		if (mUserBase != null && isSelfProfile && UserSession.getProfile() != null && UserSession.getProfile().tBase != null) {
			mUserBase = UserSession.getProfile().tBase;
			showUserInfo(mUserBase);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the locally stored unread count on every resume.
		updateUnreadCount(UnreadMsgUtils.loadUnreadMsgNum());
		// Clearing first keeps at most one pending message 0, so repeated resumes do not stack
		// delayed messages.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 3000);
	}

	@Override
	protected void onStop() {
		super.onStop();
		handler.removeMessages(0);
	}

	private boolean isDestroyed = false;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles request code 0: type 2 carries a new fan count and type 1 a new follow count;
		// other types change no view, and saveUserBase only persists on the own page.
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {
			if (data == null || mUserBase == null) {
				return;
			}
			int type = data.getIntExtra("type", -1);
			int num = data.getIntExtra("num", 0);
			if (type == 2) {
				mUserBase.iFansNum = num;
				fansNumView.setText(CommonUtils.formatCount(num));
			} else if (type == 1) {
				mUserBase.iFollowNum = num;
				followNumView.setText(CommonUtils.formatCount(num));
			}
			saveUserBase(mUserBase);
		}
	}

	/**
	 * 初始化数据
	 */
	public boolean initData() {
		// Either a serialized UserBase under "auto_info" or a non-zero "user_id" is enough to open
		// the page; when only the UserBase is passed, mUserId stays 0.
		mUserBase = (UserBase) this.getIntent().getSerializableExtra("auto_info");
		mUserId = this.getIntent().getLongExtra("user_id", 0L);
		LogUtils.log("mUserId: " + mUserId);
		if (null == mUserBase && mUserId == 0) {
			return false;
		}
		// The page counts as the user's own only when the logged-in uid equals mUserId.
		if (UserSession.isLogined() && UserSession.getProfile() != null && UserSession.getProfile().tId != null && UserSession.getProfile().tId.lUid == mUserId) {
			isSelfProfile = true;
		}
		// Inflated without a parent; setHeader below attaches it to the list.
		headerView = (FrameLayout) LayoutInflater.from(UserMomentListActivity.this).inflate(R.layout.user_moment_list_header_layout, null);
		zbIdView = (TextView) headerView.findViewById(R.id.zb_id_tv);
		signInButton = (TextView) headerView.findViewById(R.id.btn_sign_in);
		ageView = (TextView) headerView.findViewById(R.id.age_tv);
		genderIconView = (ImageView) headerView.findViewById(R.id.user_gender_iv);
		userIconView = (SimpleDraweeView) headerView.findViewById(R.id.user_icon_sv);
		userTitleView = (SimpleDraweeView) headerView.findViewById(R.id.user_title_sv);
		nicknameView = (TextView) headerView.findViewById(R.id.nickname_tv);
		remarkView = (TextView) headerView.findViewById(R.id.remark_tv);
		constellationView = (TextView) headerView.findViewById(R.id.constellation_tv);
		userPhotoPager = (ViewPager) headerView.findViewById(R.id.user_photo_vp);
		receivedLikeNumView = (TextView) headerView.findViewById(R.id.received_like_num_tv);
		unreadMsgLayout = (RelativeLayout) headerView.findViewById(R.id.unread_msg_layout);
		unreadMsgNumView = (TextView) headerView.findViewById(R.id.unread_msg_num);
		followNumView = (TextView) headerView.findViewById(R.id.follow_num);
		fansNumView = (TextView) headerView.findViewById(R.id.fans_num);
		follwNumLayout = headerView.findViewById(R.id.follow_num_layout);
		fansNumLayout = headerView.findViewById(R.id.fans_num_layout);
		userPhotoEmptyTipsView = headerView.findViewById(R.id.user_photo_empty_tips);
		postDraftTipsView = headerView.findViewById(R.id.post_draft_tips);
		btnPrivateLetter = headerView.findViewById(R.id.btn_private_letter);
		btnModifyRelation = headerView.findViewById(R.id.btn_modify_relation);
		relationTextView = (TextView) headerView.findViewById(R.id.tv_relation_text);
		msgAndModRelLayout = headerView.findViewById(R.id.msg_and_mod_rel_layout);
		relationshipIconView = (ImageView) headerView.findViewById(R.id.relationship_icon);

		photoIndexLayout = (LinearLayout) headerView.findViewById(R.id.photo_index_layout);
		backButton = (ImageView) findViewById(R.id.btn_back);
		actionBarTitleView = (TextView) findViewById(R.id.actionbar_title);
		emptyView = findViewById(R.id.empty_view);
		loadingIconView = (ImageView) findViewById(R.id.loading_iv);
		settingButton = (ImageView) findViewById(R.id.btn_setting);
		actionBarLayout = (RelativeLayout) findViewById(R.id.action_bar);

		momentListView = (UserMomentListView) findViewById(R.id.user_moment_listview);
		btnGoPostMoment = findViewById(R.id.btn_go_post_moment);
		emptyMomentTipsView = (TextView) findViewById(R.id.empty_moment_tips);
		btnGoPostMomentShadow = findViewById(R.id.btn_go_post_moment_shadow);

		actionBtnPrivateLetter = findViewById(R.id.action_btn_private_letter);
		actionBtnModifyRelation = (TextView) findViewById(R.id.action_btn_modify_relation);
		actionMsgAndModRelLayout = findViewById(R.id.action_msg_and_mod_rel_layout);

		momentListView.setHeader(headerView);
		// Hands the action-bar views and floating buttons to the list view, which receives them
		// together with the header.
		momentListView.bindViews(actionBarLayout, backButton, settingButton, actionBarTitleView, loadingIconView, btnGoPostMoment, actionMsgAndModRelLayout);
		momentListView.addFooter();

		return true;
	}

	/**
	 * 初始化列表等数据
	 */
	public void initLists() {
		// Shows the photo wall from cache first; showPhotos may later ask the network when no
		// photos are found.
		loadSignInfo(CachePolicy.ONLY_CACHE);
		// Both adapters must exist before showUserInfo, which calls photoAdapter through
		// showPhotos and momentAdapter.hasDrafts.
		userPhotoPager.setAdapter(photoAdapter = new PhotoWallAdapter(this, userPhotoPager, photoIndexLayout, userPhotoEmptyTipsView));
		photoAdapter.setEditable(isSelfProfile);
		momentListView.setCurrLoginer(isSelfProfile);
		momentListView.setAdapter(momentAdapter = new DraftListAdapter(this, 2));
		momentAdapter.setClickable(false);
		showUserInfo(mUserBase);
		// nextBeginId is still 0 here, so this loads the first page together with the user info.
		loadMoments(nextBeginId, CachePolicy.CACHE_NET);
		UnreadMsgUtils.fetchUnreadMsgNum(2, statusListener);
	}

	/**
	 * 绑定各种监听事件
	 */
	public void bindListeners() {
		// Paging, pull-to-refresh and item clicks are handled by helper listeners built with this
		// activity; buttons go through onClick.
		momentListView.setOnLoadMoreListener(new MomentLoadMoreListener(this));
		momentListView.setOnRefreshListener(new RefreshListener(this));
		momentListView.setOnItemClickListener(new MomentItemClickListener(this));
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		unreadMsgLayout.setOnClickListener(this);
		signInButton.setOnClickListener(this);
		btnGoPostMoment.setOnClickListener(this);

		btnPrivateLetter.setOnClickListener(this);
		btnModifyRelation.setOnClickListener(this);
		actionBtnPrivateLetter.setOnClickListener(this);
		actionBtnModifyRelation.setOnClickListener(this);
		userTitleView.setOnClickListener(this);
		follwNumLayout.setOnClickListener(this);
		fansNumLayout.setOnClickListener(this);
		userPhotoPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
	}

	/**
	 * The badge is visible only for a count above 0, and the text comes from formatCountCapped
	 * with a cap of 1000.
	 */
	final void updateUnreadCount(int unreadMsgCount) {
		LogUtils.log("unreadMsgCount " + unreadMsgCount);
		unreadMsgNumView.setVisibility(unreadMsgCount > 0 ? View.VISIBLE : View.GONE);
		unreadMsgNumView.setText(CommonUtils.formatCountCapped(unreadMsgCount, 1000));
	}

	/**
	 * 设置点赞数
	 */
	public void setLikeNum(int num) {
		receivedLikeNumView.setText(CommonUtils.formatCount(num));
	}

	/**
	 * 加载动态列表，beginId 为 -1 时表示没有更多
	 */
	void loadMoments(long beginId, CachePolicy cachePolicy) {
		// Stores the cursor for the next load. Example: -1 shows the no-more footer and sends
		// nothing; 0 sends drafts, user info and, on the own page, sign-in state without a loading
		// footer; any other id shows the loading footer and skips user info.
		nextBeginId = beginId;
		LogUtils.log("mNextBeginId: " + nextBeginId);
		if (beginId == -1) {
			momentListView.showNoMore();
		} else {
			if (beginId != 0) {
				momentListView.showLoadingMore();
			}
			// The follow relation is refreshed on every load that is not past the end.
			loadRelation();
			UserDraftRequest userDraftRequest = new UserDraftRequest(beginId, mUserId);
			// User info is asked for only on the first page, and sign-in state only on the own
			// page; otherwise null goes into the request list.
			UserInfoRequest userInfoRequest = beginId == 0 ? new UserInfoRequest(mUserId) : null;
			SignInStateRequest signInStateRequest = isSelfProfile ? new SignInStateRequest() : null;

			// The callback receives this page's beginId and the sign-in request object along with
			// the activity.
			ResponseCallback callback = new UserMomentListCallback(this, beginId, signInStateRequest);
			sendRequest(callback, cachePolicy, userDraftRequest, userInfoRequest, signInStateRequest);
		}
	}

	void saveUserBase(UserBase userBase) {
		// Writes into the session profile and saves it only on the own page; elsewhere the call
		// changes nothing.
		if (isSelfProfile && UserSession.getProfile() != null) {
			UserSession.getProfile().tBase = userBase;
			UserSession.saveProfile(UserSession.getProfile());
		}
	}

	/**
	 * 加载关注关系
	 */
	private void loadRelation() {
		// A relation request is built only for another user's page while logged in; otherwise null
		// is sent with the callback.
		RelationRequest relationRequest = null;
		if (!isSelfProfile && UserSession.isLogined()) {
			relationRequest = new RelationRequest(mUserId);
		}
		sendRequest(new UserRelationCallback(this, relationRequest), CachePolicy.ONLY_NET, relationRequest);
	}

	/** 更改关注状态图标 */
	final void updateFollowState(int relationShip) {
		// The code is stored even when it is outside 0 to 3, but such values leave every view as
		// it was.
		followState = relationShip;
		if (this.followState == 0) {
			relationshipIconView.setImageResource(R.drawable.icon_follow);
			relationTextView.setText("关注");
			relationTextView.setTextColor(0xFF262626);
			btnModifyRelation.setBackgroundResource(R.drawable.bi_btn_yellow_bg_selector);

			actionBtnModifyRelation.setText("+关注");
		} else if (this.followState == 1) {
			relationshipIconView.setImageResource(R.drawable.icon_followed);
			relationTextView.setText("已关注");
			relationTextView.setTextColor(0xFFFFC000);
			btnModifyRelation.setBackgroundResource(R.drawable.bi_btn_white_bg_yellow_bd_selector);

			actionBtnModifyRelation.setText("已关注");
		} else if (this.followState == 2) {
			relationshipIconView.setImageResource(R.drawable.icon_fans);
			relationTextView.setText("关注了我");
			relationTextView.setTextColor(0xFF262626);
			btnModifyRelation.setBackgroundResource(R.drawable.bi_btn_yellow_bg_selector);

			actionBtnModifyRelation.setText("关注了我");
		} else if (this.followState == 3) {
			relationshipIconView.setImageResource(R.drawable.icon_friend);
			relationTextView.setText("相互关注");
			relationTextView.setTextColor(0xFFFFC000);
			btnModifyRelation.setBackgroundResource(R.drawable.bi_btn_white_bg_yellow_bd_selector);

			actionBtnModifyRelation.setText("相互关注");
		}
	}

	/**
	 * 展示用户资料
	 */
	void showUserInfo(UserBase addition) {
		// A null UserBase leaves the header untouched.
		if (addition != null) {
			if (isSelfProfile) {
				actionBarTitleView.setText("我");
				msgAndModRelLayout.setVisibility(View.GONE);
			} else {
				actionBarTitleView.setText(mUserBase.sNickname);
				msgAndModRelLayout.setVisibility(View.VISIBLE);
			}
			// The shown account number is mUserId, not a field of the passed UserBase.
			zbIdView.setText("装B账号：" + String.valueOf(mUserId));

			ageView.setText(addition.sAge);
			setLikeNum(addition.iLikeNum);
			// eGender 0 picks the male icon and background; any other value picks the female ones.
			genderIconView.setImageResource(addition.eGender == 0 ? R.drawable.icon_male : R.drawable.icon_female);
			genderIconView.setBackgroundResource(addition.eGender == 0 ? R.drawable.bi_gender_male_bg : R.drawable.bi_gender_female_bg);
			remarkView.setText(addition.sRemark);
			nicknameView.setText(addition.sNickname);
			constellationView.setText(addition.sConstellation);
			// Age, constellation and remark are hidden when their text is empty.
			ageView.setVisibility(TextUtils.isEmpty(addition.sAge) ? View.GONE : View.VISIBLE);
			constellationView.setVisibility(TextUtils.isEmpty(addition.sConstellation) ? View.GONE : View.VISIBLE);
			remarkView.setVisibility(TextUtils.isEmpty(addition.sRemark) ? View.GONE : View.VISIBLE);
			followNumView.setText(CommonUtils.formatCount(addition.iFollowNum));
			fansNumView.setText(CommonUtils.formatCount(addition.iFansNum));
			if (!TextUtils.isEmpty(addition.sTitleUrl)) {
				userTitleView.setImageURI(Uri.parse(addition.sTitleUrl));
			}
			if (!TextUtils.isEmpty(mUserBase.sIcon)) {
				userIconView.setImageURI(Uri.parse(mUserBase.sIcon));
			}
			// The tip is visible only while the moment adapter holds drafts.
			if (momentAdapter.hasDrafts()) {
				postDraftTipsView.setVisibility(View.VISIBLE);
			} else {
				postDraftTipsView.setVisibility(View.GONE);
			}

			showPhotos(mUserBase.vPic);
			// Only the own page shows the unread-message entry and the settings button; both
			// branches then set the empty-list text and call bindGlobalLayout.
			if (isSelfProfile) {
				unreadMsgLayout.setVisibility(View.VISIBLE);
				settingButton.setVisibility(View.VISIBLE);
				emptyMomentTipsView.setText("ლ(╹口╹ლ)少年，你还没发过帖耶！");
				momentListView.bindGlobalLayout();
			} else {
				emptyMomentTipsView.setText("ლ(╹口╹ლ)少年，他还没发过帖耶！");
				momentListView.bindGlobalLayout();
			}
		}
	}

	/**
	 * 展示看点
	 */
	private void showPhotos(ArrayList<String> photos) {
		// A non-empty list fills the pager; null or empty shows defaultPhotoTip alone and, until
		// hasNetLoaded is true, requests the photo wall from the network.
		if (photos != null && photos.size() > 0) {
			photoAdapter.setImages(photos);
		} else {
			photoAdapter.setSingleImage(defaultPhotoTip);
			if (!hasNetLoaded) {
				loadSignInfo(CachePolicy.ONLY_NET);
			}
		}
	}

	/**
	 * 请求照片墙数据
	 */
	private void loadSignInfo(CachePolicy cachePolicy) {
		// Used both for the cache-only load in initLists and for the network-only load from
		// showPhotos.
		PhotoWallRequest photoWallRequest = new PhotoWallRequest();
		ResponseCallback callback = new PhotoWallCallback(this);
		sendRequest(callback, cachePolicy, photoWallRequest);
	}

	protected void sendRequest(ResponseCallback callback, CachePolicy cachePolicy, WupProtocol... requests) {
		// Sends all given protocols as one WupClient request tagged with this activity's hashCode
		// and runs it with the given cache policy and callback.
		WupClient.newRequest(Integer.valueOf(this.hashCode()), requests).execute(cachePolicy, callback);
	}

	@Override
	public boolean isDestroyed() {
		return isDestroyed;
	}

	@Override
	public void onClick(View v) {
		// Back and settings are matched by view id, the rest by view identity.
		if (v.getId() == R.id.btn_back) {
			this.finish();
		} else if (v.getId() == R.id.btn_setting) {
			this.startActivity(new Intent(this, SettingActivity.class));
		} else if (v == unreadMsgLayout) {
			MobclickAgent.onEvent(this, "mecommentitemclick");
			this.startActivity(new Intent(this, UserMsgMainActivity.class));
		} else if (v == signInButton) {
			// Sign-in goes through level task 1, with the result handled by MomentSignInCallback.
			LevelTaskRequest.fetchLevelTask(1, new MomentSignInCallback(this));
		} else if (v == btnGoPostMoment) {
			// Posts an event naming the post tab, then closes this page.
			EventBus.getDefault().post(new TextHolder(BiMainActivity.TAB_POST));
			finish();
		} else if (v == userTitleView) {
			MobclickAgent.onEvent(this, "userleveliconclick");
			UserLevelActivity.start(this);
		} else if (v == btnPrivateLetter || v == actionBtnPrivateLetter) {
			if (!UserSession.isLogined()) {
				UrlNavigator.openLogin(this);
			} else if (mUserBase != null) {
				UserChatActivity.start(this, mUserBase.sNickname, mUserId, mUserBase.sIcon);
			}
			MobclickAgent.onEvent(this, "usermomentprivateletterbtnclick");
		} else if (v == btnModifyRelation || v == actionBtnModifyRelation) {
			if (!UserSession.isLogined()) {
				UrlNavigator.openLogin(this);
			} else {
				// 已关注（含相互关注）时取消关注，否则关注
				int opType = ((followState & 1L) == 1L) ? 2 : 1;
				// Example: followState 3 has bit 0 set and gives opType 2; followState 2 has it
				// clear and gives opType 1.
				followUser(opType);
			}
			MobclickAgent.onEvent(this, "usermomentfollowbtnclick");
		} else if (v == follwNumLayout && mUserBase != null) {
			// The relation lists open only once mUserBase has loaded, like the private letter branch.
			UrlNavigator.openUserRelationList(this, mUserId, mUserBase.sNickname, 1, 0);
			// Relation list type 1 is used for the follow count and type 2 for the fan count
			// below.
			MobclickAgent.onEvent(this, "usermomentfollowclick");
		} else if (v == fansNumLayout && mUserBase != null) {
			UrlNavigator.openUserRelationList(this, mUserId, mUserBase.sNickname, 2, 0);
			MobclickAgent.onEvent(this, "usermomentfansclick");
		}
	}

	public void followUser(int opType) {
		// A negative opType sends nothing; otherwise a network-only relation change is sent, and
		// its callback receives the opType and the request.
		if (opType > -1) {
			ModRelationRequest modRelationRequest = new ModRelationRequest(opType, mUserId, 1);
			sendRequest(new MomentFollowCallback(this, opType, modRelationRequest), CachePolicy.ONLY_NET, modRelationRequest);
		}
	}

	/** 更新签到按钮状态 */
	final void updateSignButton(int eSignState) {
		// State 1 shows the signed-in look and disables the button; any other value enables it
		// again.
		if (eSignState == 1) {
			signInButton.setText("已签到");
			signInButton.setEnabled(false);
			signInButton.setTextColor(0xFFCCCCCC);
			signInButton.setBackgroundResource(R.drawable.btn_signed_bg);
		} else {
			signInButton.setText("签到");
			signInButton.setEnabled(true);
			signInButton.setTextColor(0xFFFFCC00);
			signInButton.setBackgroundResource(R.drawable.btn_sign_bg_selector);
		}
	}

	@Subscribe
	public void onEventMainThread(EmptyMarker marker) {
		if (marker != null) {
			LevelTaskRequest.fetchLevelTask(6, new MomentResultCallback(this));
		}
	}

	@Subscribe
	public void onEventMainThread(DraftHolder draftHolder) {
		if (draftHolder != null && draftHolder.draft != null) {
			momentAdapter.updateCommentCount(draftHolder.draft, true);
		}
	}

	@Subscribe
	public void onEventMainThread(DraftCommentRemovedHolder holder) {
		if (holder != null && holder.draft != null) {
			momentAdapter.updateCommentCount(holder.draft, false);
		}
	}

	@Subscribe
	public void onEventMainThread(KindTimeHolder holder) {
		if (holder != null) {
			UserProfile profile = UserSession.getProfile();
			if (profile != null && profile.tId != null && profile.tId.lUid == mUserId && profile.tBase != null) {
				if (holder.kind == 2) {
					profile.tBase.iFollowNum--;
				} else if (holder.kind == 1) {
					profile.tBase.iFollowNum++;
				}
				UserSession.saveProfile(profile);
			} else if (holder.timestamp == mUserId && mUserBase != null) {
				if (holder.kind == 2) {
					fansNumView.setText(String.valueOf(--mUserBase.iFansNum));
				} else if (holder.kind == 1) {
					fansNumView.setText(String.valueOf(++mUserBase.iFansNum));
				}
			}
			// The relation is reloaded only when viewing another user while logged in.
			if (UserSession.isLogined() && profile != null && profile.tId != null && profile.tId.lUid != mUserId) {
				loadRelation();
			}
		}
	}

	@Subscribe
	public void onEventMainThread(DraftRangeHolder holder) {
		if (holder != null && holder.draft != null) {
			UserProfile profile = UserSession.getProfile();
			if (isSelfProfile && mUserId == holder.draft.lUid && profile != null && profile.tBase != null) {
				// The author's like total from the event is written into the own profile only on
				// the own page and for the user's own drafts.
				profile.tBase.iLikeNum = holder.draft.tAuthorInfo.iLikeNum;
				UserSession.saveProfile(profile);
			}
			if (mUserId == holder.draft.lUid) {
				setLikeNum(holder.draft.tAuthorInfo.iLikeNum);
			}
			momentAdapter.updateOperate(holder.draft, holder.startIndex);
		}
	}

	@Subscribe
	public void onEventMainThread(EmptyTag tag) {
		if (tag != null) {
			loadMoments(0, CachePolicy.ONLY_NET);
		}
	}

	@Subscribe
	public void onEventMainThread(LoginStateHolder holder) {
		if (holder != null) {
			if (UserSession.getProfile() != null && UserSession.getProfile().tId != null && UserSession.getProfile().tId.lUid == mUserId) {
				isSelfProfile = true;
				momentListView.setCurrLoginer(isSelfProfile);
				actionBarTitleView.setText("我");
				msgAndModRelLayout.setVisibility(View.GONE);
				momentListView.bindGlobalLayout();
			}
			loadRelation();
		}
	}
}
