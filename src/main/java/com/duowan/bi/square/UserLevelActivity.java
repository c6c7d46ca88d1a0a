/*
 * Shows the user's level: current and next level names, an experience value, a progress bar and a
 * level image, plus a retry layout for failed loads. initLayout binds the views and attaches
 * UserLevelLayoutListener to the root layout's global layout events. initData and the refresh
 * button both call initActionBar, which shows loading and requests level data with the CACHE_NET
 * policy through UserLevelDataCallback. start opens the screen only when a session is logged in.
 */
package com.duowan.bi.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.request2.UserLevelRequest;
import com.duowan.bi.utils.UrlNavigator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.wup.CachePolicy;

public class UserLevelActivity extends BiBaseActivity {
    LinearLayout rootLayout;
    private ScrollView scrollView;
    TextView startLevelNameView;
    TextView endLevelNameView;
    TextView levelExpValueView;
    ProgressBar progressBar;
    View loadFailedLayout;
    private TextView refreshButton;
    SimpleDraweeView levelNameImage;
    ImageView expIndicationView;

    double startExp;
    double endExp;
    double currentExp;
    double progressRatio;

    @Override
    public boolean initLayout() {
        setContentView(R.layout.user_level_activity);
        scrollView = findView(R.id.sl_root_layout);
        scrollView.setVerticalFadingEdgeEnabled(false);
        rootLayout = findView(R.id.ll_level_root_layout);
        startLevelNameView = findView(R.id.tv_start_level_name);
        endLevelNameView = findView(R.id.tv_end_level_name);
        levelExpValueView = findView(R.id.tv_level_exp_value);
        progressBar = findView(R.id.pb_level_progressbar);
        loadFailedLayout = findView(R.id.load_failed_refresh_layout);
        refreshButton = (TextView) loadFailedLayout.findViewById(R.id.btn_refresh);
        levelNameImage = findView(R.id.iv_level_name_image);
        expIndicationView = findView(R.id.iv_level_exp_indication);

        // The listener receives this activity and is called on each global layout pass of the root
        // layout, so it can run more than once.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new UserLevelLayoutListener(this));
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        setActionBarTitle("我的等级");
        initActionBar();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying reruns the same level request, showing the loading state again.
                initActionBar();
            }
        });
    }

    /**
     * Despite the name, this loads the level data: showLoading comes first, then the request is
     * sent with its callback.
     */
    final void initActionBar() {
        showLoading();
        UserLevelRequest request = new UserLevelRequest();
        fetchDataWithPolicy(new UserLevelDataCallback(this), CachePolicy.CACHE_NET, request);
    }

    /**
     * Returns the count of decimal digits, capped at 5 by the loop bound. Trace: 123 gives 1 then
     * 12, 2 then 1, 3 then 0, and stops at 3. 0 returns 1, and 1234567 returns 5.
     */
    final int countDigits(int src) {
        int ret = 0;
        for (int i = 0; i < 5; i++) {
            ret = i + 1;
            src /= 10;
            if (src == 0)
                break;
        }
        return ret;
    }

    public static void start(Activity activity) {
        // A user who is not logged in is sent to the login page instead of this screen.
        if (UserSession.isLogined()) {
            activity.startActivity(new Intent(activity, UserLevelActivity.class));
        } else {
            UrlNavigator.openLogin(activity);
        }
    }

}
