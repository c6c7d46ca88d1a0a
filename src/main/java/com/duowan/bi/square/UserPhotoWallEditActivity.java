/*
 * Lets the logged-in user edit the photo wall list kept in the session profile's tBase.vPic.
 * initLayout copies that list into originalPaths and shows it. Tapping the add view checks storage
 * permission and then opens the image selector; picked paths come back in onActivityResult, where
 * GIFs are dropped and the rest are added to selectedPaths. Submitting, back and return all first
 * call initActionBar to see whether anything changed. When there are new picks, they are handed to
 * AppUtils.preparePictures; otherwise originalPaths goes straight to submitToServer, which sends a
 * SetUserInfoRequest. The submit button stays locked until a callback unlocks it.
 */
package com.duowan.bi.square;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.request2.SetUserInfoRequest;
import com.duowan.bi.square.view.SubmissionAddPictureView;
import com.duowan.bi.utils.AppUtils;
import com.duowan.bi.utils.UrlStringUtils;
import com.duowan.bi.utils.uploader.MultiPicUploadTask;
import com.duowan.bi.view.ConfirmDialog;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.UserBase;
import com.duowan.bi.wup.ZB.UserProfile;
import com.ixtebex.lang.utils.NetUtils;
import com.ixtebex.lang.wup.CachePolicy;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;

public class UserPhotoWallEditActivity extends BiBaseActivity implements View.OnClickListener {

    private SubmissionAddPictureView addPictureView;
    private MultiPicUploadTask uploadTask;
    private ImageConfig imageConfig;
    /**
     * Time of the latest tap on the add view; handlePermissionResult measures how long a denial
     * took from this moment.
     */
    private long lastPermissionRequestTime = 0;
    /**
     * Paths picked in the selector during this visit, with GIFs removed; when it is non-empty, the
     * pictures are prepared and uploaded before anything is submitted.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Copy of the profile's tBase.vPic made in initLayout; initActionBar compares it with the
     * profile, and it is the list submitted when nothing new was picked.
     */
    ArrayList<String> originalPaths = new ArrayList<>();
    View submitView;


    @Override
    public void onBackPressed() {
        // Back goes through the change check, so an edited wall asks before the screen closes.
        confirmExit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    private void handlePermissionResult(int requestCode, int[] grantResults) {
        // 5 is the request code that onClick passes to requestPermissions.
        if (requestCode == 5) {
            // Only the first result is read, because only one permission is requested.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageSelector.open(this, imageConfig);
            } else {
                long curTime = System.currentTimeMillis();
                // A denial within 1000 ms of the tap shows the settings dialog, for example one
                // 400 ms later; a slower denial, such as one 3000 ms later, only shows a toast.
                if (curTime - lastPermissionRequestTime > 1000) {
                    ToastHelper.showError("下次允许我们访问相册好吗？\n否则发不了图耶！");
                } else {
                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setMessage("您关闭了访问相册的权限！去手机设置中修改吧~").setConfirmText("去设置").setCancelText("取消");
                    dialog.setListener(new PhotoWallDialogListener(this));
                    dialog.show();

                }
            }
        }
    }


    @Override
    public void onRightTextClick() {
        submitPictures();
    }

    @Override
    protected void onReturnClick() {
        confirmExit();
    }

    @Override
    public boolean initLayout() {
        // Without a logged-in profile that has a tBase, no layout is set and false is returned.
        if (!UserSession.isLogined() || UserSession.getProfile() == null || UserSession
                .getProfile().tBase == null) {
            return false;
        }

        setContentView(R.layout.square_user_photo_wall_edit_activity);

        addPictureView = (SubmissionAddPictureView) findView(R.id.add_pic_view);
        addPictureView.setActivity(this);

        showRightText("确定");
        submitView = getRightTextView();

        if (UserSession.getProfile().tBase.vPic != null) {
            // Entries are copied one at a time, so originalPaths is a separate list and not the
            // profile's own.
            for (int i = 0; i < UserSession.getProfile().tBase.vPic.size(); i++) {
                originalPaths.add(UserSession.getProfile().tBase.vPic.get(i));
            }
        }
        addPictureView.setPictureList(originalPaths);

        return true;
    }


