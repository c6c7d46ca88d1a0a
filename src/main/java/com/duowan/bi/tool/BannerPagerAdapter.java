/*
 * Feeds a looping RollPagerView with one page per MainBanner. setBanners replaces the adapter's
 * own list and calls notifyDataSetChanged, getRealCount reports that list's size, and getView
 * inflates a page for a given index. Each image view carries its banner as a tag, and the shared
 * onClick reads the tag back to open the banner's url through UrlNavigator with the stored
 * activity.
 */
package com.duowan.bi.tool;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.entity.MainBanner;
import com.duowan.bi.utils.UrlNavigator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.LinkedList;
import java.util.List;

public class BannerPagerAdapter extends LoopPagerAdapter implements View.OnClickListener{

	/**
	 * Adapter-owned list: callers' entries are copied in, and the caller's list object is not
	 * kept.
	 */
	private List<MainBanner> banners = new LinkedList<>();
	private LayoutInflater inflater;
	
	private Activity activity;

	public BannerPagerAdapter(Activity activity, RollPagerView viewpager) {
		super(viewpager);
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	public void setBanners(List<MainBanner> banners) {
		// A null or empty list is ignored, so the banners already shown stay.
		if (banners != null && banners.size() > 0){
			this.banners.clear();
			this.banners.addAll(banners);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public View getView(ViewGroup container, int position) {
		// position is used directly as an index, so it must lie in 0..getRealCount()-1.
		MainBanner banner = this.banners.get(position);

		View view = inflater.inflate(R.layout.banner_list_item, null);

		SimpleDraweeView sdvIcon = (SimpleDraweeView) view.findViewById(R.id.icon_sdv);
		// The same tag key is read back in onClick.
		sdvIcon.setTag(R.id.tool_main_header_banner, banner);
		sdvIcon.setOnClickListener(this);
		if (!TextUtils.isEmpty(banner.img))
			sdvIcon.setImageURI(Uri.parse(banner.img));
		sdvIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

		TextView tvName = (TextView) view.findViewById(R.id.name_tv);
		tvName.setText(banner.text);


		// The page was inflated without a parent, so it is given params that fill the pager.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		return view;
	}

	@Override
	public void onClick(View view) {
		if (view.getTag(R.id.tool_main_header_banner) instanceof MainBanner) {
			MainBanner banner = (MainBanner) view.getTag(R.id.tool_main_header_banner);
			UrlNavigator.openUrl(activity, banner.url);
		}
	}

	@Override
	public int getRealCount() {
		return banners.size();
	}

}
