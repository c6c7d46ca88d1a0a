/*
 * Handles messages for MaterialEditActivity, acting only on what == 0.
 */
package com.duowan.bi.tool;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.duowan.bi.utils.PrefsUtils;

/**
 * Description: MaterialEditActivity 中的消息处理
 */
class MaterialEditHandler extends Handler {
    final MaterialEditActivity activity;

    MaterialEditHandler(MaterialEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Stores a per-material flag under "comment_material_id_" plus bi_id and hides the comment
        // layout; without a material nothing happens.
        if (msg.what == 0) {
            if (activity.material != null) {
                PrefsUtils.putBoolean("comment_material_id_" + activity.material.bi_id, true);
                activity.commentLayout.setVisibility(View.GONE);
            }
        }
    }
}
