/*
 * Shows the chosen local image files for a comment in a horizontal list, with an "add" cell placed
 * first while fewer than maxCount pictures are held. The adapter's getCount sizes the list and
 * also updates the host's counter TextView, so setHostViews must run before the list is first laid
 * out or refreshed. openImageSelector opens the picker with the ImageConfig that setCurrentCount
 * last built. setPictureList and clearPictures change the held paths and then refresh the adapter.
 */
package com.duowan.bi.square.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.utils.AppUtils;
import com.duowan.bi.utils.DimenUtils;
import com.duowan.bi.utils.UrlStringUtils;
import com.duowan.bi.view.HorizontalListView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;

public class CommentAddPictureView extends RelativeLayout {

    private HorizontalListView pictureListView = null;

    /**
     * Set only by setHostViews; openImageSelector needs it to open the picker.
     */
    Activity activity = null;
    private TextView countView = null;
    /**
     * Local file paths; getView turns each one into a file URI, so plain paths are expected here.
     */
    ArrayList<String> pictures = new ArrayList<String>();

    /**
     * Cap on pictures; once the held count reaches it, the add cell is no longer listed.
     */
    int maxCount = 3;
    /**
     * Only written by setCurrentCount, which is passed maxCount everywhere in this class.
     */
    int currentCount = 0; // 还可以选择的图片张数

    public long updateStamp = 0;
    private CommentPictureAdapter adapter;
    private ImageConfig imageConfig;


    public CommentAddPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        pictureListView = new HorizontalListView(context, null);
        addView(pictureListView);

        adapter = new CommentPictureAdapter();
        pictureListView.setAdapter(adapter);

