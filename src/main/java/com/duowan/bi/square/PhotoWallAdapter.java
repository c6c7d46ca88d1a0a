/*
 * Supplies ViewPager pages for a user's photo wall and keeps a row of indicator dots in step with
 * them. Single mode holds one image, such as the default tip, and shows the add button when
 * editable. setImages and setSingleImage replace the URLs, notify the pager and rebuild the dots.
 * getCount also syncs the visibility of the dots, the pager and the add button. Pages are cached
 * by position between instantiateItem and destroyItem.
 */
package com.duowan.bi.square;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.bi.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户个人主页相册墙，可以自由滑动浏览
 */
public class PhotoWallAdapter extends PagerAdapter {
    /**
     * Starts true. Only setImages with a non-empty list clears it, and only setSingleImage sets it
     * back.
     */
    boolean singleMode = true;
    boolean editable = false;
    Activity activity;
    ArrayList<String> imageUrls = new ArrayList<>();
    private ViewPager viewPager;
    private HashMap<Integer, SimpleDraweeView> viewCache;
    private LinearLayout dotsLayout;
    private View addButton;

    public PhotoWallAdapter(Activity activity, ViewPager viewPager, LinearLayout dotsLayout, View addButton) {
        this.activity = activity;
        this.viewPager = viewPager;
        viewCache = new HashMap<>();
        this.dotsLayout = dotsLayout;
        this.addButton = addButton;
    }

    /**
     * 获取图片数量
     *
     * @return imageUrls.size()
     */
    public int getImageCount() {
        return imageUrls.size();
    }

    /**
     * A null or empty list clears the images but leaves the mode as it was.
     */
    public void setImages(ArrayList<String> imageUris) {
        if (imageUris != null && imageUris.size() > 0) {
            singleMode = false;
            imageUrls.clear();
            imageUrls.addAll(imageUris);
        } else {
            imageUrls.clear();
        }
        notifyDataSetChanged();
        updateDots(imageUrls.size());
    }

    public void setSingleImage(String imageUri) {
        singleMode = true;
        imageUrls.clear();
        imageUrls.add(imageUri);
        notifyDataSetChanged();
        updateDots(imageUrls.size());
    }

    public void setEditable(boolean canEdit) {
        editable = canEdit;
    }

    /**
     * POSITION_NONE makes the pager destroy and recreate every page after notifyDataSetChanged, so
     * a new URL at the same position is reloaded.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The pager calls this whenever it refreshes, so visibility is synced here. One image or none
     * hides the dots. No images makes the pager INVISIBLE, which keeps its space. The add button
     * shows only in editable single mode.
     */
    @Override
    public int getCount() {
        if (imageUrls.size() <= 1) {
            dotsLayout.setVisibility(View.GONE);
        } else {
            dotsLayout.setVisibility(View.VISIBLE);
        }

        if (imageUrls.size() <= 0) {
            viewPager.setVisibility(View.INVISIBLE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
        }

        if (singleMode && editable) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }

        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String imageUri = imageUrls.get(position);
        // A view cached for this position is reused; destroyItem drops the entry so the next
        // instantiation starts fresh.
        SimpleDraweeView photo = viewCache.get(position);
        if (photo == null) {
            photo = new SimpleDraweeView(activity);
            viewCache.put(position, photo);
        }
        // An empty URL shows the bundled default image instead of loading anything.
        if (!TextUtils.isEmpty(imageUri)) {
            photo.setImageURI(Uri.parse(imageUri));
        } else {
            photo.setImageResource(R.drawable.user_photo_wall_local_default);
        }
        photo.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        photo.setOnClickListener(new PhotoClickListener(this, position));
        container.addView(photo);
        return photo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is looked up in the cache rather than taken from object; both come from
        // instantiateItem for this position.
        SimpleDraweeView oldPhotos = viewCache.get(position);
        if (oldPhotos != null) {
            container.removeView(oldPhotos);
        }
        viewCache.remove(position);
    }

    /**
     * Rebuilds the dots from scratch, marking the first one selected; three images give three
     * dots, each with a left margin. No code shown here moves the selection when pages change.
     */
    private void updateDots(int newCount) {
        dotsLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 3dp to pixels for the current density; at density 2.0 that is 6px.
        int spaceWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                activity.getResources().getDisplayMetrics());
        params.leftMargin = spaceWidth;
        for (int i = 0; i < newCount; ++i) {
            ImageView dot = new ImageView(activity);
            if (i == 0) {
                dot.setImageResource(R.drawable.dot_selected);
            } else {
                dot.setImageResource(R.drawable.dot_normal);
            }
            dotsLayout.addView(dot, params);
        }
    }
}
