/*
 * Handles clicks registered on the player through setVideoCheckOnclick, and the simulated clicks
 * from MaterialVideoEditFragment. A cached preview file plays at once, or after a mobile-data
 * warning when mobilePlayAllowed is false. A missing file leads to a storage permission check and
 * then onVideoClick, which checks the network and downloads. Permission requests reuse the
 * fragment's request code 7 and its fields, so onPermissionResult can rerun this listener after a
 * grant.
 */
package com.duowan.bi.tool;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.duowan.bi.view.ConfirmDialog;
import com.ixtebex.lang.utils.NetUtils;

class PlayVideoClickListener implements View.OnClickListener {
    final MaterialVideoEditFragment fragment;

    PlayVideoClickListener(MaterialVideoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // No draft file means the preview URL gave no file name, so there is nowhere to play from
        // or download into.
        if (fragment.draftVideoFile == null || !fragment.isAdded()) {
            return;
        }
        if (fragment.draftVideoFile.exists()) {
            // 有本地的视频播放
            if (NetUtils.NetType.MOBILE.equals(NetUtils.getNetType()) && !MaterialVideoEditFragment.mobilePlayAllowed) {
                ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity());
                dialog.setMessage("当前处于2G/3G/4G网络，继续播放会产生流量费用，是否继续？")
                        .setPositiveText("继续播放").setNegativeText("取消");
                dialog.setButtonListener(new PlayConfirmDialogListener(this, view));
                dialog.showDialog();
            } else {
                fragment.videoPlayer.startPlay(view);
            }
        } else {
            // Below Android M no runtime check is needed, so it goes straight to onVideoClick.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final int check = ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (check != PackageManager.PERMISSION_GRANTED) {
                    fragment.waitingPermission = true;
                    fragment.permissionRequestTime = System.currentTimeMillis();
                    ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                } else {
                    fragment.onVideoClick(view);
                }
            } else {
                fragment.onVideoClick(view);
            }
        }
    }
}