        // Builds the first picker config in the constructor, so openImageSelector has one even if
        // the host never calls setMaxCount.
        setMaxCount(maxCount);

    }

    public void setMaxCount(int max) {
        maxCount = max;

        setCurrentCount(max);
    }

    /**
     * Builds a new picker config on each call, with multi-select capped at max and a camera entry
     * shown; openImageSelector uses whichever config was built last.
     */
    final void setCurrentCount(int max) {
        this.currentCount = max;
        imageConfig = new ImageConfig.Builder(AppUtils.getImageLoader())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.colorFontPrimary))
                .mutiSelectMaxSize(max)
                .mutiSelect()
                .showCamera()
                .build();
    }

    /**
     * countView is read inside getCount on every list refresh, so it must be supplied before the
     * adapter is first queried.
     */
    public void setHostViews(Activity activity, TextView countView) {
        this.activity = activity;
        this.countView = countView;
    }

    /**
     * Empties the list, hides the counter and restores the picker cap to maxCount; needs countView
     * to be set already.
     */
    public void clearPictures() {
        pictures.clear();
        adapter.notifyDataSetChanged();

        countView.setVisibility(View.GONE);

        setCurrentCount(maxCount);
    }

    /**
     * Returns the live list the adapter reads, so changes made by the caller show up after the
     * next refresh.
     */
    public ArrayList<String> getPictures() {
        return pictures;
    }

    public boolean hasPictures() {
        return pictures != null && pictures.size() > 0;
    }

    /**
     * A null argument leaves the current pictures unchanged. Otherwise the contents are replaced
     * without checking maxCount; a longer list makes getCount report full and list only the
     * pictures.
     */
    public void setPictureList(ArrayList<String> pictureList) {

        if (pictureList != null) {
            pictures.clear();
            pictures.addAll(pictureList);

            adapter.notifyDataSetChanged();
        }

    }

    class CommentPictureAdapter extends BaseAdapter {
        final CommentAddPictureView pictureView = CommentAddPictureView.this;

        /**
         * Set in getCount and read by getView, so it depends on the list calling getCount before
         * it binds cells.
         */
        private boolean isFull = false;

        /**
         * Cells are 100dp squares; the same size is used for decode resizing in getView.
         */
        private final int itemHeight = DimenUtils.dipToPixels(100, getResources().getDisplayMetrics());
        private final int itemWidth = itemHeight;
        private final int itemMargin = DimenUtils.dipToPixels(5, getResources().getDisplayMetrics());
        private final int itemSpacing = DimenUtils.dipToPixels(5, getResources().getDisplayMetrics());

        public CommentPictureAdapter() {

        }

        @Override
        public int getCount() {

            // Worked example with maxCount 3: two pictures are not full, so the count is 3 and the
            // counter shows "2"; three pictures are full, so the count stays 3 and the counter
            // shows "3".
            int count = pictures.size();

            isFull = count >= maxCount;

            if (!isFull) {
                ++count; // 多加一个位置，用来显示添加图片按钮
            }

            if (isFull) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(String.valueOf(maxCount));
            } else {
                // Here count - 1 is the number of held pictures, so the counter is hidden when
                // there are none.
                if ((count - 1) == 0) {
                    countView.setVisibility(View.GONE);
                } else {
                    countView.setVisibility(View.VISIBLE);
                }

                countView.setText(String.valueOf(count - 1));
            }

            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled cell keeps the child order built below, with the drawee at index 0 and
            // the delete button at index 1, which the getChildAt calls rely on.
            View v = convertView;

            if (convertView == null) {

                v = new RelativeLayout(getContext());

                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                ((RelativeLayout) v).addView(simpleDraweeView);

                RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                picParams.leftMargin = itemMargin;
                picParams.rightMargin = itemMargin;
                picParams.topMargin = itemMargin;
                picParams.bottomMargin = itemMargin;
                simpleDraweeView.setLayoutParams(picParams);


                ImageView delBtn = new ImageView(getContext());
                delBtn.setImageResource(R.drawable.bi_btn_del_comment_pic_selector);

                // The drawee needs an id so the delete button's ALIGN_RIGHT and ALIGN_TOP rules
                // have something to point at.
                simpleDraweeView.setId(R.id.btn_like);

                simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                RelativeLayout.LayoutParams delBtnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                delBtnParams.leftMargin = itemMargin;
                delBtnParams.rightMargin = itemMargin;
                delBtnParams.topMargin = itemMargin;
                delBtnParams.bottomMargin = itemMargin;

                ((RelativeLayout) v).addView(delBtn, delBtnParams);

                // The rules are added after addView, so setLayoutParams is called again to apply
                // them to the button.
                delBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, simpleDraweeView.getId());
                delBtnParams.addRule(RelativeLayout.ALIGN_TOP, simpleDraweeView.getId());
                delBtn.setLayoutParams(delBtnParams);
            }

            SimpleDraweeView picView = (SimpleDraweeView) ((RelativeLayout) v).getChildAt(0);
            View removeButton = ((RelativeLayout) v).getChildAt(1);

            // The add cell occupies position 0 only while the list is not full.
            if (!isFull && position == 0) {

                removeButton.setVisibility(View.GONE);

                picView.setImageResource(R.drawable.bi_comment_add_pic_btn_selector);
                picView.setOnClickListener(new CommentPictureAddClickListener(this));

            } else {

                removeButton.setVisibility(View.VISIBLE);

                if (!isFull) {
                    // Skips the add cell at the front. For example, with two pictures, position 2
                    // maps to pictures index 1.
                    --position;
                }

                // Decoding is resized to the cell size, so large local photos are not loaded at
                // full resolution.
                ImageRequestBuilder requestBuilder = ImageRequestBuilder
                        .newBuilderWithSource(Uri.fromFile(new File(pictures.get(position))))
                        .setLocalThumbnailPreviewsEnabled(true)
                        .setResizeOptions(new ResizeOptions(itemWidth, itemHeight));

                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(requestBuilder.build());
                // Passing the old controller lets Fresco reuse it when a recycled drawee is
                // rebound.
                controllerBuilder.setOldController(picView.getController());
                controllerBuilder.setAutoPlayAnimations(UrlStringUtils.isAnimatedImage(pictures.get(position)));

                picView.setController(controllerBuilder.build());

                // The listener receives the adjusted index into pictures, not the list position.
                removeButton.setOnClickListener(new CommentPictureRemoveClickListener(this, position));
            }

            return v;
        }

    }


    /**
     * Uses the activity from setHostViews and the config from the most recent setCurrentCount.
     */
    public void openImageSelector() {
        ImageSelector.open(activity, imageConfig);
    }
}
