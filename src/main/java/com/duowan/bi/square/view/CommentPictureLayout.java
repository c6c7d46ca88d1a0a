/*
 * Lays out remote comment pictures as a grid of up to three columns inside a RelativeLayout,
 * placing each cell through its top and left margins. showPictures removes all previous cells and
 * builds new ones from the given URLs, and it hides the whole view when the list is null or empty.
 * Each cell is tagged with its index; onClick uses that index to open an image viewer over the
 * same list, using the activity passed to the last showPictures call.
 */
package com.duowan.bi.square.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.duowan.bi.R;
import com.duowan.bi.utils.DimenUtils;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.utils.UrlStringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 直接平铺的方式显示评论的图片界面，最多支持3列。
 *
 */
public class CommentPictureLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Side length of each cell in pixels; defaults to 50dp and can be changed by setPicLen.
     */
    private int picSize = 0;
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private final int columnCount = 3; // 最多显示3列
    private Activity activity;
    private ArrayList<String> pictureUrls = null;

    private RelativeLayout container = null;


    public CommentPictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        container = new RelativeLayout(context);
        addView(container);

        picSize = DimenUtils.dipToPixels(50, getResources().getDisplayMetrics());
        horizontalSpacing = DimenUtils.dipToPixels(5, getResources().getDisplayMetrics());
        verticalSpacing = DimenUtils.dipToPixels(5, getResources().getDisplayMetrics());
    }

    /**
     * Takes a dp value and only affects cells built by later showPictures calls.
     */
    public void setPicLen(int picLen) {
        picSize = DimenUtils.dipToPixels(picLen, getResources().getDisplayMetrics());
    }

    public void showPictures(Activity activity, ArrayList<String> pictureUrls) {

        this.activity = activity;
        this.pictureUrls = pictureUrls;

        // Clears the old cells first, so repeated calls do not stack pictures.
        container.removeAllViews();

        if (this.pictureUrls != null && this.pictureUrls.size() > 0) {
            setVisibility(View.VISIBLE);

            // The cast holds because the container was added to this FrameLayout in the
            // constructor.
            FrameLayout.LayoutParams containerLP = (FrameLayout.LayoutParams) container.getLayoutParams();
            containerLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Rounds the row count up. Four pictures give 1 full row plus 1 partial row, so 2 rows
            // and a height of 2 × picSize + 1 × verticalSpacing.
            int rows = pictureUrls.size() / 3;
            //如果有剩余的图片，就增加一行进行显示
            if (pictureUrls.size() % 3 != 0) {
                rows++;
            }
            // Spacing sits only between rows, hence rows - 1.
            containerLP.height = (picSize) * rows + (rows - 1) * verticalSpacing;

            container.setLayoutParams(containerLP);

            for (int i = 0; i < pictureUrls.size(); i++) {

                // Example: index 4 falls in row 1, column 1, so both of its margins equal picSize
                // plus one spacing.
                int row = i / 3;
                int col = i % 3;

                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.bi_photo_default_color_drawable);
                simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

                RelativeLayout.LayoutParams cellParams = new RelativeLayout.LayoutParams(picSize, picSize);

                cellParams.topMargin = row * picSize + row * verticalSpacing;
                cellParams.leftMargin = col * picSize + col * horizontalSpacing;

                String urlString = pictureUrls.get(i);
                // An empty URL leaves only the placeholder, but the cell still gets its tag and
                // click listener.
                if (!TextUtils.isEmpty(urlString)) {
                    // Animated images load from the original URL with autoplay; other images
                    // request a 300x300 sized variant of the URL.
                    if (UrlStringUtils.isAnimatedImage(urlString)) {

                        Uri uri = Uri.parse(urlString);

                        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                        controllerBuilder.setUri(uri);
                        controllerBuilder.setAutoPlayAnimations(true);

                        simpleDraweeView.setController(controllerBuilder.build());

                    } else {
                        simpleDraweeView.setImageURI(Uri.parse(UrlStringUtils.getSizedUrl(urlString, UrlStringUtils.EImgUrlSize.SIZE_300_300)));
                    }
                }

                // The tag is the index that onClick passes to the viewer.
                simpleDraweeView.setTag(i);
                simpleDraweeView.setOnClickListener(this);

                container.addView(simpleDraweeView, cellParams);
            }


        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        // A tag that is not an Integer falls back to index 0.
        Object tag = view.getTag();

        int pos = 0;

        if (tag instanceof Integer) {
            pos = (int) tag;
        }

        UrlNavigator.openImageViewerAt(activity, pictureUrls, pos);

        // Applies the zoom transition to the viewer just launched by openImageViewerAt.
        activity.overridePendingTransition(R.anim.activity_anim_create_zoomin, R.anim.activity_anim_create_zoomout);
    }
}
