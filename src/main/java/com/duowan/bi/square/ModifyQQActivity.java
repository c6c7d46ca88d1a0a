/*
 * Edits the signed-in user's QQ number. initData preloads it from the cached profile, or closes
 * the screen when there is none. The save button rejects empty text, "0" and text that is not a
 * long value, then sends a network-only profile update.
 */
package com.duowan.bi.square;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.request2.SetUserInfoRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.UserBase;
import com.duowan.bi.wup.ZB.UserProfile;
import com.ixtebex.lang.wup.CachePolicy;

public class ModifyQQActivity extends BiBaseActivity implements View.OnClickListener {
    private EditText  qqEdit = null;
    private ImageView  clearBtn = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean initView() {
        setContentView(R.layout.square_modify_activity);
        qqEdit = (EditText)findView(R.id.clear_et);
        // The number input type limits the keyboard to digits.
        qqEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        clearBtn = (ImageView)findView(R.id.clear_iv);
        setActionBarTitle("修改QQ号");
        showRightText("保存");
        return true;
    }

    @Override
    public void initListener() {
        clearBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        UserProfile profile = UserSession.getProfile();
        if (profile != null && profile.tBase != null) {
            // Zero or a negative value counts as unset and leaves the field blank.
            if (profile.tBase.lQQ > 0) {
                qqEdit.setText(profile.tBase.lQQ + "");
                // The cursor goes after the last digit; for 12345 it is placed at position 5.
                int position = (profile.tBase.lQQ + "").length();
                qqEdit.setSelection(position);
            } else {
                qqEdit.setText("");
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_iv:
                qqEdit.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickRightText() {
        String qq = qqEdit.getText().toString();
        if (TextUtils.isEmpty(qq)) {
            ToastHelper.showError("QQ号不能为空");
        }
        else if(qq.equals("0")){
            ToastHelper.showError("QQ号不能为零");
        }
        else {
            // only validates that the input parses as a number
            try {
                // The value is parsed only to check it; digits beyond the long range also throw
                // and end in the format error.
                long lqq = new Long(qq);
            }
            catch(NumberFormatException e){
                e.printStackTrace();
                ToastHelper.showError("输入格式有误");
                return;
            }
            saveQQ(qq);
        }
    }

    private void saveQQ(String qq) {
        UserProfile oldProfile = UserSession.getProfile();
        showLoading("正在保存...");
        UserProfile newProfile = new UserProfile();
        if (oldProfile != null) {
            newProfile.tId = oldProfile.tId;
            UserBase tbase = new UserBase();
            // The text is parsed again here because only the validated string was passed along;
            // "12345" becomes 12345L.
            tbase.lQQ = new Long(qq);
            newProfile.tBase = tbase;
            // 1 is the field code sent with this update. Unlike the phone screen, the request
            // object is not handed to the callback.
            SetUserInfoRequest request = new SetUserInfoRequest(newProfile, 1);
            fetchDataWithPolicy(new QqUpdateCallback(this, oldProfile, qq), CachePolicy.ONLY_NET, request);
        }
    }
}
