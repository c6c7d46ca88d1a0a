/*
 * Pages through library pictures in a ViewPager, starting at the list and position from the
 * intent, and loads the next page when the last loaded picture is shown. The save button fetches
 * the current picture's file on a worker thread, from the image cache or by download, and posts it
 * back to onImageFile on the main thread. With progress "ext_image_crop" the file path is posted
 * as a MaterialEditEvent and the screen closes; otherwise the file is saved to the album. On
 * finish the loaded list, page and position are returned as the result so the opener can match its
 * grid.
 */
package com.duowan.bi.materiallibrary;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.bi.BiApplication;
import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.event.MaterialEditEvent;
import com.duowan.bi.entity.MorePreviewData;
import com.duowan.bi.entity.PhotoSubDetailUnit;
import com.duowan.bi.request.PhotoSubDetailRequest;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.FileCopyUtils;
import com.duowan.bi.view.ToastHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.utils.ThreadUtils;
import com.ixtebex.lang.wup.CachePolicy;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One picture of the library at a time, paging on past the loaded ones. Opened to save
 * ("ext_image_save") it saves the picture to the album; opened for a material's form
 * ("ext_image_crop") it hands the picture's file to the form and the library closes.
 */
public class MaterialPreviewActivity extends BiBaseActivity implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    TextView indexView;
    TextView saveView;
    MaterialPreviewPagerAdapter adapter;
    MorePreviewData previewData;
    String progress;
    /**
     * The last page loaded, starting from previewData.currPage; the next request asks for this
     * plus one.
     */
    int currentPage;
    /**
     * The shown picture's index, used for the index text, the save target and the returned result.
     */
    int position;
    /**
     * Blocks a second next-page request until addUnits clears it.
     */
    boolean loadingMore;
    HashMap<Integer, Boolean> loadedMap = new HashMap<Integer, Boolean>();

    @Override
    public boolean initLayout() {
        setContentView(R.layout.material_preview_activity);
        setActionBarTitle("预览");
        viewPager = findView(R.id.preview_vp);
        indexView = findView(R.id.preview_index_tv);
        saveView = findView(R.id.preview_save_tv);
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        Intent intent = getIntent();
        ArrayList<PhotoSubDetailUnit> units = (ArrayList<PhotoSubDetailUnit>) intent.getSerializableExtra("ext_unit_data");
        position = intent.getIntExtra("ext_unit_position", 0);
        previewData = (MorePreviewData) intent.getSerializableExtra("ext_more_preview_data");
        if (previewData == null) {
            previewData = new MorePreviewData();
        }
        progress = intent.getStringExtra("ext_image_progress");
        currentPage = previewData.currPage;
        saveView.setText("ext_image_crop".equals(progress) ? "使用" : "保存");
        adapter = new MaterialPreviewPagerAdapter(this);
        adapter.addUnits(units);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        updateIndex();
    }

    @Override
    public void initListeners() {
        viewPager.addOnPageChangeListener(this);
        saveView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.preview_save_tv) {
            // The bound check keeps a stale position from indexing past the list.
            if (position < adapter.units.size()) {
                showLoading("正在保存...");
                // The loading dialog shown here is dismissed in onImageFile once the file or its
                // failure comes back.
                ThreadUtils.submit(new FetchImageTask(this, adapter.units.get(position).img_resize));
            }
        } else {
            super.onClick(v);
        }
    }

    void updateIndex() {
        // Example: totalCount 40 with 20 loaded shows 5/40 for the fifth picture; with totalCount
        // 0 and 20 loaded, the loaded count gives 5/20.
        int total = Math.max(previewData.totalCount, adapter.getCount());
        indexView.setText((position + 1) + "/" + total);
    }

    /** The last loaded picture asks for the next page of the same category or keyword. */
    void loadMoreIfLast() {
        // Example: 20 loaded, position 19, currentPage 1 of 3: 19 >= 19 and 1 < 3, so page 2 is
        // asked for from the network only.
        if (position >= adapter.getCount() - 1 && currentPage < previewData.totalPageCount && !loadingMore) {
            loadingMore = true;
            fetchDataWithPolicy(new PreviewDetailCallback(this), CachePolicy.ONLY_NET,
                    new PhotoSubDetailRequest(currentPage + 1, previewData.category, previewData.keyword));
        }
    }

    /** The picture's file is ready (null when it could not be had). */
    void onImageFile(File file) {
        // The file can arrive after the screen has closed; it is then dropped.
        if (isActivityInvalid()) {
            return;
        }
        dismissLoading();
        if (file == null) {
            ToastHelper.showError("图片下载失败");
        } else if ("ext_image_crop".equals(progress)) {
            // The path is posted before finish, so the form receives the picture while this screen
            // closes.
            EventBus.getDefault().post(new MaterialEditEvent(file.getAbsolutePath()));
            finish();
        } else {
            FileCopyUtils.saveImageToAlbum(this, file, ".jpg", new PreviewSaveListener(this));
        }
    }

    @Override
    public void finish() {
        // The result carries the grown list, the page and the position; MaterialSearchActivity
        // reads unitdatalist and currpage when the request code is 0. adapter is null if finish
        // comes before initData.
        Intent data = new Intent();
        data.putExtra("unitdatalist", adapter == null ? null : adapter.units);
        data.putExtra("currpage", currentPage);
        data.putExtra("index", position);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The parameter hides the field, so this.position stores the new page.
        this.position = position;
        updateIndex();
        loadMoreIfLast();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Each page is inflated fresh in instantiateItem and removed in destroyItem, so page views are
     * not reused.
     */
    public static class MaterialPreviewPagerAdapter extends PagerAdapter {
        final MaterialPreviewActivity activity;
        final ArrayList<PhotoSubDetailUnit> units = new ArrayList<PhotoSubDetailUnit>();

        MaterialPreviewPagerAdapter(MaterialPreviewActivity activity) {
            this.activity = activity;
        }

        void addUnits(ArrayList<PhotoSubDetailUnit> list) {
            // Cleared even for a null list, so a next-page answer without pictures does not block
            // later requests.
            activity.loadingMore = false;
            if (list != null) {
                units.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return units.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity decides
            // the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(activity).inflate(R.layout.material_preview_item, container, false);
            SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.preview_sdv);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.preview_pb);
            image.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(units.get(position).img_resize))
                    .setControllerListener(new PreviewImageListener(this, progressBar, position))
                    .build());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Takes the picture from the image cache, or downloads it, off the main thread.
     */
    static class FetchImageTask implements Runnable {
        final MaterialPreviewActivity activity;
        final String url;

        FetchImageTask(MaterialPreviewActivity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public void run() {
            File file = null;
            // A cache lookup that throws counts as a miss and falls through to the download.
            try {
                file = CommonUtils.getCachedImageFile(url);
            } catch (Exception e) {
                file = null;
            }
            if (file == null || !file.exists()) {
                // The name is built from the url's hash, so the same url is written to the same
                // cache file each time.
                File dest = new File(activity.getCacheDir(), "material_" + Math.abs(url.hashCode()) + ".jpg");
                FileCopyUtils.DownloadTask task = FileCopyUtils.newDownloadTask(activity, url, dest.getAbsolutePath(), null);
                // The download counts only when execute returns non-null and the file exists and
                // is not empty; otherwise file stays null and onImageFile shows the failure toast.
                file = task.execute() != null && dest.exists() && dest.length() > 0 ? dest : null;
            }
            // Posting to the main handler runs onImageFile on the UI thread, where it can change
            // views.
            BiApplication.getMainHandler().post(new ImageFileReady(activity, file));
        }
    }

    static class ImageFileReady implements Runnable {
        final MaterialPreviewActivity activity;
        final File file;

        ImageFileReady(MaterialPreviewActivity activity, File file) {
            this.activity = activity;
            this.file = file;
        }

        @Override
        public void run() {
            activity.onImageFile(file);
        }
    }
}
