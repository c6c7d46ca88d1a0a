/*
 * Click handler that only writes a fixed log line; it holds the adapter but touches neither it nor
 * the clicked view.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.utils.LogUtils;

class DeleteAdClickListener implements View.OnClickListener {
    final DraftListAdapter adapter;

    DeleteAdClickListener(DraftListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        LogUtils.log("删除广告");
    }
}
