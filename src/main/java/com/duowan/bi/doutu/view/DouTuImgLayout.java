/*
 * Shows one image in a Fresco view that fills the cell and reports a tap, with the cell and its
 * image, to the listener. bindData chooses the address in this order: the GIF thumbnail when
 * pic_type is 2 and it is non-empty, then the still thumbnail, then the full picture. An address
 * that starts with "/" is loaded as a local file and any other address is parsed as a URI.
 */
package com.duowan.bi.doutu.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.bi.entity.DouTuHotImg;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * One image cell: shows an image's thumbnail (animated for a GIF) and tells its listener when
 * tapped. A cell without an image is hidden.
 */
public class DouTuImgLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Told which cell and image were tapped.
     */
    public interface OnItemClickListener {
        void onViewClick(DouTuImgLayout layout, DouTuHotImg item);
    }

    SimpleDraweeView imageView;
    DouTuHotImg item;
    private OnItemClickListener listener;

    public DouTuImgLayout(Context context) {
        this(context, null);
    }

    public DouTuImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new SimpleDraweeView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
    }

    public void setPlaceholderImage(int resId) {
        imageView.getHierarchy().setPlaceholderImage(resId);
    }

    public void setOnViewDataClickListener(OnItemClickListener l) {
        listener = l;
    }

    public DouTuHotImg getItem() {
        return item;
    }

    public void bindData(DouTuHotImg img) {
        item = img;
        // INVISIBLE, unlike GONE, keeps the empty cell's space, so the other cells of a row stay
        // in place.
        setVisibility(img == null ? INVISIBLE : VISIBLE);
        if (img == null) {
            return;
        }
        // Example: pic_type 2 with an empty fgif_thumb falls back to fthumb, and if that is empty
        // too, fpic is used.
        String url = img.pic_type == 2 && !TextUtils.isEmpty(img.fgif_thumb) ? img.fgif_thumb : img.fthumb;
        if (TextUtils.isEmpty(url)) {
            url = img.fpic;
        }
        if (url != null) {
            Uri uri = url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url);
            // Passing the old controller lets Fresco reuse it when a recycled cell is bound to
            // another image.
            imageView.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                    .setOldController(imageView.getController()).setUri(uri).build());
        }
    }

    @Override public void onClick(View v) {
        if (listener != null) {
            listener.onViewClick(this, item);
        }
    }
}