    @Override
    public void initData() {
        // The selector allows the camera and lets the user pick at most 3 images each time it
        // opens.
        imageConfig = new ImageConfig.Builder(AppUtils.getImageLoader())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.colorFontPrimary))
                .showCamera()
                .mutiSelect()
                .mutiSelectMaxSize(3)
                .build();
    }

    @Override
    public void initListeners() {
        addPictureView.setOnClickListener(this);
        addPictureView.setOnPicDelListener(new PhotoDeleteCallback(this));
    }

    /**
     * Returns true when something changed: any new pick, or an originalPaths that differs from the
     * profile's stored list. For example, stored [a,b] against original [a] gives true, and [a,b]
     * against [a,b] gives false.
     */
    private boolean initActionBar() {
        ArrayList<String> pictrueList = null;
        if (selectedPaths.size() > 0) {
            return true;
        }

        if (UserSession.getProfile() != null) {
            if (UserSession.getProfile().tBase != null) {
                pictrueList = UserSession.getProfile().tBase.vPic;
            }
        }

        if (pictrueList == null) {
            // When the stored list is missing or empty, any remaining original picture counts as a
            // change.
            return originalPaths.size() != 0;
        }

        if (pictrueList.size() == 0) {
            return originalPaths.size() != 0;
        }

        if (pictrueList.size() != originalPaths.size()) {
            return true;
        } else {
            // Lists of equal length are compared in order, so a reordering also counts as a
            // change: [a,b] against [b,a] returns true.
            for (int i = 0; i < pictrueList.size(); i++) {
                if (!pictrueList.get(i).equals(originalPaths.get(i))) {
                    return true;
                }
            }

            return false;
        }
    }

    final void submitPictures() {
        // Nothing changed, so the screen just closes without sending a request.
        if (!initActionBar()) {
            finish();
            return;
        }
        NetUtils.NetType netType = NetUtils.getNetType();
        // With no network, the user gets an error toast and the method returns before the loading
        // state or the button lock.
        if (netType == NetUtils.NetType.NULL) {
            ToastHelper.showError("请检查网络");
            return;
        }

        this.showLoading("努力提交中");
        // The submit button stays unclickable from here until a callback makes it clickable again.
        // This blocks duplicate submissions while an upload or request is pending.
        submitView.setClickable(false);

        // New picks go to AppUtils.preparePictures with a PhotoPickCallback, and nothing is
        // submitted here; otherwise the kept original list goes straight to the server.
        if (selectedPaths.size() > 0) {
            AppUtils.preparePictures(selectedPaths, new PhotoPickCallback(this));
            return;
        }
        submitToServer(originalPaths);
    }

    private void confirmExit() {
        // With no change, the default back behaviour closes the screen without a prompt.
        if (!initActionBar()) {
            super.onBackPressed();
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("照片墙有修改，要保存吗？");
        dialog.setLeftText("不保存");
        dialog.setRightText("保存");
        dialog.setListener(new PhotoWallSaveDialogListener(this));
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.add_pic_view:
            // Stamped before the permission check, so a denial that follows can be timed against
            // this moment.
            lastPermissionRequestTime = System.currentTimeMillis();
            // Before Android M, permissions are granted at install, so the selector opens
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(UserPhotoWallEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(UserPhotoWallEditActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                    return;
                }
            }

            ImageSelector.open(this, imageConfig);
            break;
        }
    }

    // 上传图片
    void uploadPictures(ArrayList<String> paths) {
        // Reuses the one lazily created task, gives it the paths and starts it with a
        // PhotoUploadCallback bound to this activity.
        MultiPicUploadTask uploadTask = this.getUploadTask();
        uploadTask.setPaths(paths);
        uploadTask.start(new PhotoUploadCallback(this));
    }

    // 将照片墙图片列表提交到服务器
    void submitToServer(ArrayList<String> vPic) {
        // When logged out, the method returns without sending a request.
        if (!UserSession.isLogined() || UserSession.getProfile() == null) {
            return;
        }
        // The change profile carries only the new picture list and the user's id; every other
        // field keeps its default value.
        UserProfile changeUserProfile = new UserProfile();
        UserProfile selfUserProfile = UserSession.getProfile();
        changeUserProfile.tBase = new UserBase();
        changeUserProfile.tBase.vPic = vPic;
        changeUserProfile.tId = selfUserProfile.tId;
        SetUserInfoRequest mSetUserInfoRequest = new SetUserInfoRequest(changeUserProfile, 5);
        // ONLY_NET sends the request to the network only. ModifyUserInfoCallback gets the live
        // profile and the list that was submitted.
        fetchDataWithPolicy(new ModifyUserInfoCallback(this, selfUserProfile, vPic), CachePolicy.ONLY_NET,
                mSetUserInfoRequest);
    }

    private MultiPicUploadTask getUploadTask() {
        // Created on first use with the CDN server; the same instance is reused afterwards and
        // reset in onDestroy.
        if (uploadTask == null) {
            uploadTask = new MultiPicUploadTask(MultiPicUploadTask.PicServer.CDN);
        }
        return uploadTask;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 1002:
            if (data != null && resultCode == RESULT_OK) {
                ArrayList<String> pics = data.getStringArrayListExtra("select_result");
                if (pics != null && pics.size() > 0) {
                    boolean containsGif = false;
                    // The loop walks backwards so that a removal does not shift entries it has not
                    // checked yet. Going forward over [x.gif, y.gif], removing index 0 would move
                    // y.gif to index 0, and it would be skipped.
                    for (int i = pics.size() - 1; i >= 0; i--) {
                        if (UrlStringUtils.isGif(pics.get(i))) {
                            containsGif = true;
                            pics.remove(i);
                        }
                    }
                    if (containsGif) {
                        ToastHelper.showError("暂不支持Gif图片！");
                    }
                    // GIF-free picks are appended, so several rounds of picking build up in
                    // selectedPaths.
                    selectedPaths.addAll(pics);
                    addPictureView.setPictureList(pics);
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // Only a task that getUploadTask created is reset.
        if (uploadTask != null) {
            uploadTask.reset();
        }
        super.onDestroy();
    }
}
