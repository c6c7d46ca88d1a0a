package com.duowan.bi.square;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.request2.SetUserInfoRequest;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.view.ConfirmDialog;
import com.duowan.bi.wup.ZB.UserBase;
import com.duowan.bi.wup.ZB.UserProfile;
import com.ixtebex.lang.wup.CachePolicy;
import com.github.jjobes.slidedatetimepicker.SlideDatePicker;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Settings screen for the signed-in user's birthday, remark, level, QQ and phone. Request codes 1,
 * 2 and 3 are shared between onClick and onActivityResult and must stay paired with the QQ, phone
 * and remark editors.
 */
public class SettingActivity extends BiBaseActivity implements View.OnClickListener {


    private TextView remarkView;
    private TextView levelView;
    private TextView qqView;
    private TextView phoneView;

    TextView birthdayView;

    /**
     * Thirteen entries so that index 12 wraps a late-December date back to the first sign; indexed
     * by month - 1 or month.
     */
    private static final String[] CONSTELLATION_NAMES = {"摩羯座", "水瓶座", "双鱼座", "白羊座",
            "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
            "摩羯座"};
    /**
     * Last day of month N's first sign, indexed by month - 1. For example, 20 for January means
     * January 20 keeps index 0 and January 21 moves to index 1.
     */
    private static final int[] CONSTELLATION_DAYS = {20, 19, 21, 21, 21, 22, 23, 23, 23,
            23, 22, 22};

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only when the editor returned OK with data, so a cancelled edit
        // leaves the shown value and the profile untouched.
        if (resultCode == RESULT_OK) {

            if (data != null) {
                switch (requestCode) {
                    case 1: {
                        Bundle bundle = data.getExtras();
                        long qq = bundle.getLong("ModifiedQQ");
                        qqView.setText(String.valueOf(qq));
                        refreshProfile();
                        break;
                    }
                    case 2: {
                        Bundle bundle = data.getExtras();
                        String phone = bundle.getString("ModifiedPhone");
                        // String.valueOf turns a missing extra into the text "null" rather than
                        // throwing.
                        phoneView.setText(String.valueOf(phone));
                        refreshProfile();
                        break;
                    }
                    case 3: {
                        Bundle bundle = data.getExtras();
                        String remark = bundle.getString("ModifiedRemark");
                        remarkView.setText(String.valueOf(remark));
                        refreshProfile();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public boolean initLayout() {
        setContentView(R.layout.square_setting_activity);
        birthdayView = findView(R.id.tv_birthday);
        remarkView = findView(R.id.tv_remark);
        levelView = findView(R.id.tv_level);
        qqView = findView(R.id.qqnum_tv);
        phoneView = findView(R.id.phonenum_tv);
        return true;
    }

    @Override
    public void initListeners() {
        findViewById(R.id.qq_rl).setOnClickListener(this);
        findViewById(R.id.phone_rl).setOnClickListener(this);
        findViewById(R.id.exit_login_btn).setOnClickListener(this);
        findViewById(R.id.ll_remark_layout).setOnClickListener(this);
        findViewById(R.id.ll_level_layout).setOnClickListener(this);
        findViewById(R.id.ll_birthday_layout).setOnClickListener(this);
        findViewById(R.id.ll_record_video_layout).setOnClickListener(this);
    }

    @Override
    public void initData(){
        setActionBarTitle("设置");
        // A signed-out user is sent to login and this screen closes, so nothing below runs without
        // a session.
        if(UserSession.isLogined()) {
            UserProfile userProfile = UserSession.getProfile();
            if (userProfile.tBase != null) {
                // The birthday is shown only when both the date and the sign are present. The text
                // is "yyyy-MM-dd" plus two spaces plus the sign, which parseBirthday relies on by
                // taking the first 10 characters.
                if (userProfile.tBase.iBirthday > 0 && !TextUtils.isEmpty(userProfile.tBase.sConstellation))
                    birthdayView.setText(formatBirthday(String.valueOf(userProfile.tBase.iBirthday)) + "  "
                            + userProfile.tBase.sConstellation);
                else birthdayView.setText("");
                if (!TextUtils.isEmpty(userProfile.tBase.sRemark)) {
                    remarkView.setText(userProfile.tBase.sRemark);
                } else {
                    remarkView.setText("");
                }

                if (!TextUtils.isEmpty(userProfile.tBase.sTitle)) {
                    levelView.setText(userProfile.tBase.sTitle);
                } else {
                    levelView.setText("");
                }

                if (userProfile.tBase.lQQ > 0) {
                    qqView.setText(String.valueOf(userProfile.tBase.lQQ));
                } else {
                    qqView.setText("");
                }
                // The empty-string prefix renders a null phone as "null".
                phoneView.setText(""+userProfile.tBase.sPhone);
            }
        }else
        {
            UrlNavigator.openLogin(this);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_birthday_layout:
                showBirthdayPicker();
                break;
            case R.id.ll_remark_layout:
                Intent remarkIntent = new Intent(this, ModifyRemarkActivity.class);
                startActivityForResult(remarkIntent, 3);
                break;
            case R.id.ll_level_layout:
                MobclickAgent.onEvent(this, "usersettinglevelitemclick");
                Intent levelIntent = new Intent(this, UserLevelActivity.class);
                startActivity(levelIntent);
                break;
            case R.id.qq_rl:
                Intent qqIntent = new Intent(this, ModifyQQActivity.class);
                startActivityForResult(qqIntent, 1);
                break;
            case R.id.phone_rl:
                Intent phoneIntent = new Intent(this, ModifyPhoneNumActivity.class);
                startActivityForResult(phoneIntent, 2);
                break;
            case R.id.ll_record_video_layout:
                startActivity(new Intent(this, MixedVideoActivity.class));
                MobclickAgent.onEvent(this, "usersettingsavedvideoitemclick");
                break;
            case R.id.exit_login_btn:
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitle("确定退出吗？").setPositiveText("退出登录")
                        .setDialogListener(new LogoutDialogListener(this)).showDialog();
                break;

        }

    }
    /**
     * The picker opens on the date currently displayed, or on today if none is shown.
     */
    private void showBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        if (calendar != null) {
            // parseBirthday can return null on malformed text; setTime is then given null.
            calendar.setTime(parseBirthday(birthdayView.getText().toString()));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            new SlideDatePicker.Builder(
                    this.getSupportFragmentManager()).setYear(year).setMonth(month).setDay(day)
                    .setListener(new DatePickListener(this, calendar)).build()
                    .show();
        }

    }

    /**
     * yyyyMMdd ---> yyyy-MM-dd
     * 长度不足8，则格式化系统当前时间
     */
    private String formatBirthday(String date) {
        // The isEmpty check is redundant after the length test; any input shorter than 8
        // characters yields today's date instead.
        if (date.length() >= 8 && !TextUtils.isEmpty(date)) {
            // yyyyMMdd  ---> yyyy-MM-dd
            StringBuilder groupDate = new StringBuilder(date + "   ");
            // Characters are moved from the right end first, so no source character is overwritten
            // before it is copied.
            groupDate.setCharAt(9, groupDate.charAt(7));
            groupDate.setCharAt(8, groupDate.charAt(6));
            groupDate.setCharAt(7, '-');
            groupDate.setCharAt(6, groupDate.charAt(5));
            groupDate.setCharAt(5, groupDate.charAt(4));
            groupDate.setCharAt(4, '-');
            return groupDate.toString().substring(0, 10);
        } else {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
    }

    private Date parseBirthday(String birthday) {
        Date date = null;
        if (TextUtils.isEmpty(birthday)) {
            date = new Date();
        } else {
            // This assumes at least 10 characters; shorter non-empty text throws
            // StringIndexOutOfBoundsException. Anything after the date, such as the sign, is
            // dropped.
            String modifiedBirthday = birthday.substring(0,10);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date = format.parse(modifiedBirthday.toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 计算星座
     */
    private String getConstellation(int month, int day) {
        // The month is 1 to 12. Example: month 3, day 21 is above 21? No, so index 2; day 22 gives
        // index 3.
        return day <= CONSTELLATION_DAYS[month - 1] ? CONSTELLATION_NAMES[month - 1]
                : CONSTELLATION_NAMES[month];
    }


    final void saveBirthday(String date) {
        UserProfile curProfile = UserSession.getProfile();
        // The loading indicator is shown before the early return, so a null profile or empty date
        // leaves it showing.
        showLoading("正在设置...");
        UserProfile modifiedProfile = new UserProfile();
        if (curProfile == null || TextUtils.isEmpty(date)) {
            return;
        }
        modifiedProfile.tId = curProfile.tId;
        UserBase usb = new UserBase();
        // The date must be a decimal integer string such as "19900115"; other text throws
        // NumberFormatException.
        usb.iBirthday = new Integer(date);
        modifiedProfile.tBase = usb;
        // Only tId and the birthday are sent, and the callback gets the old profile.
        SetUserInfoRequest modifyRequest = new SetUserInfoRequest(modifiedProfile, 3);
        sendRequest(new BirthdayUpdateCallback(this, curProfile),
                CachePolicy.ONLY_NET, modifyRequest);

    }
    final void refreshProfile() {
        // This is called after each successful edit to re-check level task 6.
        LevelTaskRequest.fetchLevelTask(
                6,
                new VerifyResultCallback(this));
    }
}
