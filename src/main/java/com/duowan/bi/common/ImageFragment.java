/*
 * Shows one picture, given by the "path" argument as an http/https URL or a local file path, in a
 * zoomable Fresco PhotoDraweeView, and lets the user save it to the album. onCreate reads the
 * path, and onCreateView shows the loading overlay and starts the load. ImageLoadListener hides
 * the overlay and sets loaded; saveImage acts only after that. SaveListener records the outcome in
 * saved, so a later save just shows the success toast. The helper listeners reach this fragment
 * through package-private fields and methods.
 */
package com.duowan.bi.common;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bi.photo.draweeview.PhotoDraweeView;

import com.duowan.bi.R;
import com.duowan.bi.net.ApiClient;
import com.duowan.bi.utils.AppContextUtils;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.FileCopyUtils;
import com.duowan.bi.utils.ScreenUtils;
import com.duowan.bi.utils.UrlStringUtils;
import com.duowan.bi.view.LoadingOverlay;
import com.duowan.bi.view.ToastHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixtebex.lang.wup.WupClient;

import java.io.File;

public class ImageFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Non-empty after onCreate passes its checks; read by getImageUri, saveImage and stripQuery.
     */
    private String path = null;
    PhotoDraweeView photoView;
    private View saveButton;
    private LoadingOverlay loadingDialog;

    /**
     * Set by ImageLoadListener when an image is shown; saveImage returns at once while it is
     * false.
     */
    boolean loaded = false;
    /**
     * Set by SaveListener; once true, saveImage only repeats the success toast.
     */
    boolean saved = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            path = bundle.getString("path");
            if (TextUtils.isEmpty(path)) {
                // A missing or empty path finishes the whole hosting activity, not just this page.
                exitIfAdded();
            }
        } else {
            exitIfAdded();
        }
    }

    private void exitIfAdded() {
        final FragmentActivity activity = getActivity();
        if (activity != null && isAdded()) {
            activity.finish();
        }
    }

    private Uri getImageUri() {
        // Only the "http:" and "https:" prefixes are treated as remote; anything else is read
        // as a file path.
        return (path.startsWith("http:") || path.startsWith("https:")) ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.imgviewer_fragment_layout, container, false);
        photoView = (PhotoDraweeView) v.findViewById(R.id.gif_sdv);
        saveButton = v.findViewById(R.id.save_img_btn);

        bindListeners();

        showLoading("图片加载中...");
        loadImage(getImageUri());

        return v;
    }

    private void bindListeners() {
        saveButton.setOnClickListener(this);

        photoView.setOnPhotoTapListener(new PhotoTapListener(this));
        photoView.setOnLongClickListener(new LongPressListener(this));
    }

    final void closeViewer() {
        if (isAdded()) {
            getActivity().finish();
        }
    }

    /**
     * Caps decoding at the screen size so large pictures are downsampled before display.
     */
    private ResizeOptions buildResizeOptions() {
        final int width = ScreenUtils.getScreenWidth(AppContextUtils.getAppContext());
        final int height = ScreenUtils.getScreenHeight(AppContextUtils.getAppContext());
        return new ResizeOptions(width, height);
    }

    /**
     * Passing the old controller lets the drawee reuse it. Auto-rotate applies the picture's
     * stored orientation, and animated images start playing on their own.
     */
    private void loadImage(@Nullable Uri uri) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri)
                .setAutoRotateEnabled(true)
                .setResizeOptions(buildResizeOptions());
        PipelineDraweeControllerBuilder cb = Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setOldController(photoView.getController())
                .setControllerListener(new ImageLoadListener(this))
                .setAutoPlayAnimations(true);
        photoView.setController(cb.build());
    }

    /**
     * A remote picture is saved from the Fresco cache file found by
     * CommonUtils.getCachedImageFile, and a local one from the file itself. The album name comes
     * from UrlStringUtils.getFileName on the path with its query removed.
     */
    final void saveImage() {
        if (!loaded) return;
        if (saved) {
            ToastHelper.showSuccess("图片已保存");
        } else {
            showLoading("正在保存...");
            File source;
            if (path.startsWith("http:") || path.startsWith("https:")) {
                source = CommonUtils.getCachedImageFile(path);
            } else {
                source = new File(path);
            }

            if (source != null) {
                FileCopyUtils.saveImageToAlbum(getActivity(), source, UrlStringUtils.getFileName(stripQuery(path))
                        , new SaveListener(this));
            }
        }
    }

    /**
     * Cuts at the last "?" only when it is past index 0: "a.jpg?w=1" becomes "a.jpg", while "?x"
     * is left as it is.
     */
    private String stripQuery(String path) {
        if (!TextUtils.isEmpty(path)) {
            int p = path.lastIndexOf("?");
            if (p > 0) {
                path = path.substring(0, p);
            }
        }

        return path;
    }

    /**
     * The overlay is created lazily on first use and then reused; each call replaces the message
     * shown.
     */
    protected void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingOverlay(getActivity());
        }
        loadingDialog.showMessage(msg);
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv || v.getId() == R.id.gif_sdv) {
            getActivity().finish();
        } else if (v.getId() == R.id.save_img_btn) {
            saveImage();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests tagged with this fragment's hashCode and removes the overlay so
        // it does not outlive the view.
        ApiClient.cancel(hashCode());
        WupClient.cancel(hashCode());
        if (loadingDialog != null) {
            loadingDialog.remove();
            loadingDialog = null;
        }
        super.onDestroyView();
    }
}
