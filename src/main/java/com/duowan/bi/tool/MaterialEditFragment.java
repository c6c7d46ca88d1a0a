/*
 * Shows one material's preview image and its input form, and turns a generation result into a
 * result screen. newInstance stores the MaterialItem in the arguments; initData reads it back, and
 * updateSizes gives Fresco a controller whose PreviewImageListener, once the final image is set,
 * sizes the preview through applyPreviewSize and posts FormShowRunnable to fill the form.
 * material, previewUrl, previewView and formLayout are package-private because those helpers,
 * PreviewClickListener and GenerateResultCallback read them. onResultReady sends a GetImageRequest
 * whose callback ends in openResult or an error toast. Activity results, permission results and
 * crop events go on to formLayout.
 */
package com.duowan.bi.tool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.bi.R;
import com.duowan.bi.common.ImageViewerActivity;
import com.duowan.bi.draft.TextHolderB;
import com.duowan.bi.entity.GetImageRsp;
import com.duowan.bi.entity.MaterialItem;
import com.duowan.bi.request.GetImageRequest;
import com.duowan.bi.tool.view.MaterialEditContributorItem;
import com.duowan.bi.tool.view.MaterialFormLayout;
import com.duowan.bi.utils.AppContextUtils;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.view.DensityUtils;
import com.ixtebex.lang.wup.CachePolicy;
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
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MaterialEditFragment extends MaterialEditBaseFragment implements MaterialFormLayout.FormCheckListener, MaterialFormLayout.SelectChooseListener {

    SimpleDraweeView previewView;

    MaterialFormLayout formLayout;

    /**
     * 图片详情
     */
    MaterialItem material;

    /**
     * 预览图图片地址
     */
    String previewUrl;

    private MaterialEditContributorItem contributorItem;

    //------------------------------- 生命周期方法 --------------------------------------------------

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.material_edit_fragment_new, null);
        previewView = (SimpleDraweeView) view.findViewById(R.id.preview_pic_sdv);
        formLayout = (MaterialFormLayout) view.findViewById(R.id.layout_forms);
        contributorItem = (MaterialEditContributorItem) view.findViewById(R.id.draft_contributor_item);
        return view;
    }

    @Override
    protected void initViews() {
        //点击预览图
        previewView.setOnClickListener(new PreviewClickListener(this));

        formLayout.setFormCheckListener(this);
        formLayout.setSelectChooseListener(this);

    }

    @Override
    protected void initData() {

        // Without arguments or a material nothing is loaded, and previewUrl stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            material = (MaterialItem) bundle.getSerializable("arg_material_item");
            //设置控件尺寸
            if (material != null) {
                updateSizes();
                // previewUrl starts as the material's preview image; onChoose replaces it.
                previewUrl = material.bi_preview_img;

                // The contributor row is filled only when the material has a draft id.
                if (!TextUtils.isEmpty(material.draftid)) {
                    contributorItem.setData(material.draftid);
                }
            }
        }
    }

    /**
     * This key must match the one initData reads.
     */
    public static MaterialEditFragment newInstance(MaterialItem item) {
        Bundle args = new Bundle();
        args.putSerializable("arg_material_item", item);
        MaterialEditFragment fragment = new MaterialEditFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The viewer opens only when the image is already in Fresco's main disk cache; an empty URL or
     * an uncached image makes the click do nothing.
     */
    final void openPreview(String previewUrl) {
        if (!TextUtils.isEmpty(previewUrl)) {
            ImageRequest request = ImageRequest.fromUri(previewUrl);
            // The encoded cache key for this URI is the key under which the downloaded bytes are
            // stored.
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
            BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
            if (resource != null) {
                // The cast relies on the main file cache returning file-backed resources.
                FileBinaryResource fileResource = (FileBinaryResource) resource;
                File resourceFile = fileResource.getFile();
                if (null != resourceFile) {
                    Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
                    ArrayList<String> files = new ArrayList<>();
                    files.add(resourceFile.getAbsolutePath());
                    // The viewer receives a one-element list under "files" holding the cached
                    // file's absolute path.
                    intent.putExtra("files", files);
                    startActivity(intent);
                }
            }
        }
    }


    /**
     * Only installs the preview controller; the view is sized later by PreviewImageListener
     * through applyPreviewSize, once Fresco reports the final image.
     */
    private void updateSizes() {
        if (!TextUtils.isEmpty(material.bi_preview_img)) {
            Uri uri = Uri.parse(material.bi_preview_img);
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setUri(uri);
            builder.setControllerListener(createPreviewListener());
            // Animated previews start playing as soon as they are loaded.
            builder.setAutoPlayAnimations(true);
            AbstractDraweeController draweeController = builder.build();
            previewView.setController(draweeController);
        }
    }

    private ControllerListener createPreviewListener() {
        return new PreviewImageListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // formLayout is null until createView has run.
        if (null != formLayout)
            formLayout.handleActivityResult(requestCode, resultCode, data);
    }

    protected void applyPreviewSize(@Nullable ImageInfo imageInfo) {
        // Without image info both sizes stay 0, so createLayoutParams gets 0 x 0.
        int imageWidth = 0;
        int imageHeight = 0;
        if (imageInfo != null) {
            imageWidth = imageInfo.getWidth();
            imageHeight = imageInfo.getHeight();
        }
        final ViewGroup.MarginLayoutParams previewLp =
                createLayoutParams(imageWidth, imageHeight,
                        LayoutParamType.Linear);
        // 20dp above and 30dp below, converted to pixels with the app context's density.
        previewLp.topMargin = (int) DensityUtils.dpToPx(AppContextUtils.getAppContext(), 20f);
        previewLp.bottomMargin = (int) DensityUtils.dpToPx(AppContextUtils.getAppContext(), 30f);
        previewView.setLayoutParams(previewLp);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        formLayout.handlePermissionResult(requestCode, permissions, grantResults);
    }

    // 生成异步回调
    @Override
    protected void onResultReady(HashMap<String, String> fileKeyMap) {
        // A missing material or map skips the request but still clears the generating state.
        if (material != null && fileKeyMap != null) {
            //生成 带有表单参数的请求
            GetImageRequest request = new GetImageRequest(String.valueOf(material.bi_id), fileKeyMap, material.server);
            //将请求 异步生成结果
            fetchData(new GenerateResultCallback(this), CachePolicy.ONLY_NET, request);
        } else {
            resetGenerating();
        }
    }

    void openResult(GetImageRsp item) {
        Intent dst;
        // "full".equals tolerates a null display, which takes the normal branch.
        if ("full".equals(item.display)) {
            dst = new Intent(getActivity(), MaterialEditFullResultActivity.class);
            dst.putExtra("url", item.url);
        } else {
            dst = new Intent(getActivity(), MaterialEditNormalResutlActivity.class);
            dst.putExtra("url", item.url);
            // The normal screen also gets the title, empty without a material, and the GIF flag.
            dst.putExtra("name", material == null ? "" : material.bi_name);
            dst.putExtra("is_gif", isGifMaterial());
        }
        startActivity(dst);
    }

    private boolean isGifMaterial() {
        // The check is case-sensitive: a type containing "GIF" matches, one with only "gif" does
        // not.
        return material != null &&
                !TextUtils.isEmpty(material.type) &&
                material.type.contains("GIF");
    }


    //选择图片
    @Override
    public void onChoose(String url) {
        // Empty URLs are ignored; otherwise the preview shows the chosen image and previewUrl
        // points at it for the preview click.
        if (!TextUtils.isEmpty(url)) {
            previewView.setImageURI(Uri.parse(url));
            this.previewUrl = url;
        }
    }

    @Override
    public void onEventMainThread(TextHolderB event) {
        if (null != event && !TextUtils.isEmpty(event.text)) {

            LogUtils.log("event.filePath" + event.text);
            if (!TextUtils.isEmpty(event.text)) {
                File file = new File(event.text);
                Uri uri = Uri.fromFile(file);
                if (null != formLayout)
                    formLayout.cropImage(uri);
            }
        }

    }
}
