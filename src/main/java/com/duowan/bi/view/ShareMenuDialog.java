/*
 * Wraps a Dialog offering four share targets, checks at construction which of two apps are
 * installed, and disables the matching icons. Clicks go to ShareMenuClickListener, which reads
 * this object's package-private fields. The three-argument constructor adds the title and
 * description sent with link-share reports, and the boolean constructor can hide the two link
 * targets. Callers set a share callback and then call show, which only shows the dialog on a live
 * Activity.
 */
package com.duowan.bi.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.duowan.bi.R;
import com.duowan.bi.net.ApiClient;
import com.duowan.bi.request.MaterialVideoShareRequest;
import com.duowan.bi.utils.TaskRunner;
import com.ixtebex.lang.wup.CachePolicy;

import java.util.List;

public class ShareMenuDialog {
	boolean qqInstalled = false;
	boolean weixinInstalled = false;
	private Dialog dialog;
	private View weixinFriendLayout;
	private View qqFriendLayout;
	private View weixinMomentLayout;
	private View qqZoneLayout;

	private Activity activity;

	String shareTitle;
	String shareDesc;

	/**
	 * When noShareMomentAndQzone is true, the two link targets are hidden after the shared setup
	 * in the base constructor has run.
	 */
	public ShareMenuDialog(Activity context, boolean noShareMomentAndQzone) {
		this(context);

		if (noShareMomentAndQzone) {
			dialog.findViewById(R.id.weixin_moment_ll).setVisibility(View.GONE);
			dialog.findViewById(R.id.qq_zone_ll).setVisibility(View.GONE);
		}
	}

	public ShareMenuDialog(Activity context, String title, String desc) {
		this(context);
		shareTitle = title;
		shareDesc = desc;
	}

	/**
	 * Base constructor that the other two delegate to; all view lookup, listener wiring and
	 * install detection happen here.
	 */
	public ShareMenuDialog(Activity context) {
		activity = context;

		dialog = new Dialog(context, R.style.bi_dialog);
		dialog.setContentView(R.layout.bi_system_share_dialog_layout);

		dialog.setCanceledOnTouchOutside(true);

		int orientation = context.getResources().getConfiguration().orientation;
		boolean isLandscape = false;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandscape = true;
		}

		DisplayMetrics dm = new DisplayMetrics();
		dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		double widthRatio = isLandscape ? 0.5 : 0.8;
		// Same ratio as ShareDialog: 0.5 of the display width in landscape, 0.8 in portrait; a 720
		// px display gives 576 px in portrait.
		params.width = (int)(widthRatio * dm.widthPixels);
		dialog.getWindow().setAttributes(params);


		weixinFriendLayout = dialog.findViewById(R.id.weixin_friend_ll);
		qqFriendLayout = dialog.findViewById(R.id.qq_friend_ll);
		weixinMomentLayout = dialog.findViewById(R.id.weixin_moment_ll);
		qqZoneLayout = dialog.findViewById(R.id.qq_zone_ll);

		// clickListener is a field initializer, and Java runs those before this constructor body,
		// so it is already non-null here despite being declared further down.
		weixinFriendLayout.setOnClickListener(clickListener);
		qqFriendLayout.setOnClickListener(clickListener);
		weixinMomentLayout.setOnClickListener(clickListener);
		qqZoneLayout.setOnClickListener(clickListener);

		// Scans the installed packages once, so the two flags stay fixed for the life of this
		// dialog.
		List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packageName = packageInfos.get(i).packageName;
				if (packageName.equals("com.tencent.mobileqq")) {
					qqInstalled = true;
				} else if (packageName.equals("com.tencent.mm")) {
					weixinInstalled = true;
				}
			}
		}

		// The moment icon follows weixinInstalled and the zone icon follows qqInstalled. Only the
		// icons are disabled; the parent layouts still receive clicks.
		dialog.findViewById(R.id.weixin_friend_iv).setEnabled(weixinInstalled);
		dialog.findViewById(R.id.weixin_moment_iv).setEnabled(weixinInstalled);
		dialog.findViewById(R.id.qq_friend_iv).setEnabled(qqInstalled);
		dialog.findViewById(R.id.qq_zone_iv).setEnabled(qqInstalled);
	}

	public void show() {
		if (activity != null && !activity.isFinishing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		dialog.dismiss();
	}

	private View.OnClickListener clickListener = new ShareMenuClickListener(this);

	final void reportShare(String title, String desc) {
		MaterialVideoShareRequest request = new MaterialVideoShareRequest(title, desc);
		// Network-only request with a null callback, so its outcome is not observed here.
		ApiClient.newRequest(this.hashCode(), request).enqueue(CachePolicy.ONLY_NET, null);
	}

	/**
	 * Optional; while it is null, clicks only dismiss the menu, plus send a report for the link
	 * targets.
	 */
	TaskRunner.TaskCallback<String, Void> shareCallback;
	public void setShareCallback(TaskRunner.TaskCallback<String, Void> shareCallback) {
		this.shareCallback = shareCallback;
	}
}
