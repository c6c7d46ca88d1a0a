/*
 * Lays out list rows that each show up to three MainCategory entries side by side, one ArrayList
 * per row. bindView walks three slots through parallel id arrays, fills the icon and name for each
 * present entry and tags that slot's inner layout with its category. The shared onClick reads the
 * tag and opens the category url. Every row gets a fixed height computed once from the width
 * passed in.
 */
package com.duowan.bi.tool;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.entity.MainCategory;
import com.duowan.bi.utils.DimenUtils;
import com.duowan.bi.utils.UrlNavigator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.BaseListAdapter;

import java.util.ArrayList;

public class CategoryGridAdapter extends BaseListAdapter<ArrayList<MainCategory>> implements View.OnClickListener{
	
	/**
	 * The four id arrays are parallel: index i names slot i's outer layout, clickable inner
	 * layout, icon and text.
	 */
	private int[] topLayoutIds = new int[]{
			R.id.item1_layout_rl,
			R.id.item2_layout_rl,
			R.id.item3_layout_rl
	};
	
	private int[] insideLayoutIds = new int[]{
			R.id.item1_inside_layout_rl,
			R.id.item2_inside_layout_rl,
			R.id.item3_inside_layout_rl
	};
	
	private int[] iconIds = new int[]{
			R.id.item1_icon_sdv,
			R.id.item2_icon_sdv,
			R.id.item3_icon_sdv
	};
	
	private int[] textIds = new int[]{
			R.id.item1_text_tv,
			R.id.item2_text_tv,
			R.id.item3_text_tv
	};

	private Activity activity;
	private int itemHeight; 

	public CategoryGridAdapter(Activity context, int width) {
		super(context);
		activity = context;
		// A third of the width less 15dp in pixels; e.g. width 1080 at density 3 gives 360 - 45 =
		// 315.
		itemHeight = width/3 - DimenUtils.dipToPixels(15f, activity.getResources().getDisplayMetrics()); 
	}
	
	@Override
	protected int getLayoutId(int position) {
		return R.layout.tool_main_list_item;
	}
	
	@Override
	protected void bindView(int position, int layoutId, ArrayList<MainCategory> item, ViewHolder holder,
			boolean isNew) {
		
		// A new row view gets the fixed height and the click listeners once.
		if (isNew) {
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
			holder.getRootView().setLayoutParams(param);
			for(int i : insideLayoutIds){
				holder.findView(i).setOnClickListener(this);
			}
		}
		
		int size = item.size();
		// The loop covers exactly three slots, so entries past the third are not shown.
		for(int i=0; i< topLayoutIds.length; i++){
			View layoutView = holder.findView(topLayoutIds[i]);
			if (i<size) {
				layoutView.setVisibility(View.VISIBLE);
				MainCategory cate = item.get(i);
				// The tag is reset on every bind, so a recycled row opens its current category.
				holder.findView(insideLayoutIds[i]).setTag(cate);
				holder.findViewTyped(textIds[i], TextView.class).setText(cate.name);
				if (cate.iconId != 0) {
					holder.findViewTyped(iconIds[i], SimpleDraweeView.class).setImageURI(Uri.parse("res:///" + cate.iconId));
				}else {
					holder.findViewTyped(iconIds[i], SimpleDraweeView.class).setImageURI(Uri.parse(cate.icon));
				}
			}else {
				// INVISIBLE, unlike GONE, keeps the empty slot's space in the row.
				layoutView.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getTag() instanceof MainCategory) {
			MainCategory cate = (MainCategory) view.getTag();
			UrlNavigator.openUrl(activity, cate.url);
		}
	}

}
