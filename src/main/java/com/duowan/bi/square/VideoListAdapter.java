/*
 * Backs the list of saved video files in MixedVideoActivity and its multi-select delete mode.
 * setVideos loads paths, sorts them by file modification time and derives a parallel list of
 * thumbnail paths. The two lists must stay index-aligned, since getView and deleteChecked read
 * both by the same position. checkedPositions holds the selected indices while selectionMode is
 * on, and toggleChecked, setAllChecked and deleteChecked keep the activity's checked count, delete
 * button and select-all state in step with it. Row taps go to ItemClickListener and share-button
 * taps to DeleteClickListener, and both call back into this adapter.
 */
package com.duowan.bi.square;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.view.ShareMenuDialog;
import com.duowan.bi.view.ToastHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VideoListAdapter extends BaseAdapter {
    private ThumbnailCache thumbnailLoader = new ThumbnailCache();
    /**
     * Read by ItemClickListener to choose between toggling a checkbox and opening the video.
     */
    boolean selectionMode = false;
    /**
     * Holds indices into videoPaths, so its entries only mean something until the lists change.
     */
    private ArrayList<Integer> checkedPositions = new ArrayList();
    private ArrayList<String> videoPaths = new ArrayList();
    /**
     * Kept the same length and order as videoPaths.
     */
    private ArrayList<String> thumbnailPaths = new ArrayList();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    MixedVideoActivity activity;

    public VideoListAdapter(MixedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.videoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return getVideoPath(position);
    }

    public String getVideoPath(int position) {
        return this.videoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public void setVideos(ArrayList<String> list) {
        // A null list counts as empty, which tells the activity there are no videos.
        if (list == null) {
            list = new ArrayList();
        }

        this.activity.setHasVideos(list.size() != 0);
        this.videoPaths.clear();
        this.thumbnailPaths.clear();
        this.videoPaths.addAll(list);
        // The videos are sorted by file modification time before the thumbnail paths are
        // derived, so each thumbnail shares its video's position.
        Collections.sort(this.videoPaths, new VideoListAdapter.FileTimeComparator());

        // Each video's thumbnail is a .jpg in the matching "thumbnail" location
        for (int i = 0; i < this.videoPaths.size(); ++i) {
            // replace swaps every occurrence: /sdcard/Video/a.mp4 becomes /sdcard/Video/a.jpg,
            // then /sdcard/thumbnail/a.jpg.
            this.thumbnailPaths.add(this.videoPaths.get(i).replace("mp4", "jpg").replace("Video", "thumbnail"));
        }

        this.notifyDataSetChanged();
    }

    /**
     * With isChecked false every index is selected, and with true none are; the flag then goes
     * unchanged to setSelectAllMode. For example, three videos and false give [0, 1, 2] and a
     * count of 3.
     */
    public void setAllChecked(boolean isChecked) {
        this.checkedPositions.clear();
        if (!isChecked) {
            for (int i = 0; i < this.videoPaths.size(); ++i) {
                this.checkedPositions.add(Integer.valueOf(i));
            }
        } else {
            this.checkedPositions.clear();
        }

        this.activity.setSelectAllMode(isChecked);
        this.activity.setCheckedCount(this.checkedPositions.size());
        this.notifyDataSetChanged();
    }

    /**
     * Switching mode in either direction drops the selection and disables delete; the redraw then
     * shows or hides the checkboxes and share buttons.
     */
    public void toggleSelectionMode() {
        this.checkedPositions.clear();
        this.selectionMode = !this.selectionMode;
        this.activity.setDeleteEnabled(false);
        this.notifyDataSetChanged();
    }

    /**
     * Rows are recycled through the ViewHolder kept in the view's tag, so the thumbnail,
     * listeners, checkbox image and visibilities are set again on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.activity, R.layout.mixed_video_list_item, null);
            holder = new VideoListAdapter.ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_video_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_mix_time);
            holder.shareButton = (TextView) convertView.findViewById(R.id.tv_share_video);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.iv_checkbox_btn);
            holder.checkBoxLayout = (RelativeLayout) convertView.findViewById(R.id.rl_checkbox_layout);
            holder.thumbnail = (SimpleDraweeView) convertView.findViewById(R.id.iv_video_thumbnail);
            holder.playButton = (ImageView) convertView.findViewById(R.id.iv_play_btn);
            holder.root = convertView.findViewById(R.id.rl_video_text_layout);
            convertView.setTag(holder);
        } else {
            holder = (VideoListAdapter.ViewHolder) convertView.getTag();
        }

        holder.thumbnail.setImageResource(R.drawable.user_msg_draft_delete_bg);
        String videoPath = this.videoPaths.get(position);
        File videoFile = new File(videoPath);
        if (videoFile.isFile() && videoFile.exists()) {
            holder.name.setText(videoFile.getName());
            holder.time.setText("合成时间：" + this.dateFormat.format(videoFile.lastModified()));
        }

        // Listeners are made on each bind so they carry this row's current position and path, not
        // those of an earlier use of the recycled view.
        convertView.setOnClickListener(new ItemClickListener(this, holder, position, videoPath));
        if (this.selectionMode) {
            holder.checkBoxLayout.setVisibility(View.VISIBLE);
            holder.shareButton.setVisibility(View.GONE);
        } else {
            holder.checkBoxLayout.setVisibility(View.GONE);
            holder.shareButton.setVisibility(View.VISIBLE);
        }

        holder.shareButton.setOnClickListener(new DeleteClickListener(this, videoPath));
        if (this.checkedPositions != null && this.checkedPositions.size() > 0 && this.checkedPositions.contains(Integer.valueOf(position))) {
            holder.checkBox.setBackgroundResource(R.drawable.icon_checked);
        } else {
            holder.checkBox.setBackgroundResource(R.drawable.icon_unchecked);
        }

        File thumbnailFile = new File(this.thumbnailPaths.get(position));
        if (thumbnailFile.isFile() && thumbnailFile.exists()) {
            PipelineDraweeControllerBuilder con = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setUri(Uri.parse("file://" + this.thumbnailPaths.get(position))).setAutoPlayAnimations(true);
            AbstractDraweeController controller = con.build();
            holder.thumbnail.setController(controller);
        } else {
            holder.thumbnail.setTag(videoPath);
            this.thumbnailLoader.loadThumbnail(videoPath, holder.thumbnail);
            MixedVideoActivity.notifyVideoSaved(videoPath, false);
        }

        return convertView;
    }

    /**
     * Called from ItemClickListener in selection mode; flips one position in or out of
     * checkedPositions and sets the matching checkbox image.
     */
    final void toggleChecked(ImageView checkBox, int position) {
        if (this.checkedPositions.contains(Integer.valueOf(position))) {
            checkBox.setBackgroundResource(R.drawable.icon_unchecked);
            // indexOf gives the slot, so remove(int) deletes that slot rather than looking up
            // position as a value.
            this.checkedPositions.remove(this.checkedPositions.indexOf(Integer.valueOf(position)));
        } else {
            checkBox.setBackgroundResource(R.drawable.icon_checked);
            this.checkedPositions.add(Integer.valueOf(position));
        }

        if (this.checkedPositions.size() > 0) {
            this.activity.setDeleteEnabled(true);
        } else {
            this.activity.setDeleteEnabled(false);
        }

        this.activity.setCheckedCount(this.checkedPositions.size());
        // Select-all mode goes false when every row is checked and true when none are, and stays
        // as it was in between; for example, checking the last unchecked of three rows sets it
        // false.
        if (this.checkedPositions.size() == this.videoPaths.size()) {
            this.activity.setSelectAllMode(false);
        }

        if (this.checkedPositions.size() == 0) {
            this.activity.setSelectAllMode(true);
        }

    }

    public void deleteChecked() {
        // Highest index first, so removing an entry does not shift the ones still to be removed
        Collections.sort(this.checkedPositions, new IndexDescComparator(this));

        // For example, checked [1, 4, 2] is processed as 4, 2, 1, and each removal leaves the
        // lower indices still pending pointing at the same entries in both lists.
        for (int idx = 0; idx < this.checkedPositions.size(); ++idx) {
            int position = this.checkedPositions.get(idx);
            File file = new File(this.videoPaths.get(position));
            // A list entry is always removed; its file is deleted only if it still exists.
            this.videoPaths.remove(position);
            if (file.isFile() && file.exists()) {
                file.delete();
            }

            // Removed at the same index as the video, which keeps the two lists aligned.
            File thumbnailFile = new File(this.thumbnailPaths.get(position));
            this.thumbnailPaths.remove(position);
            if (thumbnailFile.isFile() && thumbnailFile.exists()) {
                thumbnailFile.delete();
            }
        }

        ToastHelper.showSuccess("成功删除" + String.valueOf(this.checkedPositions.size()) + "个视频~");
        if (this.checkedPositions != null) {
            this.checkedPositions.clear();
        }

        // An emptied list switches the activity to its empty view; otherwise only the checked
        // count is reset to 0.
        if (this.videoPaths.size() == 0) {
            this.activity.showEmptyView();
        } else {
            if (this.activity.isSelectAllMode()) {
                this.activity.setSelectAllMode(this.activity.isSelectAllMode());
            }

            this.activity.setCheckedCount(0);
        }

        this.notifyDataSetChanged();
    }

    void shareVideo(String path) {
        Uri uri = Uri.parse("file://" + path);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "video/*");
        this.activity.startActivity(intent);
    }

    void showShareDialog(File videoFile) {
        // The package picked in the menu comes back to ShareCallback along with this file.
        final ShareMenuDialog dialog = new ShareMenuDialog(this.activity, true);
        dialog.setShareCallback(new ShareCallback(this, videoFile));
        dialog.show();
    }

    /**
     * Sorts paths by modification time, oldest first, so the newest video is the last row.
     */
    private class FileTimeComparator implements Comparator<String> {
        private FileTimeComparator() {
        }

        @Override
        public int compare(String lhs, String rhs) {
            return this.compareModifiedTime(lhs, rhs);
        }

        public int compareModifiedTime(String leftPath, String rightPath) {
            File leftFile = new File(leftPath);
            File rightFile = new File(rightPath);
            // A missing file is treated as having time 0 in every comparison.
            long leftTime = leftFile.isFile() && leftFile.exists() ? leftFile.lastModified() : 0L;
            long rightTime = rightFile.isFile() && rightFile.exists() ? rightFile.lastModified() : 0L;
            return leftTime < rightTime ? -1 : (leftTime > rightTime ? 1 : 0);
        }
    }

    /**
     * Child views of one row, found once and stored in the row's tag by getView.
     */
    static class ViewHolder {
        public SimpleDraweeView thumbnail;
        public TextView name;
        public TextView time;
        public TextView shareButton;
        public ImageView checkBox;
        public ImageView playButton;
        public RelativeLayout checkBoxLayout;
        public View root;

        private ViewHolder() {
        }
    }
}
