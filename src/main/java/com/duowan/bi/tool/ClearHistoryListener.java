/*
 * Handles the clear-history confirmation in SearchActivity. The button with value 1 hides the
 * recent-search section, empties its views and keyword list, and erases the stored keywords under
 * the "material_" prefix.
 */
package com.duowan.bi.tool;

import android.content.DialogInterface;
import android.view.View;

import com.duowan.bi.utils.SearchKeywordHistory;
import com.duowan.bi.view.ConfirmDialog;

class ClearHistoryListener implements DialogInterface.OnClickListener {
    final SearchActivity activity;
    final ConfirmDialog dialog;

    ClearHistoryListener(SearchActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            activity.recentLayout.setVisibility(View.GONE);
            activity.recentKeywordsLayout.removeAllViews();
            activity.recentKeywords.clear();
            SearchKeywordHistory.clearKeywords("material_");
        }
        // Any button closes the dialog, and it is closed through the stored ConfirmDialog rather
        // than the callback argument.
        this.dialog.dismiss();
    }
}
