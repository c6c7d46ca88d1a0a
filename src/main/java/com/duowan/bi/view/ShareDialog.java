/*
 * Dialog with three share buttons; the ShareEntity is pushed into each button view, and a tap on
 * any button closes the dialog through onClick. The constructor builds the views first, then
 * records momentEnabled and hides the moment button when it is false, and only then pushes the
 * entity. That order matters because setShareEntity reads momentEnabled to decide whether the
 * moment view gets the entity. The width is a fraction of the window width and the height is a
 * fixed 100 dp.
 */
package com.duowan.bi.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.duowan.bi.R;
import com.duowan.bi.common.share.view.QQShareView;
import com.duowan.bi.common.share.view.WXMomentShareView;
import com.duowan.bi.common.share.view.WXShareView;
import com.duowan.bi.entity.ShareEntity;
import com.duowan.bi.utils.AppContextUtils;
import com.duowan.bi.utils.DimenUtils;
import com.duowan.bi.utils.ScreenUtils;

public class ShareDialog extends Dialog implements View.OnClickListener {

	private QQShareView qqShareView;
	private WXShareView wxShareView;
	private WXMomentShareView wxMomentShareView;

	/**
	 * Read by setShareEntity, so it must be assigned before that call, as the constructor does.
	 */
	private boolean momentEnabled = false;

	public ShareDialog(Activity context, ShareEntity entity, boolean momentEnabled) {
        super(context, R.style.bi_dialog);
        setupViews(context);
        this.momentEnabled = momentEnabled;
        wxMomentShareView.setVisibility(momentEnabled ? View.VISIBLE : View.GONE);
        setShareEntity(entity);
    }

    private void setupViews(Context context) {

    	setContentView(R.layout.share_dialog_layout);
    	LinearLayout rootLayout = (LinearLayout)findViewById(R.id.root_layout);

		int orientation = context.getResources().getConfiguration().orientation;
		boolean isLandscape = false;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandscape = true;
		}

		// Half the window width in landscape and 80% in portrait; a 1080 px wide window gives 864
		// px in portrait.
		double widthRatio = isLandscape ? 0.5 : 0.8;
    	int dialogWidth = (int)(widthRatio * ScreenUtils.getWindowWidth(AppContextUtils.getAppContext()));
    	int dialogHeight = DimenUtils.dipToPixels(100, AppContextUtils.getAppContext().getResources().getDisplayMetrics());
    	rootLayout.setLayoutParams(new FrameLayout.LayoutParams(dialogWidth, dialogHeight));

		qqShareView = (QQShareView)rootLayout.findViewById(R.id.normal_material_share_qq);
		wxShareView = (WXShareView)rootLayout.findViewById(R.id.normal_material_share_wx);
		wxMomentShareView = (WXMomentShareView)rootLayout.findViewById(R.id.normal_material_share_moment);

		qqShareView.setShareClickListener(this);
		wxShareView.setShareClickListener(this);
		wxMomentShareView.setShareClickListener(this);
    }

    public void setShareEntity(ShareEntity entity) {
    	if (qqShareView != null) {
    		qqShareView.setShareEntity(entity);
    	}

    	if (wxShareView != null) {
    		wxShareView.setShareEntity(entity);
    	}

    	if (momentEnabled && wxMomentShareView != null) {
    		wxMomentShareView.setShareEntity(entity);
    	}
    }

	@Override
	public void onClick(View view) {
		if (isShowing()) {
			dismiss();
		}
	}
}
