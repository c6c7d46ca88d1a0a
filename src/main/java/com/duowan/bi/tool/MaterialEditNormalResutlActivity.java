/*
 * Displays a generated result image or GIF, loaded by Fresco from the intent's url, and offers
 * sharing a copy or saving it to DCIM/Camera. Both actions read the image file from Fresco's main
 * disk cache, so they work only after the image has been downloaded and cached. While alive, the
 * activity is registered with EventBus. It asks LevelTaskRequest for level task 3 on creation,
 * then for task 2 whenever a CounterHolder event reports a count of zero. QQ share results come
 * back through onActivityResult to qqListener.
 */
package com.duowan.bi.tool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.common.ImageViewerActivity;
import com.duowan.bi.draft.CounterHolder;
import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.utils.FileCopyUtils;
import com.duowan.bi.view.DensityUtils;
import com.duowan.bi.view.ToastHelper;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;

/**
 * 素材编辑结果展示activity
 */

public class MaterialEditNormalResutlActivity extends BiBaseActivity implements View.OnClickListener {

    SimpleDraweeView previewView;
    Button shareButton;
    Button saveButton;

    String url;
    private String name;
    /**
     * Attached to the Fresco controller in initData; it holds this activity.
     */
    private ControllerListener controllerListener = new ResultImageListener(this);
    boolean isGif;

    int previewWidth;
    int previewHeight;

    /**
     * Receives QQ share results that onActivityResult forwards.
     */
    public IUiListener qqListener = new NormalResultQqShareListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pollStatus(3);
        // Paired with unregister in onDestroy; otherwise EventBus would keep this activity as a
        // subscriber after it ends.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean initLayout() {
        setContentView(R.layout.material_edit_normal_result_activity);
        previewView = (SimpleDraweeView) findView(R.id.preview_pic_sdv);
        shareButton = (Button) findView(R.id.share_btn);
        saveButton = (Button) findView(R.id.save_btn);
        // Both action buttons start hidden.
        shareButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        boolean result = true;
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        isGif = intent.getBooleanExtra("is_gif", false);
        url = intent.getStringExtra("url");
        // Without a url the layout reports failure before the title and preview sizes are set.
        if (TextUtils.isEmpty(url)) {
            result = false;
            return result;
        }
        setActionBarTitle(name);
        // Preview box in pixels: the display width less 20 dp, and 350 dp high.
        previewWidth = getWindowManager().getDefaultDisplay().getWidth()-(int)DensityUtils.dpToPx(this,20);
        previewHeight =   (int) DensityUtils.dpToPx(this,350);
        return result;
    }

    @Override
    public void initListeners() {
        shareButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Loading is shown before the request starts. Autoplay makes animated results play once
        // they load.
        showLoading("装逼图装载中");
        Uri uri = Uri.parse(url);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri).setControllerListener(controllerListener).setAutoPlayAnimations(true);
        AbstractDraweeController draweeController = builder.build();
        previewView.setController(draweeController);
        previewView.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        // Rebuilds the encoded cache key Fresco uses for url so the downloaded file can be found
        // on disk. A null resource means the image is not yet in the main disk cache.
        ImageRequest request = ImageRequest.fromUri(url);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
        if (resource == null) {
            ToastHelper.showError("图片获取异常，请重试");
            return;
        }
        // The cast assumes the main file cache stores FileBinaryResource entries.
        FileBinaryResource binaryResource = (FileBinaryResource) resource;
        File imageFile = binaryResource.getFile();
        if (imageFile == null) {
            ToastHelper.showError("图片未生成完毕，请重新生成");
            return;
        }
        switch (v.getId()) {
            case R.id.preview_pic_sdv:
                Intent intent = new Intent(this, ImageViewerActivity.class);
                ArrayList<String> list = new ArrayList<>();
                list.add(imageFile.getAbsolutePath());
                intent.putExtra("files", list);
                startActivity(intent);
                break;
            case R.id.share_btn:
                // The copy sits beside the cached file, named after it plus _bak and the url's
                // extension; a cache file abc and a url ending in .gif give abc_bak.gif.
                // SaveFileCallback receives both files.
                String extension = getExtension(url);
                File shareFile = new File(imageFile.getParent(), (imageFile.getName() + "_bak" + extension));
                FileCopyUtils.copyFileAsync(imageFile, shareFile,
                        new SaveFileCallback(this,imageFile,shareFile));
                MobclickAgent.onEvent(this, "shareclick");
                break;
            case R.id.save_btn:
                MobclickAgent.onEvent(this, "savegalleryclick");
                try {
                    showLoading("保存图片中");
                    // Saves go to the public DCIM folder. If it is missing, the dialog is
                    // dismissed here because no copy starts.
                    File baseSaveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    if (baseSaveDir == null || !baseSaveDir.exists()) {
                        ToastHelper.showError("保存失败，请检查是否有SD卡");
                        dismissLoading();
                        return;
                    }

                    File saveDir = new File(baseSaveDir, "Camera");
                    if (!saveDir.exists()) {
                        saveDir.mkdirs();
                    }
                    // The saved file keeps the cache file's name plus the url's extension, and
                    // SaveToAlbumCallback receives both the file and its folder.
                    File f = new File(saveDir, imageFile.getName() + getExtension(url));
                    FileCopyUtils.copyFileAsync(imageFile, f,
                            new SaveToAlbumCallback(this,f,saveDir));
                } catch (Exception e) {
                    // Only exceptions thrown while starting the save land here; errors in the
                    // async copy do not.
                    ToastHelper.showError("保存图片失败");
                }

                break;
            default:
        }

    }

    /**
     * Takes everything from the last '.' in url and keeps it only if it is shorter than 10
     * characters, otherwise returns .jpg. A path ending in pic.gif gives .gif. A trailing query
     * such as .png?w=1 (8 characters) is kept whole. A url whose last dot is in the host, followed
     * by a long path, gives .jpg. url must not be null.
     */
    private String getExtension(String url) {
        int startIndex = url.lastIndexOf('.');
        String result = ".jpg";
        if (startIndex != -1) {
            String tempStr = url.substring(startIndex, url.length());
            if (tempStr.length() < 10) {
                result = tempStr;
            }
        }
        return result;
    }

    @Subscribe
    public void onEventMainThread(CounterHolder counterHolder) {
        // Only a count of exactly zero triggers a poll for level task type 2.
        if (counterHolder != null) {
            if (counterHolder.count == 0) {
                pollStatus(2);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103 为 QQ SDK 回调的请求码
        if (resultCode == RESULT_OK && requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    void pollStatus(int requestType) {
        // Each call sends a new request, with a LevelTaskCallback that holds this activity.
        LevelTaskRequest.fetchLevelTask(requestType, new LevelTaskCallback(this));
    }
}
