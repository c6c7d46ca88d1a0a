package com.duowan.bi.square;

import android.view.View;

class UserLevelReloadClickListener implements View.OnClickListener {
    final UserLevelActivity activity;

    UserLevelReloadClickListener(UserLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A click on this view just runs initActionBar again.
        activity.initActionBar();
    }
}
