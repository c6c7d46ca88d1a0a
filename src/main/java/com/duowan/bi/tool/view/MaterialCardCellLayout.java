/*
 * A card cell that inflates its own layout into itself and shows a material item's image and name,
 * with an overlay background and a divider. Every constructor ends in the three-argument one,
 * which inflates the layout and looks up the child views, so the public setters depend on that
 * lookup having run. bindItem hides the cell when there is no item or no image URL.
 */
package com.duowan.bi.tool.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.entity.MaterialItem;
import com.duowan.bi.utils.AppUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class MaterialCardCellLayout extends RelativeLayout {
    private SimpleDraweeView imageView;
    private TextView descView;
    private View overlayView;
    private View dividerView;


    public MaterialCardCellLayout(Context context) {
        this(context, null);
    }

    public MaterialCardCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation happens here, so all the child view fields are set before any setter can be
     * called.
     */
    public MaterialCardCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.material_list_card_cell_layout, this);
        imageView = findViewById(R.id.img);
        descView = findViewById(R.id.short_desc_tv);
        overlayView = findViewById(R.id.overlayer_view);
        dividerView = findViewById(R.id.divider);
        // Defaults are the rounded cover overlay and a visible divider; callers may override both
        // afterwards.
        setBg(R.drawable.round_rect_cover_bg);
        setDividerVisible(true);
    }

    public void setBg(int resId) {
        overlayView.setBackgroundResource(resId);
    }

    public void setPlaceholderImage(int resId) {
        // The placeholder is set only when the drawee already has a hierarchy, and it is drawn
        // with CENTER_CROP.
        if (imageView.getHierarchy() != null) {
            // Place holder 占位图片
            imageView.getHierarchy().setPlaceholderImage(getResources().getDrawable(resId), ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void bindItem(MaterialItem item) {
        if (item == null) {
            // INVISIBLE rather than GONE, so an empty cell still keeps its space in the parent
            // layout.
            setVisibility(INVISIBLE);
        } else {
            String url = item.bi_img;
            boolean noImage = TextUtils.isEmpty(url);
            setVisibility(noImage ? INVISIBLE : VISIBLE);
            if (!noImage) {
                // The image loads only for a non-empty URL. Otherwise the cell stays invisible,
                // though the name below is still set.
                AppUtils.loadImage(imageView, url);
            }
            String name = item.bi_name;
            // A null name becomes an empty string, so the text from a previously bound item is
            // cleared.
            descView.setText(name == null ? "" : name);
        }
    }
}
