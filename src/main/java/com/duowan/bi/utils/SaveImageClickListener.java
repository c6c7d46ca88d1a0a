/*
 * Handles the click on the save-picture confirm dialog. When the value is 1, it shows a loading
 * indicator (only if the context is a BiBaseActivity) and passes the download-and-copy work to a
 * background thread as a SaveImageToAlbumTask.
 */
package com.duowan.bi.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.duowan.bi.BiBaseActivity;
import com.ixtebex.lang.utils.ThreadUtils;

final class SaveImageClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String picUrl;

    SaveImageClickListener(Context context,String picUrl) {
        this.context = context;
        this.picUrl = picUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //确定
        if (which == 1) {
            // Any other Context still saves, just without a loading indicator.
            if(context instanceof BiBaseActivity){
                ((BiBaseActivity)context).showLoading("保存中..");
            }

            ThreadUtils.submit(new SaveImageToAlbumTask(this));
        }
    }
}
