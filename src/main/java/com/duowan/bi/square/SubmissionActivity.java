/*
 * Lets the user submit a post to a draft bar: a text description plus up to three pictures picked
 * with ImageSelector. The bar id, title, rules text and an initial picture list arrive in the
 * starting intent, and initLayout refuses to start without a bar id. Picking pictures first asks
 * for storage permission on Android M and later; the answer comes back through
 * onRequestPermissionsResult, and the picks through onActivityResult. Submitting validates the
 * input, blocks further taps and hands the pictures to ImageSelectCallback.
 * uploadPicturesThenSubmit uploads paths through one lazily created CDN upload task, and
 * submitSuggestion posts the text and picture URLs to draftBarId.
 */
package com.duowan.bi.square;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.request2.PostDraftRequest;
import com.duowan.bi.square.view.SubmissionAddPictureView;
import com.duowan.bi.utils.AppUtils;
import com.duowan.bi.utils.uploader.MultiPicUploadTask;
import com.duowan.bi.view.ConfirmDialog;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.utils.NetUtils;
import com.ixtebex.lang.wup.CachePolicy;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class SubmissionActivity extends BiBaseActivity implements View.OnClickListener {
    EditText suggestionEdit;
    private SubmissionAddPictureView addPictureView;
    Button submitButton;
    private ArrayList<String> pictureList;
    private ImageConfig imageConfig;
    private TextView descriptionView;
    private TextView statementView;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    private void handlePermissionResult(int requestCode, int[] grantResults) {
        // Request code 5 is the one onClick uses when asking for storage permission.
        if (requestCode == 5) {
            // When granted, the picker opens straight away, so the user does not have to tap
            // again.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageSelector.open(this, imageConfig);
                return;
            }
            // lastPickRequestTime is set on the tap. A denial that arrives more than a second
            // later only shows a toast; a quicker one shows the dialog that points to system
            // settings.
            if (System.currentTimeMillis() - lastPickRequestTime > 1000) {
                ToastHelper.showInfo("下次允许我们访问相册好吗？\n否则发不了图耶！");
                return;
            }
            // 请求后立即被拒绝时引导去系统设置
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage("您关闭了访问相册的权限！去手机设置中修改吧~")
                    .setPositiveText("去设置").setNegativeText("取消");
            // The dialog's buttons are handled by SubmissionExitDialogListener.
            dialog.setDialogListener(new SubmissionExitDialogListener(this));
            dialog.showDialog();
        }
    }

    /**
     * Created on first use by getUploadTask and reset in onDestroy.
     */
    private MultiPicUploadTask uploadTask;
    private long lastPickRequestTime = 0L;
    /**
     * Bar the post is sent to; -1 if the intent has no "draft_bar_id".
     */
    int draftBarId = 0;

    @Override
    public boolean initLayout() {
        setContentView(R.layout.submission_activity);
        suggestionEdit = findView(R.id.suggestion_et);
        addPictureView = findView(R.id.add_pic_view);
        addPictureView.setActivity(this);
        submitButton = findView(R.id.submit_btn);
        descriptionView = findView(R.id.submission_desc_tv);
        statementView = findView(R.id.tv_submission_statement);
        draftBarId = getIntent().getIntExtra("draft_bar_id", -1);
        // No bar id means nothing can be posted, so initLayout returns false before reading the
        // other extras.
        if (draftBarId == -1) {
            return false;
        }
        int shouldShowRule = getIntent().getIntExtra("show_rule", 0);
        // The rules description is shown for any nonzero "show_rule" value.
        if (shouldShowRule == 0) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
        }
        String desc = getIntent().getStringExtra("description");
        // Can be null when the intent has no picture list; submit checks for that.
        pictureList = getIntent().getStringArrayListExtra("extra_pic_list");
        addPictureView.setPictureList(pictureList);
        statementView.setText(desc);
        setActionBarTitle(getIntent().getStringExtra("title"));
        return true;
    }

    @Override
    public void initListeners() {
        addPictureView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        //图片多选
        imageConfig = new ImageConfig.Builder(AppUtils.getImageLoader())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.colorFontPrimary))
                .showCamera()
                .mutiSelect()
                .mutiSelectMaxSize(3)
                .build();
        // The keyboard request is posted to the edit text 500 ms later rather than made during
        // setup.
        suggestionEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) suggestionEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(suggestionEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_pic_view:
                lastPickRequestTime = System.currentTimeMillis();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Returns after asking for permission; the picker then opens from
                    // handlePermissionResult once it is granted.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                        return;
                    }
                }
                ImageSelector.open(this, imageConfig);
                break;
            case R.id.submit_btn: {
                final String suggestion = suggestionEdit.getText().toString();
                // Checks run in order (pictures, text, length, network), and the first failure
                // shows a toast and stops.
                if (pictureList == null || pictureList.size() == 0) {
                    ToastHelper.showInfo("要添加素材图片哦");
                    return;
                }
                if (TextUtils.isEmpty(suggestion)) {
                    ToastHelper.showInfo("要描述两句哦~");
                    return;
                }
                try {
                    byte[] bytes = suggestion.getBytes("UTF-8");
                    // The limit is under 600 UTF-8 bytes. Common Chinese characters take three
                    // bytes each, so 199 of them (597 bytes) pass and 200 (600) are refused; plain
                    // ASCII allows up to 599 characters.
                    if (bytes == null || bytes.length >= 20 * 30) {
                        ToastHelper.showInfo("最多只能输入200个中文字哦！");
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }
                if (NetUtils.getNetType() == NetUtils.NetType.NULL) {
                    ToastHelper.showInfo("请检查网络");
                    return;
                }
                showLoading("努力提交中");
                // 防止连点
                submitButton.setClickable(false);
                ArrayList<String> picturePaths = pictureList;
                // pictureList is passed as is, not copied.
                AppUtils.preparePictures(picturePaths, new ImageSelectCallback(this, suggestion));
                break;
            }
        }
    }

    void uploadPicturesThenSubmit(final ArrayList<String> paths,
                                          final String suggestion) {
        // The same task object is reused for every upload, with its paths replaced each time.
        MultiPicUploadTask uploadTask = getUploadTask();
        uploadTask.setPaths(paths);
        uploadTask.start(new ImageUploadCallback(this, suggestion));
    }

    private MultiPicUploadTask getUploadTask() {
        if (uploadTask == null) {
            uploadTask = new MultiPicUploadTask(MultiPicUploadTask.PicServer.CDN);
        }
        return uploadTask;
    }

    final void submitSuggestion(final ArrayList<String> picUrls, String suggestion) {
        // The draft goes to draftBarId from the starting intent. The result is handled by
        // PostDraftCallback, network only.
        PostDraftRequest postSuggestionRequest = new PostDraftRequest(suggestion, picUrls, draftBarId);
        fetchData(new PostDraftCallback(this), CachePolicy.ONLY_NET, postSuggestionRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 选图返回
        if (requestCode == 1002 && resultCode == RESULT_OK
                && intent != null) {
            ArrayList<String> selectedPhotos = intent
                    .getStringArrayListExtra("select_result");
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                addPictureView.setPictureList(selectedPhotos);
                // Read back from the view so pictureList matches what the view holds after
                // setPictureList.
                pictureList = addPictureView.getPictures();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The task exists only if an upload was started.
        if (null != uploadTask) {
            uploadTask.reset();
        }
        super.onDestroy();
    }
}
