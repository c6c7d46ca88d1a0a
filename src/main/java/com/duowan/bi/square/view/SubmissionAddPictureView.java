/*
 * Shows the pictures chosen for a submission in a one-row horizontal list, with the add cell
 * placed last while fewer than maxCount are held. Each cell is a square one third of the screen
 * width. Entries may be http(s) URLs or local paths. The adapter's getCount recalculates how many
 * more pictures may be picked and rebuilds the picker config from that number, and removePicture
 * updates the same state; openImageSelector then opens the picker with the latest config. A delete
 * listener is stored through setOnPicDelListener.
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

import com.duowan.bi.R;
import com.duowan.bi.utils.AppUtils;
import com.duowan.bi.utils.DimenUtils;
import com.duowan.bi.utils.TaskRunner;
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

public class SubmissionAddPictureView extends RelativeLayout {

    Activity activity = null;
    ArrayList<String> pictures = new ArrayList<String>();

    /**
     * Fixed at 3; this class has no setter for it.
     */
    private int maxCount = 3;
    /**
     * Recomputed in getCount as maxCount minus the held count, but only while the list is not
     * full.
     */
    private int currentCount = 0; // 还可以选择的图片张数

    public long updateStamp = 0;
    private HorizontalListView pictureListView;
    private SubmissionPictureAdapter adapter;
    private ImageConfig imageConfig;
    private final int itemHeight;
    private final int itemWidth;
    TaskRunner.BiFunction<String, TaskRunner.TaskCallback<Boolean, Void>, Void> onPicDelListener;

    public SubmissionAddPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int marginSpacing= DimenUtils.dipToPixels(10, getResources().getDisplayMetrics());

        // Based on screen width rather than the view's width. For example, a 1080px-wide screen at
        // density 3 gives (1080 - 30) / 3 = 350px.
        itemHeight=(context.getResources().getDisplayMetrics().widthPixels-marginSpacing)/3;
        itemWidth=itemHeight;
        LayoutParams relativeLayoutParams=new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight
        );
        pictureListView = new HorizontalListView(context, null);
        // The list is exactly one cell tall.
        addView(pictureListView,relativeLayoutParams);
        adapter = new SubmissionPictureAdapter();
        pictureListView.setAdapter(adapter);
        setImageConfig(maxCount);

    }
    /**
     * Multi-select picker capped at max; unlike the comment picker, it has no camera entry.
     */
    private void setImageConfig(int max) {
        imageConfig = new ImageConfig.Builder(AppUtils.getImageLoader())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.colorFontPrimary))
                .mutiSelect()
                .mutiSelectMaxSize(max)
                .build();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ArrayList<String> getPictures() {
        return pictures;
    }

    /**
     * Appends to the existing pictures rather than replacing them, with no check against maxCount;
     * null is ignored.
     */
    public void setPictureList(ArrayList<String> pictureList) {

        if (pictureList != null) {
            pictures.addAll(pictureList);
            adapter.notifyDataSetChanged();
        }

    }

    class SubmissionPictureAdapter extends BaseAdapter {
        final SubmissionAddPictureView pictureView = SubmissionAddPictureView.this;

        private boolean isFull = false;
        /**
         * The 5dp margin surrounds each picture, and the 1dp spacing surrounds the delete button.
         */
        private final int itemMargin = DimenUtils.dipToPixels(5, getResources().getDisplayMetrics());
        private final int itemSpacing = DimenUtils.dipToPixels(1, getResources().getDisplayMetrics());


        public SubmissionPictureAdapter() {

        }

        @Override
        public int getCount() {

            int count = pictures.size();

            // Example: one picture with maxCount 3 sets currentCount to 2, caps the picker at 2
            // and returns 2 (picture plus add cell). When the list is full, currentCount and the
            // config keep their values from the last call that was not full.
            isFull = count >= maxCount;
            if (!isFull) {
                currentCount = maxCount-count;
                setImageConfig(currentCount);
                ++count; // 多加一个位置，用来显示添加图片按钮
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

            View v = convertView;
            // These params are applied only to newly built cells; shrinking by twice the margin
            // keeps each cell's outer size equal to itemWidth.
            RelativeLayout.LayoutParams relativeLayoutParams=new  RelativeLayout.LayoutParams(
                    itemWidth - itemMargin * 2,
                    itemHeight - itemMargin * 2);
            if (convertView == null) {
                v = new RelativeLayout(getContext());
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                ((RelativeLayout) v).addView(simpleDraweeView);


                relativeLayoutParams.leftMargin = itemMargin;
                relativeLayoutParams.rightMargin = itemMargin;
                relativeLayoutParams.topMargin = itemMargin;
                relativeLayoutParams.bottomMargin = itemMargin;
                simpleDraweeView.setLayoutParams(relativeLayoutParams);

                ImageView delBtn = new ImageView(getContext());
                delBtn.setImageResource(R.drawable.bi_btn_del_comment_pic_selector);
                simpleDraweeView.setId(R.id.btn_like);
                simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

                RelativeLayout.LayoutParams delBtnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                delBtnParams.leftMargin = itemSpacing;
                delBtnParams.rightMargin = itemSpacing;
                delBtnParams.topMargin = itemSpacing;
                delBtnParams.bottomMargin = itemSpacing;
                // The raw 15px padding enlarges the delete button's touch area beyond the icon.
                delBtn.setPadding(15,15,15,15);
                ((RelativeLayout) v).addView(delBtn, delBtnParams);

                delBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, simpleDraweeView.getId());
                delBtnParams.addRule(RelativeLayout.ALIGN_TOP, simpleDraweeView.getId());
                delBtn.setLayoutParams(delBtnParams);
            }

            SimpleDraweeView picView = (SimpleDraweeView) ((RelativeLayout) v).getChildAt(0);
            View removeButton = ((RelativeLayout) v).getChildAt(1);

            // The add cell is the last position; calling getCount here also refreshes isFull and
            // the picker config.
            if (!isFull && (position == (getCount() - 1))) {
                removeButton.setVisibility(View.GONE);
                picView.setImageResource(R.drawable.draft_add_picture);
                picView.setOnClickListener(new SubmissionPictureAddClickListener(this));
            } else {
                removeButton.setVisibility(View.VISIBLE);
                // Strings starting with http: or https: are loaded as network URIs; everything
                // else is treated as a local file path.
                ImageRequestBuilder requestBuilder = ImageRequestBuilder
                        .newBuilderWithSource(pictures.get(position).startsWith("http:") || pictures.get(position).startsWith("https:")?Uri.parse(pictures.get(position)):Uri.fromFile(new File(pictures.get(position))))
                        .setLocalThumbnailPreviewsEnabled(true)
                        .setResizeOptions(new ResizeOptions(itemWidth, itemHeight));

                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(requestBuilder.build());
                controllerBuilder.setOldController(picView.getController());
                controllerBuilder.setAutoPlayAnimations(UrlStringUtils.isAnimatedImage(pictures.get(position)));

                picView.setController(controllerBuilder.build());

                // The position indexes pictures directly, because the add cell comes after all
                // pictures.
                removeButton.setOnClickListener(new SubmissionPictureRemoveClickListener(this, position));
            }

            return v;
        }

        /**
         * The index must be within pictures or remove throws. The decremented currentCount is
         * replaced by getCount's recalculation after notifyDataSetChanged whenever the list is no
         * longer full.
         */
        final void removePicture(int index) {
            pictures.remove(index);
            --currentCount;
            setImageConfig(currentCount);
            notifyDataSetChanged();
        }

    }

    /**
     * Requires setActivity to have been called and uses the config from the latest getCount or
     * removePicture.
     */
    public void openImageSelector() {
        ImageSelector.open(activity, imageConfig);
    }

    /**
     * Only stores the function; this class never calls it.
     */
    public void setOnPicDelListener(TaskRunner.BiFunction<String, TaskRunner.TaskCallback<Boolean, Void>, Void> onPicDelListeners) {
        this.onPicDelListener = onPicDelListeners;
    }
}
