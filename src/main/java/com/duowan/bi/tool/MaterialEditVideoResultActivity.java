/*
 * Shows one generated video: the launching Intent carries its remote path, preview image, size and
 * share data, and initData sizes the player, sets the preview and, on Wi-Fi or when
 * MaterialVideoEditFragment.mobilePlayAllowed is set, starts a background download. Share and save
 * work only once videoFile exists on disk; until then they route back into the download path,
 * where mobile data needs a confirm dialog unless mobilePlayAllowed is set. The loading flag
 * blocks button clicks and a second download task. Level-task data is fetched with flag 3 on
 * create, and with flag 2 on resume when needRefresh is set or when an EventBus CounterHolder
 * arrives with count zero.
 */
package com.duowan.bi.tool;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.draft.CounterHolder;
import com.duowan.bi.entity.GetImageRsp;
import com.duowan.bi.entity.MaterialItem;
import com.duowan.bi.entity.ShareEntity;
import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.request2.ReportShareRequest;
import com.duowan.bi.square.MixedVideoActivity;
import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.DimenUtils;
import com.duowan.bi.view.ConfirmDialog;
import com.duowan.bi.view.ShareMenuDialog;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.utils.NetUtils;
import com.ixtebex.lang.utils.ThreadUtils;
import com.ixtebex.lang.wup.CachePolicy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MaterialEditVideoResultActivity extends BiBaseActivity implements View.OnClickListener {

    private ShareListener shareListener;
    String mixedVideoPath;
    JCVideoPlayerStandardFresco videoPlayer;
    File videoFile;
    /**
     * Video cache directory from CommonUtils, looked up once when the activity object is built.
     */
    File videoCacheFile = CommonUtils.getCacheDir(CommonUtils.CacheFileType.VIDEO);
    private Button shareButton;
    private Button saveButton;
    /**
     * Checked by onClick and downloadVideo; while true, clicks only show a toast and no further
     * DownloadTask is submitted.
     */
    boolean loading = false;
    /**
     * When true, onStop posts message 0 to handler with a 3000 ms delay; onDestroy removes it if
     * it has not fired yet.
     */
    boolean finishOnStop = false;
    boolean needRefresh = false;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareIconUrl;
    private int videoWidth = 0;
    private int videoHeight = 0;
    private String videoTitle = "";
    private String biId;
    /**
     * Set on the first save attempt, before the DCIM check, so even a save that returns early is
     * not retried; openPreview reads this field, not the same-named local in onClick.
     */
    private boolean saved = false;
    String previewPath;
    private Handler handler = new VideoHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tencent QQ / QZone share request codes
        boolean ok = resultCode == Activity.RESULT_OK && (requestCode == 10103 || requestCode == 10104);
        // Other request codes and non-OK results are not forwarded to the Tencent SDK, so
        // shareUiListener hears only successful QQ or QZone returns.
        if (ok) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareUiListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before the fetch so one set flag gives exactly one refresh on the next
            // resume.
            needRefresh = false;
            fetchData(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchData(3);
        // 注册事件
        org.greenrobot.eventbus.EventBus.getDefault().register(MaterialEditVideoResultActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (finishOnStop) {
            // The delayed message goes to VideoHandler, which was given this activity.
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a message still pending from onStop so it cannot arrive after destruction.
        handler.removeMessages(0);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean initLayout() {
        setContentView(R.layout.material_edit_video_result_activity);
        videoPlayer = (JCVideoPlayerStandardFresco) findView(R.id.video_player);
        shareButton = (Button) findView(R.id.share_btn);
        saveButton = (Button) findView(R.id.save_btn);
        return true;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        previewPath = intent.getStringExtra("preview_path");
        mixedVideoPath = intent.getStringExtra("mixed_video_path");
        videoTitle = intent.getStringExtra("title");
        // A missing size extra defaults to 0, which makes updateVideoSize keep the layout's own
        // size.
        videoWidth = intent.getIntExtra("video_width", 0);
        videoHeight = intent.getIntExtra("video_height", 0);

        shareUrl = intent.getStringExtra("share_url");
        biId = intent.getStringExtra("bi_id");
        shareTitle = intent.getStringExtra("share_title");
        shareContent = intent.getStringExtra("share_content");
        shareIconUrl = intent.getStringExtra("share_icon_url");

        setActionBarTitle(videoTitle);

        updateVideoSize();

        playPreview();

        autoPlayIfWifi();
    }

    /**
     * Fits the player into a box as wide as the screen and 300dp tall, keeping the video's aspect
     * ratio. With a 1080px screen at density 3 the box is 1080x900 (ratio 1.2): a 720x1280 video
     * (0.5625) gets width 720*900/1280 = 506 and height 900; a 1920x1080 video (1.78) keeps width
     * 1080 and gets height 1080*1080/1920 = 607; a square video becomes 900x900.
     */
    private void updateVideoSize() {
        if (videoWidth == 0 || videoHeight == 0) {
            // A zero side would divide by zero in the ratio and size math below.
            return;
        }

        int winWidth = getResources().getDisplayMetrics().widthPixels;
        int winHeight = DimenUtils.dipToPixels(300, getResources().getDisplayMetrics());
        // The cast requires the player's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
        layoutParams.width = winWidth;
        layoutParams.height = winHeight;

        if (videoWidth == videoHeight) {
            layoutParams.width = winHeight;
        } else {
            float layoutRatio = (float) winWidth / winHeight;
            float videoRatio = (float) videoWidth / videoHeight;
            if (layoutRatio > videoRatio) {
                // Integer math truncates, so the result can be one pixel short of the exact ratio.
                layoutParams.width = (videoWidth * winHeight) / videoHeight;
            } else {
                layoutParams.height = (winWidth * videoHeight) / videoWidth;
            }
        }
        videoPlayer.setLayoutParams(layoutParams);
    }

    private void playPreview() {
        if (!TextUtils.isEmpty(previewPath)) {
            videoPlayer.setPreview(previewPath);
        }
    }

    @Override
    public void initListeners() {
        videoPlayer.setVideoCheckOnclick(createReloadListener());
        videoPlayer.setOnReloadListener(new VideoReloadListener(this));
        shareButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    private void autoPlayIfWifi() {
        if (TextUtils.isEmpty(mixedVideoPath)) {
            return;
        }

        // Downloads without opening afterwards and with no view, so nothing plays automatically.
        if (NetUtils.NetType.WIFI.equals(NetUtils.getNetType()) || isAutoDownload()) {
            loadVideo(false, null);
        }
    }

    private boolean isAutoDownload() {
        return MaterialVideoEditFragment.mobilePlayAllowed;
    }

    /**
     * A file already on disk is played only when a view is passed; with a null view, as from the
     * save button or auto-play, the call goes on to the network checks and can start a download
     * again. With no network it only toasts, and on a network that is neither Wi-Fi nor mobile
     * confirmMobileDownload does nothing.
     */
    void loadVideo(boolean openOnCompleted, final View videoView) {
        boolean loaded = videoFile == null ? false : videoFile.exists();

        if (loaded && videoView != null) {
            videoPlayer.startPlay(videoView);
        } else if (NetUtils.NetType.NULL == NetUtils.getNetType()) {
            ToastHelper.showError("当前无网络");
        } else if (isAutoDownload()) {
            downloadVideo(openOnCompleted, videoView);
        } else {
            String msg = "当前处于2G/3G/4G网络，下载视频会产生流量费用，是否继续？";
            confirmMobileDownload(openOnCompleted, videoView, msg);
        }
    }

    /**
     * On mobile data without permission the choice goes to ConfirmDownloadListener, which receives
     * openOnCompleted and the view; on Wi-Fi it downloads at once, so the message is never shown
     * there.
     */
    private void confirmMobileDownload(boolean openOnCompleted, final View videoView, String msg) {
        if (NetUtils.NetType.MOBILE.equals(NetUtils.getNetType())) {
            if (!MaterialVideoEditFragment.mobilePlayAllowed) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage(msg)
                        .setPositiveButton("继续").setNegativeButton("取消");
                confirmDialog.setListener(new ConfirmDownloadListener(this, openOnCompleted, videoView));
                confirmDialog.show();
            } else {
                downloadVideo(openOnCompleted, videoView);
            }
        } else if (NetUtils.NetType.WIFI.equals(NetUtils.getNetType())) {
            downloadVideo(openOnCompleted, videoView);
        }
    }

    /**
     * Runs DownloadTask on the ThreadUtils pool, passing the view and the open flag.
     */
    final void downloadVideo(final boolean openOnCompleted, final View videoView) {
        if (loading) {
            return;
        }
        ThreadUtils.submit(new DownloadTask(this, videoView, openOnCompleted));
    }

    /**
     * Does not copy the file: it asks the media scanner to index the downloaded file, then scans
     * DCIM/Camera on KitKat and later, or broadcasts MEDIA_MOUNTED for that folder on older
     * systems. Any Throwable from these calls is ignored.
     */
    final void saveVideoToGallery() {
        if (videoFile == null || !videoFile.exists()) {
            ToastHelper.showSuccess("保存失败");
            return;
        }

        if (!saved) {
            saved = true;

            File publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // A missing or non-directory DCIM ends the save quietly with saved already true.
            if (publicDir == null || !publicDir.exists() || !publicDir.isDirectory()) {
                return;
            }

            File targetDir = new File(publicDir, "Camera");
            try {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(videoFile)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    MediaScannerConnection.scanFile(MaterialEditVideoResultActivity.this, new String[]{targetDir.getAbsolutePath()}, null, null);
                } else {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(targetDir)));
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (loading) {
            ToastHelper.showError("视频加载中...");
            return;
        }

        switch (v.getId()) {
            case R.id.share_btn:
                // When the file is ready, the player is paused before the share menu opens;
                // otherwise the click only starts or confirms a download and does not reopen the
                // menu after it ends.
                boolean prepared = videoFile != null && videoFile.exists();
                if (prepared) {
                    videoPlayer.pause();
                    ShareMenuDialog dialog = new ShareMenuDialog(this, biId, mixedVideoPath);
                    dialog.setShareCallback(new ShareDialogListener(this));
                    dialog.show();
                } else {
                    String msg = "当前处于2G/3G/4G网络，下载视频会产生流量费用，是否继续？";
                    confirmMobileDownload(false, null, msg);
                }
                break;
            case R.id.save_btn:
                // This local shadows the saved field; openPreview afterwards checks the field that
                // saveVideoToGallery set.
                boolean saved = videoFile != null && videoFile.exists();
                if (saved) {
                    saveVideoToGallery();
                    openPreview();
                } else if (!TextUtils.isEmpty(mixedVideoPath)) {
                    // openOnCompleted is true here, unlike auto-play and share.
                    loadVideo(true, null);
                }
                break;
        }
    }

    private void openPreview() {
        // Notifies MixedVideoActivity with the file's absolute path only after a save attempt and
        // while the file still exists.
        if (saved && videoFile != null && videoFile.exists()) {
            MixedVideoActivity.notifyVideoSaved(videoFile.getAbsolutePath(), true);
        }
    }

    /**
     * Builds a web-link ShareEntity with fallback title and description, then picks the target
     * from the tag: "link_moment_share" gives WeChat timeline, merges the title as
     * title-description (for example "A" and "B" become "A-B") and reports type 1;
     * "link_qzone_share" gives QQ Zone and type 3; any other tag keeps the entity as built and
     * reports type 0. Nothing is shared or reported without shareUrl. The report is sent
     * network-only with no callback.
     */
    final void shareToPlatform(String tag) {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }

        // Created on the first share call and kept afterwards.
        if (shareListener == null) {
            shareListener = new ShareListener();
        }

        ShareEntity entity = new ShareEntity();
        entity.shareObjectType = ShareEntity.ObjectType_WEB;
        entity.url = shareUrl;
        entity.title = TextUtils.isEmpty(shareTitle) ? "视频分享—装B神器" : shareTitle;
        entity.description = TextUtils.isEmpty(shareContent) ? "表白装逼必备神器，一键生成趣味视频 / GIF / 图片" : shareContent;
        entity.imageUrl = shareIconUrl;

        int shareType = 0;
        if ("link_moment_share".equals(tag)) {
            entity.shareObjectType = ShareEntity.ObjectType_WEB_WX_URL;
            entity.appTarget = ShareEntity.APP_WX;
            entity.wxTarget = ShareEntity.WX_QUAN;
            entity.title = entity.title + "-" + entity.description;
            shareType = 1;
        } else if ("link_qzone_share".equals(tag)) {
            entity.appTarget = ShareEntity.APP_QQ;
            entity.qqTarget = ShareEntity.QQ_ZONE;
            shareType = 3;
        }
        AccountManager.share(MaterialEditVideoResultActivity.this, entity);

        ReportShareRequest req = new ReportShareRequest(0, shareType, biId);
        fetchDataWithPolicy(null, CachePolicy.ONLY_NET, req);
    }

    private View.OnClickListener createReloadListener() {
        return new ReloadClickListener(this);
    }

    public String getTimeStamp() {
        // Uses the default locale and time zone of the device.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        return sdf.format(new Date());
    }

    /**
     * Builds title_timestamp plus the source's extension, falling back to a fixed name when there
     * is no title. For "videos/abc.mp4" the last '/' comes before the last '.', which is not the
     * final character, so the result ends in ".mp4". "a.b/c" (dot before slash) and "abc." (dot
     * last) return "".
     */
    public String buildFileName(String sourceUrl) {
        if (TextUtils.isEmpty(sourceUrl)) {
            return "";
        }

        int pos1 = sourceUrl.lastIndexOf("/");
        int pos2 = sourceUrl.lastIndexOf(".");
        boolean compound = pos1 >= 0 && pos2 >= 0 && pos2 < sourceUrl.length() - 1 && pos1 < pos2;
        if (compound) {
            String ext = sourceUrl.substring(pos2);
            String fileName = TextUtils.isEmpty(videoTitle) ? "装逼视频" : videoTitle;
            return fileName + "_" + getTimeStamp() + ext;
        }

        return "";
    }

    /**
     * Nothing starts when either argument is null. share_title and share_content get "" in place
     * of null, but the "title" extra receives bi_name as is and may be null; the screenshot serves
     * both as preview and share icon.
     */
    public static void launch(Activity activity, GetImageRsp rsp, MaterialItem material) {
        if (rsp == null || material == null) {
            return;
        }

        String title = material.bi_name == null ? "" : material.bi_name;
        String content = material.social_share == null ? "" : (material.social_share.content == null ? "" : material.social_share.content);
        Intent intent = new Intent(activity, MaterialEditVideoResultActivity.class);
        intent.putExtra("mixed_video_path", rsp.url);
        intent.putExtra("preview_path", rsp.screenshot);
        intent.putExtra("title", material.bi_name);
        intent.putExtra("video_width", rsp.width);
        intent.putExtra("video_height", rsp.height);

        intent.putExtra("bi_id", material.bi_id);
        intent.putExtra("share_url", rsp.shareurl);
        intent.putExtra("share_title", title);
        intent.putExtra("share_content", content);
        intent.putExtra("share_icon_url", rsp.screenshot);
        activity.startActivity(intent);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(final CounterHolder holder) {
        if (holder == null) {
            return;
        }

        // 计数为 0 时刷新
        boolean needRefresh = holder.count == 0;
        if (needRefresh) {
            fetchData(2);
        }
    }

    void fetchData(int remindFlag) {
        // The callback holds this activity for the request's lifetime.
        LevelTaskRequest.fetchLevelTask(remindFlag, new FetchCallback(this));
    }

    /**
     * Reports each share outcome with a toast.
     */
    private static final class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            ToastHelper.showSuccess("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastHelper.showSuccess("分享失败");
        }

        @Override
        public void onCancel() {
            ToastHelper.showSuccess("分享取消");
        }
    }

    /**
     * The listener handed to the Tencent SDK in onActivityResult; it is a different object from
     * shareListener.
     */
    public IUiListener shareUiListener = new ShareUiListenerImpl(this);
}
