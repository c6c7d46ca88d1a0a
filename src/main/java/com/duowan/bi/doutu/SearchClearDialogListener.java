/*
 * Handles the confirm dialog for clearing search history: button 1 hides and empties the
 * recent-keywords section and clears the stored history, and every button dismisses the dialog.
 */
package com.duowan.bi.doutu;

import android.content.DialogInterface;
import android.view.View;

import com.duowan.bi.utils.SearchKeywordHistory;
import com.duowan.bi.view.ConfirmDialog;

class SearchClearDialogListener implements DialogInterface.OnClickListener {

    final DouTuSearchActivity activity;
    final ConfirmDialog dialog;

    SearchClearDialogListener(DouTuSearchActivity context, ConfirmDialog dialog) {
        activity = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            activity.recentLayout.setVisibility(View.GONE);
            activity.recentKeywordsLayout.removeAllViews();
            activity.recentKeywords.clear();
            // The doutu_ prefix matches the one SearchResultRequestCallback uses when it adds
            // keywords.
            SearchKeywordHistory.clearKeywords("doutu_");
        }

        // Uses the stored ConfirmDialog field, not the parameter of the same name that shadows it.
        this.dialog.dismiss();
    }
}
