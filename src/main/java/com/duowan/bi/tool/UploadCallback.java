/*
 * Passes multi-picture upload outcomes to the fragment: onResult submits null, and onUrls maps the
 * uploaded URLs, with the stored form and extra data, through remapValues and submits that map.
 */
package com.duowan.bi.tool;

import com.duowan.bi.entity.ImageUploadResult;
import com.duowan.bi.utils.uploader.MultiPicUploadTask;

import java.util.HashMap;

/**
 * Description: 上传服务器的回调
 */
class UploadCallback implements MultiPicUploadTask.Callback<ImageUploadResult> {
    final MaterialEditBaseFragment fragment;
    final HashMap formData;
    final HashMap extraData;

    UploadCallback(MaterialEditBaseFragment fragment, HashMap formData, HashMap extraData) {
        this.fragment = fragment;
        this.formData = formData;
        this.extraData = extraData;
    }

    @Override
    public void onResult(ImageUploadResult result) {
        // submitResult receives null whatever the result holds.
        fragment.submitResult(null);
    }

    @Override
    public void onUrls(HashMap<String, String> urlMap) {
        HashMap result = fragment.remapValues(urlMap, formData, extraData);
        // A null mapping becomes an empty map, so null reaches submitResult only from
        // onResult.
        if (result == null) {
            result = new HashMap();
        }
        fragment.submitResult(result);
    }
}
