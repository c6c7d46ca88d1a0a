/*
 * Edits the signed-in user's remark text, capped at 30 characters. initData sets the title and the
 * save button, preloads any existing remark, and closes the screen when there is no cached
 * profile. Saving sends a network-only profile update that carries only the user id and the new
 * remark.
 */
package com.duowan.bi.square;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.request2.SetUserInfoRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.UserBase;
import com.duowan.bi.wup.ZB.UserProfile;
import com.ixtebex.lang.wup.CachePolicy;

public class ModifyRemarkActivity extends BiBaseActivity implements View.OnClickListener {
    private EditText  remarkEdit = null;
    private ImageView  clearBtn = null;
    private TextView   tipTv = null;

    @Override
    public boolean initView() {
        setContentView(R.layout.square_modify_activity);

        remarkEdit = (EditText)findView(R.id.clear_et);
        clearBtn = (ImageView)findView(R.id.clear_iv);
        tipTv = (TextView)findView(R.id.tv_tip);
        // The tip text is hidden in the shared layout and shown only on this screen.
        tipTv.setVisibility(View.VISIBLE);

        // The length filter stops typing and pasting past 30 characters, so the later length check
        // rarely triggers.
        remarkEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        return true;
    }

    @Override
    public void initListener() {
        clearBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setActionBarTitle("个性签名");
        // Unlike the other edit screens, the title and save button are set here rather than in
        // initView.
        showRightText("保存");

        UserProfile profile = UserSession.getProfile();
        if (profile != null && profile.tBase != null) {
            // An empty or null remark leaves the field at its default text.
            if (!TextUtils.isEmpty(profile.tBase.sRemark)) {
                remarkEdit.setText(profile.tBase.sRemark);
                remarkEdit.setSelection(profile.tBase.sRemark.length());
            }
        }
        else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_iv:
                remarkEdit.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickRightText() {
        // The trimmed length is compared, but the untrimmed text is saved. There is no empty
        // check, so an empty remark can be sent to clear it.
        if (remarkEdit.getText().toString().trim().length() > 30) {
            ToastHelper.showError("个性签名超过了30个字！");
        }
        else {
            saveRemark(remarkEdit.getText().toString());
        }
    }

    private void saveRemark(String remark) {
        UserProfile oldProfile = UserSession.getProfile();
        showLoading("正在保存...");
        UserProfile newProfile = new UserProfile();
        if (oldProfile != null) {
            newProfile.tId = oldProfile.tId;
            UserBase tbase = new UserBase();
            tbase.sRemark = remark;
            newProfile.tBase = tbase;
            // 4 is the field code sent with a remark update; the callback receives the old profile
            // and the new remark to handle the result.
            SetUserInfoRequest request = new SetUserInfoRequest(newProfile, 4);
            fetchDataWithPolicy(new RemarkUpdateCallback(this, oldProfile, remark), CachePolicy.ONLY_NET, request);
        }
    }

}
