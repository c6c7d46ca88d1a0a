package com.duowan.bi.square;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.request2.UserLevelRequest;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.utils.DisplayUtils;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.UserLevelRsp;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

class UserLevelDataCallback implements ResponseCallback {
    final UserLevelActivity activity;

    UserLevelDataCallback(UserLevelActivity userLevelActivity) {
        activity = userLevelActivity;
    }

    @Override
    public void onResponse(WupResponse wupresponse) {
        // These two steps run before the destroyed check, so they happen even after destruction.
        activity.loadFailedLayout.setVisibility(View.GONE);
        activity.finishLoading();
        if (!activity.isDestroyed()) {
            DataFrom datafrom = wupresponse.getFrom();
            int j = wupresponse.getResultCode(UserLevelRequest.class);
            UserLevelRsp userlevelrsp = (UserLevelRsp) wupresponse.getResult(UserLevelRequest.class);
            int i = 0;
            // A non-empty vItem is required. An empty list falls through to the error branch.
            if (j > -1 && userlevelrsp != null && userlevelrsp.vItem != null && userlevelrsp.vItem.size() > 0) {
                activity.levelNameImage.setImageURI(Uri.parse(userlevelrsp.sTitleUrl));
                // Pixels per point equal the bar width divided by the current title's point span,
                // which must be non-zero. For example, 600 / (400 - 100) = 2.
                activity.endExp = activity.currentExp / (userlevelrsp.iNextTitleValue - userlevelrsp.iTitleValue);
                // The filled width in pixels is 2 * (250 - 100) = 300.
                activity.progressRatio = activity.endExp * (userlevelrsp.iExpValue - userlevelrsp.iTitleValue);
                // The max is the bar width, so progress is measured in pixels.
                activity.progressBar.setMax((int) activity.currentExp);
                activity.progressBar.setProgress((int) activity.progressRatio);
                android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams) activity.levelExpValueView.getLayoutParams();
                // Centers the value label on the fill end. For example, a 24dp margin plus 300
                // minus (10 * 3 digits) / 2 = 15.
                layoutparams.leftMargin = DisplayUtils.dip2px(activity, 24D) + (int) activity.progressRatio - ((int) (activity.startExp * activity.countDigits(userlevelrsp.iExpValue))) / 2;
                activity.levelExpValueView.setLayoutParams(layoutparams);
                android.widget.LinearLayout.LayoutParams layoutparams1 = (android.widget.LinearLayout.LayoutParams) activity.expIndicationView.getLayoutParams();
                // The indicator sits 21dp plus the filled width from the left.
                layoutparams1.leftMargin = DisplayUtils.dip2px(activity, 21D) + (int) activity.progressRatio;
                activity.expIndicationView.setLayoutParams(layoutparams1);
                activity.levelExpValueView.setText(String.valueOf(userlevelrsp.iExpValue));
                // The remaining points equal iNextTitleValue - iExpValue, for example 400 - 250 =
                // 150.
                activity.startLevelNameView.setText((new StringBuilder()).append("\u8FD8\u6709").append(String.valueOf(userlevelrsp.iNextTitleValue - userlevelrsp.iExpValue)).append("\u79EF\u5206\u5347\u7EA7\u81F3").toString());
                activity.endLevelNameView.setText(userlevelrsp.sNextTitle);
                View view = View.inflate(activity, R.layout.user_level_title_item, null);
                ((TextView) view.findViewById(R.id.tv_level_title_item)).setText("\u6BCF\u65E5\u79EF\u5206");
                // Clears the old rows first, so a second response does not duplicate them.
                activity.rootLayout.removeAllViews();
                activity.rootLayout.addView(view);
                while (i < userlevelrsp.vItem.size()) {
                    // Null items are skipped without a row.
                    if (userlevelrsp.vItem.get(i) != null) {
                        View view1 = View.inflate(activity, R.layout.user_level_item, null);
                        TextView textview = (TextView) view1.findViewById(R.id.tv_item_description_text);
                        TextView textview1 = (TextView) view1.findViewById(R.id.tv_item_score);
                        ImageView imageview = (ImageView) view1.findViewById(R.id.iv_item_done_view);
                        textview.setText(userlevelrsp.vItem.get(i).sDesc);
                        textview1.setText((new StringBuilder()).append("+").append(String.valueOf(userlevelrsp.vItem.get(i).iExpValue)).toString());
                        if (!userlevelrsp.vItem.get(i).bDone) {
                            imageview.setImageResource(R.drawable.icon_get_score_undone);
                        } else {
                            // Finished tasks get dark text and the done icon.
                            textview.setTextColor(0xff262626);
                            textview1.setTextColor(0xff262626);
                            imageview.setImageResource(R.drawable.icon_get_score_done);
                        }
                        // The sub-description row appears only when sSubDesc is non-empty.
                        if (!TextUtils.isEmpty(userlevelrsp.vItem.get(i).sSubDesc)) {
                            TextView textview2 = (TextView) view1.findViewById(R.id.tv_item_sub_description_text);
                            textview2.setVisibility(View.VISIBLE);
                            textview2.setText(userlevelrsp.vItem.get(i).sSubDesc);
                        }
                        activity.rootLayout.addView(view1);
                    }
                    i++;
                }

                View view2 = View.inflate(activity, R.layout.user_level_title_item, null);
                TextView textview3 = (TextView) view2.findViewById(R.id.tv_level_title_item);
                ((ImageView) view2.findViewById(R.id.iv_level_title_item_image)).setVisibility(View.VISIBLE);
                textview3.setText("\u7B49\u7EA7\u4ECB\u7ECD");
                activity.rootLayout.addView(view2);
            } else if (!UserSession.isLogined() || (datafrom == DataFrom.Net && (j == ErrorCode.NET_NULL || userlevelrsp == null))) {
                ToastHelper.showError("网络不给力");
                activity.loadFailedLayout.setVisibility(0);
            }
        }
    }
}
