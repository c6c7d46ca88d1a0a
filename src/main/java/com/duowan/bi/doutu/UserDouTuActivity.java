/*
 * Lists the sticker images saved in the app's DOUTU cache directory and lets the user preview,
 * share or delete them. initData starts UserImageLoadTask on a worker thread. The task walks the
 * directory for .jpg and .gif files, sorts them newest first, turns names of the form id--rest
 * into DouTuHotImg items and posts the result to the main thread. Edit mode swaps the right image
 * action for the 取消 text and shows the bottom bar, and selections are kept as indexes in
 * selectedPositions. EventBus is registered from initLayout to onDestroy for EmptyPayload and
 * CounterHolder events.
 */
package com.duowan.bi.doutu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.common.WeakHolder;
import com.duowan.bi.doutu.view.DouTuImgLayout;
import com.duowan.bi.doutu.view.DouTuImgPopupWindow;
import com.duowan.bi.doutu.view.UserDouTuImgLayout;
import com.duowan.bi.draft.CounterHolder;
import com.duowan.bi.draft.EmptyPayload;
import com.duowan.bi.entity.DouTuHotImg;
import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.request2.ReportStickerOperateRequest;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.DisplayUtils;
import com.duowan.bi.utils.LogUtils;
import com.ixtebex.lang.utils.ThreadUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UserDouTuActivity extends BiBaseActivity
        implements View.OnClickListener, DouTuImgLayout.OnItemClickListener, UserDouTuImgLayout.OnDeleteClickListener {

    private ListView contentList;
    UserDouTuAdapter adapter;
    private TextView deleteButton, selectAllButton, doneButton;
    ImageView editButton;
    private View bottomLayout;
    /**
     * Toolbar state; toggleEditMode, initActionBar and updateSelectAllButton are the methods that
     * change it.
     */
    private boolean editMode = false;
    private boolean allSelected = false;
    private View emptyView;
    /**
     * Filled and sorted by UserImageLoadTask off the main thread; buildImageList reads it to make
     * the items.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Indexes taken from UserDouTuImgLayout.mode; onDeleteClick toggles entries and isSelected
     * reads them.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    private DouTuImgPopupWindow popup;

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first; only a press outside edit mode closes the screen.
        if (editMode) {
            editMode = toggleEditMode(editMode);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean initLayout() {
        setContentView(R.layout.user_doutu_activity);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        contentList = findView(R.id.content_lv);
        bottomLayout = findView(R.id.ll_bottom_btn_layout);
        selectAllButton = findView(R.id.tv_select_all_btn);
        deleteButton = findView(R.id.tv_delete_selected_btn);
        emptyView = findView(R.id.empty_view);
        View headerView = View.inflate(this, R.layout.user_doutu_list_header_layout, null);
        // The header is a fixed 40 dp row; addHeaderView runs before setAdapter, which older
        // Android versions require.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 40.0)));
        contentList.addHeaderView(headerView);
        adapter = new UserDouTuAdapter(this);
        contentList.setAdapter(adapter);
        showRightImage(R.drawable.btn_remove_draft);
        showRightText("取消");
        editButton = getRightImageView();
        doneButton = getRightTextView();
        // Delete starts disabled because nothing is selected yet, and updateDeleteButton enables
        // it once something is.
        deleteButton.setEnabled(false);
        // editMode is false at this point, so the else branch shows the edit action and hides 取消.
        if (editMode) {
            doneButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
        } else {
            doneButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
        }
        editButton.setEnabled(false);
        contentList.setEmptyView(emptyView);
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        setActionBarTitle("我的表情");
        loadLocalImages();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setItemClickListener(this);
        adapter.setDeleteClickListener(this);
        editButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
    }

    private void loadLocalImages() {
        // Without mounted external storage no load task runs and nothing is loaded.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ThreadUtils.submit(new UserImageLoadTask(this));
        }
    }

    /**
     * Runnable that does the directory scan and item building off the main thread, then posts
     * UserDouTuUpdateTask with itself so the images list reaches the UI on the main thread.
     */
    static class UserImageLoadTask extends WeakHolder<UserDouTuActivity> implements Runnable {

        UserDouTuActivity activity;
        ArrayList<DouTuHotImg> images = new ArrayList<>();

        public UserImageLoadTask(UserDouTuActivity target) {
            super(target);
            activity = target;
        }

        @Override
        public void run() {
            // The activity may be destroyed before the worker thread starts; the scan is then
            // skipped.
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            try {
                String[] extension = new String[]{".jpg", ".gif"};
                File file = CommonUtils.getCacheDir(CommonUtils.CacheFileType.DOUTU);
                // Clearing first makes a rerun replace the earlier list rather than append to it.
                activity.imagePaths.clear();
                collectImages(file, extension);
                for (int i = 0; i < activity.imagePaths.size(); i++) {
                    LogUtils.log(activity.imagePaths.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sorting and building run even if the scan threw, using whatever paths were collected
            // before the exception.
            Collections.sort(activity.imagePaths, new FileTimeComparator());
            buildImageList();
            ThreadUtils.postToMain(new UserDouTuUpdateTask(this));
        }

        /*
         * 收集图片
         */
        private void collectImages(File file, String[] exts) {
            // Recurses into subdirectories. A file matches when its absolute path ends with one of
            // exts, compared case-sensitively, so x.JPG or x.jpeg is skipped. A null from
            // listFiles, as for an unreadable directory, is skipped.
            if (file != null) {
                if (!file.isDirectory()) {
                    String path = file.getAbsolutePath();
                    for (int i = 0; i < exts.length; i++) {
                        if (path.endsWith(exts[i])) {
                            activity.imagePaths.add(path);
                            break;
                        }
                    }
                } else {
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            collectImages(files[i], exts);
                        }
                    }
                }
            }
        }


        /**
         * Orders paths by last-modified time, newest first. Example: with file1 modified at 100
         * and file2 at 200, compare returns 1, so file2 sorts ahead.
         */
        private class FileTimeComparator implements Comparator {

            @Override
            public int compare(Object o1, Object o2) {
                String path1 = (String) o1;
                String path2 = (String) o2;
                return compareModified(path1, path2);
            }

            public int compareModified(String remotePath1, String remotePath2) {
                File file1 = new File(remotePath1);
                File file2 = new File(remotePath2);
                if (file1.isFile() && file1.exists() && file2.isFile() && file2.exists()
                        && file1.lastModified() < file2.lastModified()) {
                    return 1;
                } else if (file1.lastModified() > file2.lastModified()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }

        /**
         * Keeps only existing files whose name splits on -- into exactly two non-empty parts, and
         * the first part becomes listid. Example: 123--abc.gif gives listid 123, pic_type 2 and
         * fgif_thumb set to its path, while 123--abc.jpg gives pic_type 1 and fthumb. A name like
         * 123-- splits into one part, since split drops trailing empty strings, and is skipped.
         */
        private void buildImageList() {
            DouTuHotImg img;
            String name;
            File file;
            String[] parts;
            for (int i = 0; i < activity.imagePaths.size(); i++) {
                file = new File(activity.imagePaths.get(i));
                if (file.isFile() && file.exists()) {
                    name = file.getName();
                    parts = name.split("--");
                    img = new DouTuHotImg();
                    if (parts != null && parts.length == 2 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])) {
                        img.listid = parts[0];
                        if (name.endsWith(".gif")) {
                            img.pic_type = 2;
                            img.fgif_thumb = activity.imagePaths.get(i);
                        } else {
                            img.pic_type = 1;
                            img.fthumb = activity.imagePaths.get(i);
                        }
                        images.add(img);
                    }
                }
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UserDouTuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results arrive at the activity, so they are passed on to the preview popup
        // when one exists.
        if (popup != null) {
            popup.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == editButton || v == doneButton) {
            // toggleEditMode returns the new mode, so its result must be stored back into
            // editMode.
            editMode = toggleEditMode(editMode);
        } else if (v == deleteButton) {
            adapter.deleteSelected();
        } else if (v == selectAllButton) {
            // Example: with allSelected false, applySelectAll(true) selects everything, and
            // updateSelectAllButton(false) shows 全不选 and sets allSelected to true; the next tap
            // reverses both.
            adapter.applySelectAll(!allSelected);
            updateSelectAllButton(allSelected);
        }
    }

    /**
     * Resets the selection, bottom bar, actions and title to the non-edit state and leaves the
     * edit action disabled; unlike toggleEditMode it clears selectedPositions and does not call
     * the adapter.
     */
    public void initActionBar() {
        selectedPositions.clear();
        bottomLayout.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        editButton.setEnabled(false);
        allSelected = false;
        editMode = false;
        setActionBarTitle("我的表情");
    }

    /**
     * Example: 3 selected shows 删除(3) in the highlight color and enables the button; 0 restores 删除
     * and the dim color and disables it.
     */
    public void updateDeleteButton(int selectedCount) {
        if (selectedCount == 0) {
            deleteButton.setTextColor(0xFF999999);
            deleteButton.setText("删除");
            deleteButton.setEnabled(false);
        } else {
            deleteButton.setTextColor(0xFFFF6464);
            deleteButton.setText("删除(" + String.valueOf(selectedCount) + ")");
            deleteButton.setEnabled(true);
        }
    }

    /**
     * isShowAll means the button should offer 全选, and allSelected is stored as its inverse, so
     * true gives 全选 with allSelected false.
     */
    public void updateSelectAllButton(boolean isShowAll) {
        if (isShowAll) {
            selectAllButton.setText("全选");
        } else {
            selectAllButton.setText("全不选");
        }

        allSelected = !isShowAll;
    }

    /**
     * Flips the bar, actions and title, tells the adapter the new mode and resets the select-all
     * button to 全选; the caller assigns the returned mode.
     */
    private boolean toggleEditMode(boolean isInEditMode) {
        if (isInEditMode) {
            doneButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            setActionBarTitle("我的表情");
        } else {
            editButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            setActionBarTitle("删除表情");
        }
        adapter.setEditMode(!isInEditMode);
        selectAllButton.setText("全选");
        allSelected = false;
        return !isInEditMode;
    }

    @Override
    public void onViewClick(DouTuImgLayout parent, DouTuHotImg imgData) {
        if (imgData != null) {
            // The popup is created on first use and then reused, so reportDelete later reads the
            // last image shown in it.
            if (popup == null) {
                popup = new DouTuImgPopupWindow(this);
            }

            popup.setImage(imgData);
            popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            ReportStickerOperateRequest.report(2, imgData.listid, 4);
        }
    }

    @Override
    public void onDeleteClick(UserDouTuImgLayout cell) {
        // cell.mode is used as the item's index. Tapping a selected index removes it and any other
        // index is added, so each index appears at most once.
        int index = cell.mode;
        boolean isExist = false;
        for (int i = 0; i < selectedPositions.size(); i++) {
            // The Integer element is unboxed for ==, so values compare by number, and remove(i)
            // with an int removes by position.
            if (selectedPositions.get(i) == index) {
                selectedPositions.remove(i);
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            selectedPositions.add(index);
        }

        cell.initView();
        LogUtils.log(selectedPositions);
        updateDeleteButton(selectedPositions.size());
        // When every item in the adapter is selected, the button turns to 全不选 with allSelected
        // true; otherwise it shows 全选 and the adapter's select-all flag is cleared. Example: 4 of
        // 5 selected gives 全选.
        if (selectedPositions.size() == adapter.getDataCount()) {
            updateSelectAllButton(false);
        } else {
            updateSelectAllButton(true);
            adapter.setSelectAll(false);
        }
    }

    /**
     * Linear scan of selectedPositions, so the cost grows with the number selected.
     */
    public boolean isSelected(int mode) {
        boolean isExist = false;
        for (int i = 0; i < selectedPositions.size(); i++) {
            if (selectedPositions.get(i) == mode) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Dismissing a showing popup here keeps its window from outliving the activity.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Subscribe
    public void onEventMainThread(EmptyPayload payload) {
        if (payload != null) {
            finish();
        }
    }

    @Subscribe
    public void onEventMainThread(CounterHolder holder) {
        if (holder != null && holder.count == 0) {
            reportDelete(7);
        }
    }

    public IUiListener qqListener = new UserShareQqListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 10103 is handed to the Tencent SDK, which reports
        // back to qqListener.
        if (resultCode == Activity.RESULT_OK && requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /**
     * The sticker report uses the image last set in the popup and is skipped when there is none;
     * the level-task request is sent either way, and UserResultCallback receives it.
     */
    final void reportDelete(int taskId) {
        if (popup != null && popup.getImage() != null) {
            ReportStickerOperateRequest.report(2, popup.getImage().listid, 1);
        }
        LevelTaskRequest.fetchLevelTask(taskId, new UserResultCallback(this));
    }
}
