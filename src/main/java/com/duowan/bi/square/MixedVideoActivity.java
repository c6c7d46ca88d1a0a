/*
 * Lists the user's saved videos in a selectable list with an edit mode for bulk deletion, and
 * writes a JPEG thumbnail for each newly saved video. initView binds the views, initData starts a
 * background scan when external storage is mounted, and then the list adapter is attached. After
 * that, click handling is in place. The adapter calls back into the public setters to keep the
 * delete button, the select-all label and the edit button in step with its checked items. The
 * static loadingOverlay and thumbnailDir are shared with ThumbnailSaver, which can run on its own
 * thread after the activity is gone.
 */
package com.duowan.bi.square;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.bi.BiApplication;
import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.view.LoadingOverlay;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MixedVideoActivity extends BiBaseActivity implements View.OnClickListener {

    private ImageView editBtn;
    private TextView doneBtn;
    private TextView selectAllBtn;
    private TextView deleteBtn;
    private View bottomBtnLayout;

    private ListView videoList;
    /**
     * Static so the static ThumbnailSaver can reach it; it is created in initView and nulled in
     * onDestroy, so readers must null-check it.
     */
    private static LoadingOverlay loadingOverlay;
    /**
     * Holds the value passed to adapter.setAllChecked on the next select-all click;
     * setSelectAllMode stores the inverse of what it is given.
     */
    private boolean allSelected = false;

    private boolean editMode = false;

    public static File thumbnailDir = CommonUtils.getCacheDir(CommonUtils.CacheFileType.THUMBNAIL);

    /**
     * Filled by scanFiles with absolute paths of matching files.
     */
    ArrayList<String> videoPaths = new ArrayList<String>();

    VideoListAdapter adapter;
    Handler handler = new MixedVideoHandler(this);

    @Override
    public boolean initView() {
        setContentView(R.layout.mixed_video_activity);

        videoList = (ListView) findView(R.id.lv_video_list);
        selectAllBtn = (TextView) findView(R.id.tv_select_all_btn);
        deleteBtn = (TextView) findView(R.id.tv_delete_selected_btn);
        bottomBtnLayout = (View) findView(R.id.ll_bottom_btn_layout);
        loadingOverlay = new LoadingOverlay(this);

        showRightImage(R.drawable.btn_remove_draft);
        showRightText("完成");

        doneBtn = getRightTextView();
        editBtn = getRightImageView();

        // editMode is false on a fresh start, so the edit icon shows and the done text stays
        // hidden.
        if (!editMode) {
            doneBtn.setVisibility(View.GONE);
            editBtn.setVisibility(View.VISIBLE);
        } else {
            doneBtn.setVisibility(View.VISIBLE);
            editBtn.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public void initData() {
        super.initData();

        setActionBarTitle("已保存视频");

        // Runs before the adapter exists, which the scan thread must tolerate.
        scanVideos();

        adapter = new VideoListAdapter(this);

        videoList.setAdapter(adapter);
        // The list falls back to the empty view when the adapter reports no rows.
        videoList.setEmptyView(findViewById(R.id.empty_view));
    }

    @Override
    public void initListener() {
        super.initListener();

        editBtn.setOnClickListener(this);
        doneBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        selectAllBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingOverlay = null;
    }

    private void scanVideos() {
        // Nothing is scanned when external storage is not mounted, so the list stays empty.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            new ScanVideoThread(this).start();
        }
    }

    /**
     * Walks the tree depth-first; listFiles returns null for unreadable directories, so those are
     * skipped rather than failing.
     */
    void scanFiles(File file, String[] videoSuffixes) {
        if (file == null)
            return;

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    scanFiles(files[i], videoSuffixes);
                }
            }
        } else {
            String path = file.getAbsolutePath();
            String suffix;

            for (int i = 0; i < videoSuffixes.length; i++) {
                suffix = videoSuffixes[i];

                // Matching is case-sensitive, and the break adds a path only once even if several
                // suffixes match, such as both ".mp4" and "mp4".
                if (path.endsWith(suffix)) {
                    videoPaths.add(path);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both header buttons toggle the mode; the returned flag is the new state and must be
        // stored, because toggleEditMode does not write the field itself.
        if (view == editBtn || view == doneBtn) {
            editMode = toggleEditMode(editBtn, doneBtn, editMode);
        } else if (view == deleteBtn) {
            adapter.deleteChecked();
        } else if (view == selectAllBtn) {
            adapter.setAllChecked(allSelected);
        }
    }

    /**
     * Leaves edit mode visually and disables the edit button, so an empty list cannot enter
     * selection mode.
     */
    public void showEmptyView() {
        bottomBtnLayout.setVisibility(View.GONE);
        doneBtn.setVisibility(View.GONE);
        editBtn.setVisibility(View.VISIBLE);
        editBtn.setEnabled(false);
    }

    public void setHasVideos(boolean enabled) {
        editBtn.setEnabled(enabled);
    }

    public void setDeleteEnabled(boolean enabled) {
        deleteBtn.setEnabled(enabled);
    }

    /**
     * With a count of 0 the button turns grey, shows the plain label and is disabled; with a count
     * of 3 it turns red and its label gains "(3)".
     */
    public void setCheckedCount(int count) {
        if (count == 0) {
            deleteBtn.setTextColor(0xff999999);
            deleteBtn.setText("删除");
            deleteBtn.setEnabled(false);
        } else {
            deleteBtn.setTextColor(0xffff6464);
            deleteBtn.setText("删除" + "(" + String.valueOf(count) + ")");
            deleteBtn.setEnabled(true);
        }
    }

    public void setSelectAllMode(boolean allSelected) {
        if (allSelected) {
            selectAllBtn.setText("全选");
        } else {
            selectAllBtn.setText("全不选");
        }

        // Storing the negation means that after setSelectAllMode(true), the next select-all click
        // calls setAllChecked(false).
        this.allSelected = !allSelected;
    }

    private boolean toggleEditMode(ImageView editBtn, TextView doneBtn, boolean editMode) {

        if (editMode) {
            doneBtn.setVisibility(View.GONE);
            editBtn.setVisibility(View.VISIBLE);
            bottomBtnLayout.setVisibility(View.GONE);
        } else {
            editBtn.setVisibility(View.GONE);
            doneBtn.setVisibility(View.VISIBLE);
            bottomBtnLayout.setVisibility(View.VISIBLE);
        }

        // 调用Adapter方法
        adapter.toggleSelectionMode();

        return !editMode;
    }

    public boolean isSelectAllMode() {
        return allSelected;
    }

    /**
     * Runs the save on a new thread so that thumbnail decoding and file I/O stay off the caller's
     * thread.
     */
    public static void notifyVideoSaved(String filePath, boolean showLoading) {
        ThumbnailSaver saver = new ThumbnailSaver(filePath, showLoading);
        new Thread(saver).start();
    }

    static class ThumbnailSaver implements Runnable {

        private String path;
        private boolean showProgress;

        public ThumbnailSaver(String videoPath, boolean show) {
            this.path = videoPath;
            this.showProgress = show;
        }

        @Override
        public void run() {

            if (showProgress && loadingOverlay != null) {
                loadingOverlay.showMessage("正在保存...");
            }
            if (!thumbnailDir.exists()) {
                thumbnailDir.mkdirs();
            }

            if (thumbnailDir.exists()) {
                // An empty ".nomedia" file tells the Android media scanner to skip this directory,
                // so thumbnails do not appear in the gallery.
                File nomedia = new File(thumbnailDir.getAbsolutePath(), ".nomedia");
                if (!nomedia.exists()) {
                    try {
                        nomedia.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // String.replace swaps every occurrence, so "/sdcard/Video/a.mp4" becomes
            // "/sdcard/thumbnail/a.jpg".
            String thumbnailPath = path.replace("Video", "thumbnail").replace("mp4", "jpg");
            Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            // createVideoThumbnail returns null when the frame cannot be read; then no file is
            // written, but the overlay is still hidden below.
            if (videoThumbnail != null) {
                try {
                    File mFile = new File(thumbnailPath);
                    mFile.createNewFile();

                    // The write happens only when the directory exists and the target is a regular
                    // file, not a directory.
                    if (thumbnailDir.exists() && mFile.isFile()) {
                        FileOutputStream fOut = new FileOutputStream(mFile);
                        videoThumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        fOut.flush();
                        fOut.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The success runnable goes through the main handler because this code runs on a
            // background thread; when no progress was requested, nothing is posted.
            if (showProgress) {
                if (loadingOverlay != null) {
                    loadingOverlay.hide();
                }
                BiApplication.getMainHandler().post(new SaveSuccessToast(this));
            }
        }
    }
}
