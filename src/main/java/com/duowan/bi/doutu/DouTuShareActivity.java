/*
 * Shows one sticker image passed in by path and lets the user share it to QQ, WeChat chat or
 * WeChat Moments, post it in a new thread, or open it full screen. start() packs the path, title
 * and list id into the intent. initLayout binds the views, initData reads the extras, builds one
 * ShareEntity per share view and loads the image through Fresco, and initListeners wires the
 * clicks. EventBus is registered from onCreate to onDestroy: a CounterHolder event with count 0
 * triggers reportShare, and the 回首页 action posts EmptyPayload before finishing.
 */
package com.duowan.bi.doutu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.duowan.bi.R;
import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.common.share.view.QQShareView;
import com.duowan.bi.common.share.view.WXMomentShareView;
import com.duowan.bi.common.share.view.WXShareView;
import com.duowan.bi.draft.CounterHolder;
import com.duowan.bi.draft.EmptyPayload;
import com.duowan.bi.entity.ShareEntity;
import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.request2.ReportStickerOperateRequest;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.utils.UrlStringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;

/**
 * 斗图分享页
 */
public class DouTuShareActivity extends BiBaseActivity implements View.OnClickListener {

    /**
     * Intent extras, filled in initData and read later by onClick and reportShare, so they stay
     * null until initData has run.
     */
    private String imagePath = null;
    private String title = null;
    private String listId = null;

    SimpleDraweeView picView;

    private QQShareView qqShareView;
    private WXShareView wxShareView;
    private WXMomentShareView wxMomentShareView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from here to onDestroy, where unregistering keeps EventBus from
        // holding the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean initLayout() {
        setContentView(R.layout.doutu_share_activity);
        // initActionBar resizes a view inside the inflated layout, so it has to run after
        // setContentView.
        initActionBar();
        picView = findView(R.id.doutu_sdv);
        qqShareView = findView(R.id.qq_share);
        wxShareView = findView(R.id.wx_share);
        wxMomentShareView = findView(R.id.wx_moment_share);
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        showRightText("回首页");

        Intent intent = getIntent();
        imagePath = intent.getStringExtra("extra_image_path");
        title = intent.getStringExtra("extra_title");
        listId = intent.getStringExtra("extra_listid");

        // A missing or empty title falls back to the default 表情分享.
        if (!TextUtils.isEmpty(title)) {
            setActionBarTitle(title);
        } else {
            setActionBarTitle("表情分享");
        }

        ShareEntity.Builder builder;
        if (!TextUtils.isEmpty(imagePath)) {
            // When isEmoji reports true, the image is shared as ObjectType_Emoji and the Moments
            // view is hidden; otherwise it is shared as ObjectType_Pic with Moments visible.
            boolean remote = UrlStringUtils.isEmoji(imagePath);

            wxMomentShareView.setVisibility(remote ? View.GONE : View.VISIBLE);

            int shareType = remote ? ShareEntity.ObjectType_Emoji : ShareEntity.ObjectType_Pic;
            final File file = new File(imagePath);
            // Share entities are attached only for an existing regular file; for a missing file
            // the three views are left without one.
            if (file.isFile() && file.exists()) {
                builder = new ShareEntity.Builder();
                // Each view gets its own entity, and the three differ only in app and target: QQ
                // default, WeChat chat and WeChat Moments.
                qqShareView.setShareEntity(builder.setAppTarget(ShareEntity.APP_QQ).setQqTarget(ShareEntity.QQ_DEFAULT)
                        .setShareObjectType(shareType).setFile(file).build());

                builder = new ShareEntity.Builder();
                wxShareView.setShareEntity(builder.setAppTarget(ShareEntity.APP_WX).setWxTarget(ShareEntity.WX_CHAT)
                        .setShareObjectType(shareType).setFile(file).build());

                builder = new ShareEntity.Builder();
                wxMomentShareView.setShareEntity(builder.setAppTarget(ShareEntity.APP_WX).setWxTarget(ShareEntity.WX_QUAN)
                        .setShareObjectType(shareType).setFile(file).build());
            }
        }

        AbstractDraweeController controller;
        ShareImageControllerListener listener = new ShareImageControllerListener(this);

        // A null path, or one that is not an existing file, leaves picView without a controller;
        // an empty path fails the isFile check.
        if (imagePath != null) {
            if (new File(imagePath).isFile() && new File(imagePath).exists()) {
                controller = Fresco.newDraweeControllerBuilder()
                        .setControllerListener(listener)
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse("file://" + imagePath))
                        .build();
                picView.setController(controller);
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        findViewById(R.id.btn_post_draft).setOnClickListener(this);
        picView.setOnClickListener(this);
    }

    // 编辑区高度设为屏幕宽度
    private void initActionBar() {
        // The cast requires doutu_edit_layout to sit in a LinearLayout; with any other parent it
        // throws ClassCastException. Example: on a 1080-pixel-wide screen the area becomes 1080
        // pixels tall, a square.
        int width = getResources().getDisplayMetrics().widthPixels;
        View v = findViewById(R.id.doutu_edit_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.height = width;
        v.setLayoutParams(params);
    }

    @Override
    public void onRightTextClick() {
        // Posting EmptyPayload lets subscribers such as UserDouTuActivity, which finishes on this
        // event, close as well before this activity finishes.
        EventBus.getDefault().post(new EmptyPayload());
        finish();
    }

    /**
     * The extra keys here must match the ones initData reads.
     */
    public static void start(Activity context, String imagePath, String title, String listId) {
        Intent intent = new Intent(context, DouTuShareActivity.class);
        intent.putExtra("extra_image_path", imagePath);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_listid", listId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_post_draft) {
            // Posting needs a signed-in user; otherwise the login screen opens and nothing is
            // posted.
            if (UserSession.isLogined()) {
                ArrayList<String> images = new ArrayList<>();
                images.add(imagePath);
                UrlNavigator.openSubmissionWithPics(this, "发个帖", "说点什么吧~", 0, 3, images);
                MobclickAgent.onEvent(this, "dtPostMomentClick");
            } else {
                UrlNavigator.openLogin(this);
            }
        } else if (v == picView) {
            ArrayList<String> images = new ArrayList<>();
            images.add(imagePath);
            UrlNavigator.openImageViewer(this, images);
        }
    }

    @Subscribe
    public void onEventMainThread(CounterHolder holder) {
        if (holder != null && holder.count == 0) {
            reportShare(7);
        }
    }

    public IUiListener qqListener = new ShareQqListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 10103 is forwarded, so the Tencent SDK can deliver
        // the share outcome to qqListener.
        if (resultCode == Activity.RESULT_OK && requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /**
     * Sends a sticker-operate report for listId, which stays null when the caller passed none,
     * then requests level task taskId; ShareResultCallback receives that result.
     */
    final void reportShare(int taskId) {
        ReportStickerOperateRequest.report(1, listId, 1);
        LevelTaskRequest.fetchLevelTask(taskId, new ShareResultCallback(this));
    }
}
