package com.duowan.bi.square;

import android.view.View;

class UserLevelClickListener3 implements View.OnClickListener {
    final UserLevelActivity activity;

    UserLevelClickListener3(UserLevelActivity userLevelActivity) {
        activity = userLevelActivity;
    }

    @Override
    public void onClick(View view) {
        // A click on this view just runs initActionBar again.
        activity.initActionBar();
    }
}
