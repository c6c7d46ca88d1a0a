/*
 * Builds the user level screen from a level reply, using pixel widths that UserLevelLayoutListener
 * stored earlier: currentExp holds the progress bar's width and startExp the value label's width.
 * A valid reply with a non-empty item list sets the title image and sizes the progress bar so that
 * its max is the bar width. It moves the value label and indicator to the progress point and fills
 * the next-title texts. It then rebuilds rootLayout as a title row, one row per non-null task
 * item, and a closing title row.
 */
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

    UserLevelDataCallback(UserLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(WupResponse response) {
        // These two steps run on every reply, before the destroyed check.
        activity.loadFailedLayout.setVisibility(View.GONE);
        activity.finishLoading();
        if (!activity.isDestroyed()) {
            DataFrom dataFrom = response.getFrom();
            int resultCode = response.getResultCode(UserLevelRequest.class);
            UserLevelRsp userlevelrsp = (UserLevelRsp) response.getResult(UserLevelRequest.class);
            int i = 0;
            if (resultCode > -1 && userlevelrsp != null && userlevelrsp.vItem != null && userlevelrsp.vItem.size() > 0) {
                activity.levelNameImage.setImageURI(Uri.parse(userlevelrsp.sTitleUrl));
                // endExp is pixels per point of the current level's range; for example, a 300 px
                // bar with a range from 100 to 200 points gives 300 / (200 - 100) = 3.
                activity.endExp = activity.currentExp / (userlevelrsp.iNextTitleValue - userlevelrsp.iTitleValue);
                // progressRatio is the pixel offset of the current points inside that range; with
                // 3 px per point and 160 points, (160 - 100) * 3 = 180 px.
                activity.progressRatio = activity.endExp * (userlevelrsp.iExpValue - userlevelrsp.iTitleValue);
                // The max is the bar width in pixels, so progress 180 on a 300 px bar fills 60%.
                activity.progressBar.setMax((int) activity.currentExp);
                activity.progressBar.setProgress((int) activity.progressRatio);
                android.widget.LinearLayout.LayoutParams valueParams = (android.widget.LinearLayout.LayoutParams) activity.levelExpValueView.getLayoutParams();
                // Places the label at 24 dp plus the progress offset, shifted left by half of
                // startExp times countDigits of the points; for example, offset 180, startExp 10
                // and a count of 3 give 24 dp + 180 - 15 px.
                valueParams.leftMargin = DisplayUtils.dip2px(activity, 24D) + (int) activity.progressRatio - ((int) (activity.startExp * activity.countDigits(userlevelrsp.iExpValue))) / 2;
                activity.levelExpValueView.setLayoutParams(valueParams);
                android.widget.LinearLayout.LayoutParams indicationParams = (android.widget.LinearLayout.LayoutParams) activity.expIndicationView.getLayoutParams();
                // The indicator sits at 21 dp plus the same offset, with no label-width shift.
                indicationParams.leftMargin = DisplayUtils.dip2px(activity, 21D) + (int) activity.progressRatio;
                activity.expIndicationView.setLayoutParams(indicationParams);
                activity.levelExpValueView.setText(String.valueOf(userlevelrsp.iExpValue));
                // The middle number is the points still needed: iNextTitleValue - iExpValue, for
                // example 200 - 160 = 40.
                activity.startLevelNameView.setText((new StringBuilder()).append("\u8FD8\u6709").append(String.valueOf(userlevelrsp.iNextTitleValue - userlevelrsp.iExpValue)).append("\u79EF\u5206\u5347\u7EA7\u81F3").toString());
                activity.endLevelNameView.setText(userlevelrsp.sNextTitle);
                View view = View.inflate(activity, R.layout.user_level_title_item, null);
                ((TextView) view.findViewById(R.id.tv_level_title_item)).setText("\u6BCF\u65E5\u79EF\u5206");
                // Clearing first keeps repeated replies from stacking rows; the header row then
                // goes in before the items.
                activity.rootLayout.removeAllViews();
                activity.rootLayout.addView(view);
                // Null items add no row, while i still advances past them.
                while (i < userlevelrsp.vItem.size()) {
                    if (userlevelrsp.vItem.get(i) != null) {
                        View itemView = View.inflate(activity, R.layout.user_level_item, null);
                        TextView descriptionView = (TextView) itemView.findViewById(R.id.tv_item_description_text);
                        TextView scoreView = (TextView) itemView.findViewById(R.id.tv_item_score);
                        ImageView imageview = (ImageView) itemView.findViewById(R.id.iv_item_done_view);
                        descriptionView.setText(userlevelrsp.vItem.get(i).sDesc);
                        scoreView.setText((new StringBuilder()).append("+").append(String.valueOf(userlevelrsp.vItem.get(i).iExpValue)).toString());
                        // Done items get opaque dark text (0xff262626) and the done icon; undone
                        // ones keep the inflated colors and get the undone icon.
                        if (!userlevelrsp.vItem.get(i).bDone) {
                            imageview.setImageResource(R.drawable.icon_get_score_undone);
                        } else {
                            descriptionView.setTextColor(0xff262626);
                            scoreView.setTextColor(0xff262626);
                            imageview.setImageResource(R.drawable.icon_get_score_done);
                        }
                        // The sub-description view keeps its inflated state unless the item has a
                        // non-empty sub-description.
                        if (!TextUtils.isEmpty(userlevelrsp.vItem.get(i).sSubDesc)) {
                            TextView subDescriptionView = (TextView) itemView.findViewById(R.id.tv_item_sub_description_text);
                            subDescriptionView.setVisibility(View.VISIBLE);
                            subDescriptionView.setText(userlevelrsp.vItem.get(i).sSubDesc);
                        }
                        activity.rootLayout.addView(itemView);
                    }
                    i++;
                }

                // The closing title row shows its image view, which the header row leaves as
                // inflated.
                View introTitleView = View.inflate(activity, R.layout.user_level_title_item, null);
                TextView introTitleText = (TextView) introTitleView.findViewById(R.id.tv_level_title_item);
                ((ImageView) introTitleView.findViewById(R.id.iv_level_title_item_image)).setVisibility(View.VISIBLE);
                introTitleText.setText("\u7B49\u7EA7\u4ECB\u7ECD");
                activity.rootLayout.addView(introTitleView);
            } else if (!UserSession.isLogined() || (dataFrom == DataFrom.Net && (resultCode == ErrorCode.NET_NULL || userlevelrsp == null))) {
                ToastHelper.showError("网络不给力");
                activity.loadFailedLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
