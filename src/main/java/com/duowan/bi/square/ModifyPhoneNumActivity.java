/*
 * Edits the signed-in user's phone number. initData fills the field from the cached profile, or
 * closes the screen when there is none. The save button checks for an 11-character value and sends
 * a profile update over the network.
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

public class ModifyPhoneNumActivity extends BiBaseActivity implements View.OnClickListener{

    private EditText  phoneEdit = null;
    private ImageView  clearBtn = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean initView() {
        setContentView(R.layout.square_modify_activity);
        phoneEdit = (EditText)findView(R.id.clear_et);
        // The phone input type brings up a dial-pad keyboard.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        clearBtn = (ImageView)findView(R.id.clear_iv);
        setActionBarTitle("修改手机号");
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
            // The string "0" marks a profile with no phone, which is shown as an empty field.
            if (!profile.tBase.sPhone.equals("0")) {
                phoneEdit.setText(profile.tBase.sPhone);
                int position = profile.tBase.sPhone.length();
                // Puts the cursor after the last digit so the user can edit from the end.
                phoneEdit.setSelection(position);
            } else {
                phoneEdit.setText("");
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_iv:
                phoneEdit.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickRightText() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showError("手机号不能为空");
        } else if(phone.trim().length()!= 11){
            ToastHelper.showError("请输入正确的手机号！");
        }
        else {
            savePhone(phone);
        }
    }

    private void savePhone(String phone) {
        UserProfile oldProfile = UserSession.getProfile();
        showLoading("正在保存...");
        // The outgoing profile carries only the user id and the new phone, and 2 is the field code
        // passed with it; the callback receives the old profile and the phone so it can deal with
        // the response.
        UserProfile newProfile = new UserProfile();
        if (oldProfile != null) {
            newProfile.tId = oldProfile.tId;
            UserBase tbase = new UserBase();
            tbase.sPhone = phone;
            newProfile.tBase = tbase;
            SetUserInfoRequest request = new SetUserInfoRequest(newProfile, 2);
            fetchDataWithPolicy(new PhoneUpdateCallback(this, request, oldProfile, phone), CachePolicy.ONLY_NET, request);
        }
    }
}
