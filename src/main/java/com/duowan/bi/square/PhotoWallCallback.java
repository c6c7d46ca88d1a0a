/*
 * Applies the photo wall response to the user moment list activity. Any valid default picture URL
 * is stored as defaultPhotoTip. When the answer came from the network and the loaded profile has
 * no pictures, that URL is shown as the single image and hasNetLoaded is set.
 */
package com.duowan.bi.square;

import android.text.TextUtils;

import com.duowan.bi.request2.PhotoWallRequest;
import com.duowan.bi.wup.ZB.PhotoWallRsp;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

class PhotoWallCallback implements ResponseCallback {
    final UserMomentListActivity activity;

    PhotoWallCallback(UserMomentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(WupResponse response) {
        // Once the activity is destroyed, the response is dropped so no views are touched.
        if (activity.isDestroyed()) {
            return;
        }

        int resultCode = response.getResultCode(PhotoWallRequest.class);
        PhotoWallRsp rsp_PhotoWall = (PhotoWallRsp) response.getResult(PhotoWallRequest.class);
        if (resultCode > -1 && rsp_PhotoWall != null && !TextUtils.isEmpty(rsp_PhotoWall.sDefaultPicUrl)) {
            activity.defaultPhotoTip = rsp_PhotoWall.sDefaultPicUrl;
            // The tip stands in for photos only while the user's profile has none, also when this
            // answer comes after the profile.
            if (response.getFrom() == DataFrom.Net && (activity.mUserBase == null || activity.mUserBase.vPic == null || activity.mUserBase.vPic.isEmpty())) {
                activity.photoAdapter.setSingleImage(activity.defaultPhotoTip);
                activity.hasNetLoaded = true;
            }
        }
    }
}
