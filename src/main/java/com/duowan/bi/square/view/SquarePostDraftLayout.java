/*
 * Builds a horizontal row of equal-width menu cells, each showing an icon and a single-line name
 * taken from a DraftMenu. setPostMenuList rebuilds the row and pads it with empty cells when there
 * are fewer than four menus. Each real cell is tagged with its DraftMenu and uses the listener set
 * through setPostBtnOnclick. That listener is captured when a cell is created, so it must be set
 * before setPostMenuList runs.
 */
package com.duowan.bi.square.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.square.SquareFragment;
import com.duowan.bi.utils.DimenUtils;
import com.duowan.bi.wup.ZB.DraftMenu;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class SquarePostDraftLayout extends LinearLayout  {

    private SquareFragment squareFragment;
    private ArrayList<DraftMenu> menus;
    /**
     * Icon side in pixels, from 40dp.
     */
    private final int iconSize;
    private OnClickListener postClickListener;

    public SquarePostDraftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        iconSize=DimenUtils.dipToPixels(40,getResources().getDisplayMetrics());
    }

    public void setSquareFragment(SquareFragment fragment) {
        this.squareFragment = fragment;
    }

    /**
     * Every cell is inserted at index 0, so the final order is reversed. With two menus the row
     * becomes [blank, blank, menu 1, menu 0]; with four or more menus there are no blanks.
     */
    public void setPostMenuList(ArrayList<DraftMenu> postMenuList) {
        this.menus = postMenuList;
        int menuCount = postMenuList == null ? 0 : postMenuList.size();
        int viewCount = 0;
        removeAllViews();
        // Zero width with weight 1 gives every cell an equal share of the row; all cells share
        // this one params object.
        LinearLayout.LayoutParams menuViewLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuViewLp.weight = 1;
        for (int i = 0; i < menuCount; i++) {
            View menuView = createMenuView(postMenuList.get(i));
            addView(menuView,0,menuViewLp);
            viewCount = 1 + viewCount;
        }
        //不足4个时用空白view补齐

        for (int i = viewCount; i < 4; i++) {
            View menuView = createMenuView(null);
            addView(menuView,0,menuViewLp);
        }
    }
    /**
     * A null menu yields an empty LinearLayout used as a blank spacer, with no click handling.
     */
    private View createMenuView(DraftMenu postMenu) {
        LinearLayout menuView = new LinearLayout(getContext());
        if (postMenu != null) {
            menuView.setOrientation(LinearLayout.VERTICAL);
            menuView.setGravity(Gravity.CENTER_HORIZONTAL);
            SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
            draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            draweeView.getHierarchy().setPlaceholderImage(R.drawable.square_float_menu_default);
            if (!TextUtils.isEmpty(postMenu.sIcon)) {
                // Without an icon URL the placeholder drawable stays visible.
                draweeView.setImageURI(Uri.parse(postMenu.sIcon));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
            menuView.addView(draweeView, lp);
            TextView nameView = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DimenUtils.dipToPixels(4, getResources().getDisplayMetrics());
            nameView.setSingleLine();
            nameView.setTextSize(13f);
            nameView.setTextColor(0xFF262626);
            nameView.setText(postMenu.sName);
            nameView.setGravity(Gravity.CENTER);
            menuView.addView(nameView, layoutParams);
            // The listener can read this tag to tell which menu was tapped.
            menuView.setTag(postMenu);
            menuView.setOnClickListener(postClickListener);
        }
        return menuView;
    }
    /**
     * Only cells created after this call pick up the new listener.
     */
    public void setPostBtnOnclick(OnClickListener postClickListener){
        this.postClickListener=postClickListener;
    }

}
