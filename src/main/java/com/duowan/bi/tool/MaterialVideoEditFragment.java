/*
 * Drives the video material editor: it shows the material's preview video and form, fetches or
 * plays the preview, and submits the form to generate a video behind a timed progress dialog.
 * initData reads the MaterialItem that newInstance put in the arguments, derives draftVideoFile in
 * cacheDir from the preview URL, and on Wi-Fi fires the same click path the player uses. That path
 * runs through PlayVideoClickListener, onVideoClick, playVideo and DownloadPreviewTask, gated by
 * storage permission (request code 7) and the static mobilePlayAllowed. GenerateResultCallback
 * drops responses whose params tag no longer matches requestParams.
 */
package com.duowan.bi.tool;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.bi.R;
import com.duowan.bi.common.WeakHolder;
import com.duowan.bi.draft.TextHolderB;
import com.duowan.bi.entity.FormItem;
import com.duowan.bi.entity.GetImageRsp;
import com.duowan.bi.entity.MaterialItem;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.net.Address.AddressType;
import com.duowan.bi.request.GetImageRequest;
import com.duowan.bi.tool.view.MaterialEditContributorItem;
import com.duowan.bi.tool.view.MaterialFormLayout;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.view.ConfirmDialog;
import com.duowan.bi.view.ProgressDialog;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.utils.NetUtils;
import com.ixtebex.lang.utils.ThreadUtils;
import com.ixtebex.lang.wup.CachePolicy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class MaterialVideoEditFragment extends MaterialEditBaseFragment {
    private MaterialFormLayout formLayout;
    private MaterialEditContributorItem contributorItem;
    /**
     * Package-visible because PlayVideoClickListener and PlayConfirmDialogListener start playback
     * on it directly.
     */
    JCVideoPlayerStandardFresco videoPlayer;
    /**
     * Both stay empty until initData copies them from the MaterialItem; previewVideoUrl is the
     * download source for DownloadPreviewTask.
     */
    String previewVideoUrl = "", previewImageUrl = "";
    /**
     * Null when the preview URL yields no file name (see getFileName); PlayVideoClickListener then
     * ignores clicks.
     */
    File draftVideoFile;
    private ProgressDialog loadingDialog2;
    private ConfirmDialog generateDialog;
    /**
     * Folder for downloaded previews; DownloadPreviewTask creates it if absent before writing.
     */
    File cacheDir = CommonUtils.getCacheDir(CommonUtils.CacheFileType.DATA);

    private ProgressTicker progressTicker;
    private MaterialItem materialItem;

    @Override
    protected View createView(LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.material_video_edit_fragment, null);
        formLayout = (MaterialFormLayout) view.findViewById(R.id.layout_forms);
        contributorItem = (MaterialEditContributorItem) view.findViewById(R.id.draft_contributor_item);
        videoPlayer = (JCVideoPlayerStandardFresco) view.findViewById(R.id.videoplayer);
        return view;
    }

    /**
     * Created in initViews; checkStoragePermission and onPermissionResult call it directly, so
     * initViews must run before them.
     */
    private View.OnClickListener videoClickListener;

    @Override
    protected void initViews() {
        videoClickListener = createVideoClickListener();
        videoPlayer.setVideoCheckOnclick(videoClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is also handed to the form layout, whatever the request code.
        formLayout.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            materialItem = (MaterialItem) bundle.getSerializable("arg_material_item");

            // Without an item nothing is bound, and the preview fields keep their empty defaults.
            if (materialItem == null) {
                return;
            }
            previewVideoUrl = materialItem.bi_preview_video;
            // A URL ending in "/v/clip.mp4" gives cacheDir/bi_clip; the extension is dropped.
            draftVideoFile = getPreviewFile(previewVideoUrl);
            previewImageUrl = materialItem.bi_preview_img;
            // 防止闪动，先加载本地
            if (draftVideoFile != null && draftVideoFile.exists()) {
                loadPreview(videoPlayer,
                        draftVideoFile.getAbsolutePath(), previewImageUrl, "");
            }
            applyPreviewSize(getPreviewSize(materialItem));
            bindForm();
            // On Wi-Fi this may start playback or the download right away; see
            // checkStoragePermission.
            checkStoragePermission();
            // 合作商
            contributorItem.setData(materialItem.draftid);
        }
    }

    /**
     * Sizes come from parseSize applied to the preview video URL, or to an empty string when
     * detail is null.
     */
    private int[] getPreviewSize(final MaterialItem detail) {
        return parseSize(detail != null ?
                detail.bi_preview_video : "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the player whenever the fragment is paused.
        videoPlayer.release();
    }

    /**
     * Both are written here and by PlayVideoClickListener just before a storage request;
     * onPermissionResult compares the time with the moment the result arrives.
     */
    long permissionRequestTime = 0;
    boolean waitingPermission = false;

    /**
     * Acts only on Wi-Fi. When storage permission is held, or below Android M where no runtime
     * grant is needed, it simulates a click on the player; otherwise it records the request and
     * asks for WRITE_EXTERNAL_STORAGE with request code 7. On other networks nothing happens until
     * the user taps.
     */
    private void checkStoragePermission() {
        if (NetUtils.NetType.WIFI.equals(NetUtils.getNetType())) {
            // 检查sd卡下载权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int check = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (check != PackageManager.PERMISSION_GRANTED) {
                    waitingPermission = true;
                    permissionRequestTime = System.currentTimeMillis();
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                } else {
                    // The simulated click goes through PlayVideoClickListener, which plays a
                    // cached file or takes the download path.
                    videoClickListener.onClick(videoPlayer);
                }
            } else {
                videoClickListener.onClick(videoPlayer);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionResult(requestCode, grantResults);
    }

    /**
     * Handles only request code 7, which PlayVideoClickListener also uses. A grant resumes the
     * click path only if waitingPermission was set by one of those requests.
     */
    private void onPermissionResult(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 7: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (waitingPermission) {
                        videoClickListener.onClick(videoPlayer);
                    }
                } else {
                    // A denial arriving more than 1000 ms after the request gets a toast asking to
                    // allow next time; a faster one gets a dialog whose listener can open the app
                    // settings.
                    if (System.currentTimeMillis() - permissionRequestTime > 1000) {
                        ToastHelper.showError("下次允许我们访问SD卡好吗？\n否则无法观看和保存！");
                    } else {
                        // never
                        ConfirmDialog dialog = new ConfirmDialog(getActivity());
                        dialog.setMessage("您关闭了访问存储空间的权限！去手机设置中修改吧~")
                                .setPositiveText("去设置").setNegativeText("取消");
                        dialog.setButtonListener(new MaterialVideoDataDialogListener(this));
                        dialog.showDialog();
                    }
                }
            }
            break;
        }
    }

    /**
     * The "arg_material_item" key must match the one initData reads.
     */
    public static MaterialVideoEditFragment newInstance(MaterialItem detail) {
        Bundle args = new Bundle();
        args.putSerializable("arg_material_item", detail);
        MaterialVideoEditFragment fragment = new MaterialVideoEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindForm() {
        List<FormItem> list = materialItem.bi_form;
        // With no form items, the layout stays empty and no check listener is registered.
        if (list != null && list.size() > 0) {
            formLayout.fillForm(materialItem.bi_id, list, materialItem.bi_submit_name);
            formLayout.setFormCheckListener(this);
        }
    }

    private void applyPreviewSize(final int[] size) {
        // The first two entries of size go to createLayoutParams, so the array must hold at least
        // two.
        ViewGroup.MarginLayoutParams params = createLayoutParams(size[0], size[1], LayoutParamType.Linear);
        videoPlayer.setLayoutParams(params);
        videoPlayer.setThumbnail(materialItem.bi_preview_img);
    }

    private File getPreviewFile(String previewVideoUrl) {
        String name = getFileName(previewVideoUrl);
        return !TextUtils.isEmpty(name) ? new File(cacheDir, "bi_" + name) : null;
    }

    /**
     * Returns the text between the last '/' and the last '.', or empty when either is absent, the
     * dot comes first, or nothing follows the dot. For "a/b/clip.mp4" that is "clip"; for
     * "a.b/clip" it is empty because the last '.' precedes the last '/'.
     */
    public String getFileName(String url) {
        if (!TextUtils.isEmpty(url)) {
            int start = url.lastIndexOf("/");
            int end = url.lastIndexOf(".");
            if (start >= 0 && end >= 0 && end < url.length() - 1 && start < end) {
                return url.substring(start + 1, end);
            }
        }
        return "";
    }

    private View.OnClickListener createVideoClickListener() {
        return new PlayVideoClickListener(this);
    }

    /**
     * 开始加载预览
     */
    void onVideoClick(final View view) {
        // On mobile data the user is asked once per process, through the static mobilePlayAllowed;
        // Wi-Fi plays directly; any other network type only shows a toast.
        if (NetUtils.NetType.MOBILE.equals(NetUtils.getNetType())) {
            if (!mobilePlayAllowed) {
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setMessage("当前处于2G/3G/4G网络，继续播放会产生流量费用，是否继续？")
                        .setPositiveText("继续播放").setNegativeText("取消");
                dialog.setButtonListener(new MobilePlayConfirmDialogListener(this, view));
                dialog.showDialog();
            } else {
                playVideo(view);
            }
        } else if (NetUtils.NetType.WIFI.equals(NetUtils.getNetType())) {
            playVideo(view);
        } else {
            ToastHelper.showError("当前无网络");
        }
    }

    /**
     * Static, so one answer covers every instance of this fragment for the life of the process;
     * both confirm-dialog listeners write it.
     */
    public static boolean mobilePlayAllowed = false;

    /**
     * While true, playVideo submits no further DownloadPreviewTask, so repeated taps cannot start
     * parallel downloads.
     */
    boolean downloading = false;

    void playVideo(final View view) {
        if (!downloading) {
            downloading = true;
            ThreadUtils.submit(new DownloadPreviewTask(this, view));
        }
    }

    /**
     * Uses no instance state; a null pic becomes an empty string in the array passed to setUp.
     */
    public static void loadPreview(JCVideoPlayerStandardFresco previewView, String path, String url, String pic) {
        previewView.setUp(path, new Object[]{pic == null ? "" : pic});
    }

    @Override
    public void onDestroy() {
        // The progress dialog and the generate dialog are closed before the superclass teardown
        // runs.
        updateSizes();
        dismissGenerateDialog();
        super.onDestroy();
    }

    /**
     * 关闭进度对话框并停止进度更新
     */
    protected void updateSizes() {
        // Both steps are skipped when the dialog is missing or already hidden.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
            handler.removeCallbacks(progressTicker);
            progressTicker = null;
        }
    }


    /**
     * Created with the default constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler();

    /**
     * Advances the progress dialog by one every 30 ms from 0 up to 95, then stops posting: about
     * 96 ticks, roughly 2.9 s, leaving the last step to the response, which sets 100. It holds the
     * fragment weakly and stops once the fragment is gone or detached.
     */
    private static class ProgressTicker extends WeakHolder<MaterialVideoEditFragment>
            implements Runnable {
        int progress = 0;

        ProgressTicker(MaterialVideoEditFragment instance) {
            super(instance);
        }

        @Override
        public void run() {
            final MaterialVideoEditFragment fragment = get();
            if (fragment != null && fragment.isAdded()) {
                if (progress >= 0 && progress < 96) {
                    fragment.loadingDialog2.setProgress(progress++);
                    fragment.handler.postDelayed(this, 30);
                }
            }
        }
    }


    private void dismissGenerateDialog() {
        if (generateDialog != null && generateDialog.isDialogShowing()) {
            generateDialog.dismissDialog();
        }
    }

    /**
     * Read and reset both by canSubmit and by GenerateResultCallback, which drops a response while
     * it is true.
     */
    boolean resultIgnored = false;

    @Override
    public boolean canSubmit() {
        videoPlayer.release();
        if (isGenerating() && resultIgnored) {
            resultIgnored = false;
            return true;
        }
        if (super.canSubmit()) {
            return true;
        }
        return false;
    }

    /**
     * Text of the params map of the latest request; GenerateResultCallback compares its own copy
     * with this to spot stale responses.
     */
    private String requestParams = "";

    @Override
    protected void onResultReady(HashMap<String, String> params) {
        // Without an item or params it clears the generating state and sends nothing.
        if (materialItem == null || params == null) {
            resetGenerating();
            return;
        }

        // 请求数据
        requestParams = params.toString();

        startProgress();

        // The request goes network-only, and its callback carries the tag just stored, e.g.
        // "{name=x}"; if another submit replaces requestParams with "{name=y}" before it returns,
        // the first response is discarded.
        final GetImageRequest request = new GetImageRequest(String.valueOf(materialItem.bi_id),
                params, AddressType.VIDEO.toString(), getAccessToken());
        fetchData(new GenerateResultCallback(this, requestParams), CachePolicy.ONLY_NET, request);
    }

    private void startProgress() {
        // Skipped entirely when the network type is NULL; the first tick runs 30 ms after posting,
        // the same as the ticker's own step interval.
        if (NetUtils.NetType.NULL != NetUtils.getNetType()) {
            loadingDialog2 = new ProgressDialog(getActivity());
            loadingDialog2.setCancelListener(new PlayClickListener(this));
            progressTicker = new ProgressTicker(this);
            handler.postDelayed(progressTicker, 30);
            loadingDialog2.show();
            dismissLoading();
        }
    }


    /**
     * Holds the fragment weakly, so a response that arrives after the fragment is gone or detached
     * does nothing. For a live fragment it always ends generating and closes the progress dialog
     * after setting 100, even for stale responses, and only then checks the tag.
     */
    private static class GenerateResultCallback implements ResponseCallback {
        private WeakReference<MaterialVideoEditFragment> fragmentRef;
        private String requestTag = "";

        GenerateResultCallback(MaterialVideoEditFragment fragment, String tag) {
            fragmentRef = new WeakReference<>(fragment);
            requestTag = tag;
        }

        @Override
        public void onResponse(ApiResponse response) {
            final MaterialVideoEditFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isAdded()) {
                fragment.resetGenerating();
                if (fragment.loadingDialog2 != null) {
                    fragment.loadingDialog2.setProgress(100);
                }
                fragment.updateSizes();

                // A response counts as stale when the result is to be ignored or a newer request
                // has replaced requestParams; the ignore flag is consumed here either way.
                if (fragment.resultIgnored || !requestTag.equals(fragment.requestParams)) {
                    fragment.resultIgnored = false;
                    return;
                }
                // Clearing the tag means a second response for the same request no longer matches.
                fragment.requestParams = "";


                if (response != null) {
                    if (ErrorCode.NET_NULL == response.code) {
                        ToastHelper.showErrorRes(R.string.net_null);
                        return;
                    }

                    final GetImageRsp getImageRsp = (GetImageRsp) response.getData(GetImageRequest.class);
                    // Success needs a data object, a non-negative code and a non-empty url; only
                    // then is the confirm dialog closed and the result screen launched. Otherwise
                    // the server's key text is shown when present, else a generic retry message.
                    if (getImageRsp != null && getImageRsp.code >= 0 &&
                            !TextUtils.isEmpty(getImageRsp.url)) {
                        // 清除状态
                        fragment.dismissGenerateDialog();
                        MaterialEditVideoResultActivity.launch(fragment.getActivity(), getImageRsp, fragment.materialItem);
                    } else {
                        String errorTip = getImageRsp != null &&
                                !TextUtils.isEmpty(getImageRsp.key) ? getImageRsp.key : "生成失败，请重试";
                        // 数据问题
                        ToastHelper.showError(errorTip);
                    }
                } else {
                    ToastHelper.showError("生成失败，请重试");
                }
            }
        }
    }

    @Override
    public void onEventMainThread(TextHolderB holder) {
        // Ignores empty paths; otherwise turns the path into a file Uri and passes it to the form
        // for cropping, if the layout exists.
        if (holder == null || TextUtils.isEmpty(holder.text)) {
            return;
        }
        LogUtils.log("event.filePath" + holder.text);
        if (!TextUtils.isEmpty(holder.text)) {
            final Uri uri = Uri.fromFile(new File(holder.text));
            if (formLayout != null) {
                formLayout.cropImage(uri);
            }
        }
    }

    /**
     * The dialog is built once and reused, so later calls only show it again.
     */
    final void showGenerateConfirm() {
        if (generateDialog == null) {
            generateDialog = new ConfirmDialog(getActivity());
            generateDialog.setPositiveLabel("再等等").setNegativeLabel("稍后再试")
                    .setMessage("确定取消生成装逼视频吗？")
                    .setButtonListener(new DialogOkListener(this));
        }
        generateDialog.showDialog();
    }

}
