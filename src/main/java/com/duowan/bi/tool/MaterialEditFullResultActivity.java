/*
 * Shows a finished result image full screen from the intent's url extra, with a return button that
 * closes the screen and a save hint posted after a short delay.
 */
package com.duowan.bi.tool;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.request2.LevelTaskRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.utils.ThreadUtils;

/**
 * 编辑结果全屏预览activity
 */

public class MaterialEditFullResultActivity extends BiBaseActivity implements View.OnClickListener {

    private SimpleDraweeView previewImage;
    private ImageView returnButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests level task type 3 each time the activity is created, with a SaveResultCallback
        // that holds this activity.
        LevelTaskRequest.fetchLevelTask(3, new SaveResultCallback(this));
    }

    @Override
    public boolean initLayout() {
        applyContentViewRes(R.layout.material_edit_full_result_activity, false);
        previewImage = (SimpleDraweeView) findView(R.id.preview_pic_sdv);
        returnButton = (ImageView) findView(R.id.return_iv);
        boolean result = true;
        String imageUrl = getIntent().getStringExtra("url");
        // An empty or missing url makes initLayout report failure and leaves the preview unset.
        if (TextUtils.isEmpty(imageUrl)) {
            result = false;
            return result;
        }
        previewImage.setImageURI(Uri.parse(imageUrl));
        return result;
    }

    @Override
    public void initListeners() {
        returnButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The save hint runs 500 ms later on the main thread, through a runnable that holds this
        // activity.
        ThreadUtils.getMainHandler().postDelayed(new SaveHintRunnable(this),500);
    }

    @Override
    public void onClick(View v) {
        if (v==returnButton){
            finish();
        }
    }
}
