/*
 * Inflates a share button from XML attributes and turns taps into a share action. The
 * attribute-based constructors inflate a layout into this frame, look up an optional icon view by
 * its id name, and route clicks on the first child and on the icon to onClick. onClick stops with
 * an error toast when there is no network; otherwise it calls the subclass's share() and then an
 * optional listener. Subclasses supply the entity and can disable both views through
 * setIconEnabled.
 */
package com.duowan.bi.common.share.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.bi.R;
import com.duowan.bi.entity.ShareEntity;
import com.duowan.bi.utils.AppContextUtils;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.utils.NetUtils;

public abstract class BaseShareView extends FrameLayout implements View.OnClickListener {
	/**
	 * Resolved through AppContextUtils.getActivity from the constructor's context, for subclasses
	 * to use when sharing.
	 */
	protected Context context;
	private View iconView;
	private View contentView;
	private View.OnClickListener clickListener;

	/**
	 * Parses no attributes, so nothing is inflated, no click listener is attached and
	 * setIconEnabled has no views to change.
	 */
	public BaseShareView(Context context) {
		super(context);
		this.context = AppContextUtils.getActivity(context);
	}

	public BaseShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = AppContextUtils.getActivity(context);
		parseAttributes(context, attrs);
	}

	public BaseShareView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = AppContextUtils.getActivity(context);
		parseAttributes(context, attrs);
	}

	private void parseAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BiShareView);

		int count = typedArray.getIndexCount();
		for (int index = 0; index < count; index++) {
			int attrIndex = typedArray.getIndex(index);
			switch (attrIndex) {
			case 0: // layout resource to inflate
				inflateLayout(context, typedArray, attrIndex);
				break;
			case 1: // id name of the icon view
				String iconId = typedArray.getString(attrIndex);
				if (!TextUtils.isEmpty(iconId)) {
					// The lookup runs against the children present at this point, so it can only
					// find views that case 0 has already inflated.
					int id = context.getResources().getIdentifier(iconId, "id", context.getPackageName());
					iconView = findViewById(id);
				}
				break;

			default:
				break;
			}
		}
		typedArray.recycle();

		// The first child, normally the inflated layout, takes the taps; the icon is wired only
		// when such a child exists.
		contentView = getChildAt(0);
		if (null != contentView) {
			contentView.setOnClickListener(this);
			if (null != iconView)
				iconView.setOnClickListener(this);
		}
	}

	private void inflateLayout(Context context, TypedArray typedArray, int attrIndex) {
		int layoutId = typedArray.getResourceId(attrIndex, 0);
		LayoutInflater.from(context).inflate(layoutId, this);
	}

	public abstract void setShareEntity(ShareEntity shareEntity);

	protected abstract void share();

	@Override
	public void onClick(View v) {
		if (NetUtils.NetType.NULL == NetUtils.getNetType()) {
			ToastHelper.showError("网络不给力~");
			return;
		}
		share();
		if (null != clickListener) {
			// The listener runs only after share() has returned, and it receives this share view
			// rather than the child that was tapped.
			clickListener.onClick(this);
		}
	}

	public void setShareClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	protected void setIconEnabled(boolean enabled) {
		if (null != contentView)
			contentView.setEnabled(enabled);
		if (null != iconView)
			iconView.setEnabled(enabled);
	}
}
