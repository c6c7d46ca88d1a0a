/*
 * Covers profile editing from the settings screen and the star-sign lookup. The first test edits
 * the number opened from qq_rl, tries a phone number that is too short, and sets a birthday
 * through the date dialog. It then checks the screen, the session profile and the server, and
 * signs in again to see the saved values come back. Sub-screens are driven by hand:
 * UserScreens.next fetches each started activity, and receiveResult passes results back.
 * datePicker and picker find the dialog's widgets, and Finished is a wait condition that
 * PhotoWallTest also uses.
 */
package com.duowan.bi.square;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.EditText;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.request2.UserInfoRequest;
import com.duowan.bi.wup.ZB.UserBase;
import com.duowan.bi.wup.ZB.UserInfoRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    /** Settings edits QQ and birthday on the server; an empty QQ and a short phone number are refused. */
    @Test
    public void settingsSaveQqAndBirthdayAndRefuseBadInput() throws Exception {
        UserMomentListActivity page = UserScreens.ownPage("edit_user");
        UserScreens.click(page, R.id.btn_setting);
        SettingActivity setting = UserScreens.next(page);

        UserScreens.click(setting, R.id.qq_rl);
        ModifyQQActivity qq = UserScreens.next(setting);
        // Pressed while the field is empty: the screen stays open, which is how the refusal shows.
        UserScreens.click(qq, R.id.bi_right_tv);
        assertFalse(qq.isFinishing());
        ((EditText) qq.findViewById(R.id.clear_et)).setText("12345678");
        UserScreens.click(qq, R.id.bi_right_tv);
        AppTestSupport.waitFor(new Finished(qq));
        // Robolectric does not pass results between these activities on its own, so the edit
        // screen's result intent is handed back to settings, which then shows the number.
        shadowOf(setting).receiveResult(qq.getIntent(), Activity.RESULT_OK, shadowOf(qq).getResultIntent());
        assertEquals("12345678", ((android.widget.TextView) setting.findViewById(R.id.qqnum_tv)).getText().toString());

        UserScreens.click(setting, R.id.phone_rl);
        ModifyPhoneNumActivity phone = UserScreens.next(setting);
        ((EditText) phone.findViewById(R.id.clear_et)).setText("123");
        UserScreens.click(phone, R.id.bi_right_tv);
        // Three digits are refused in the same way: the phone screen does not finish.
        assertFalse(phone.isFinishing());

        UserScreens.click(setting, R.id.ll_birthday_layout);
        // The date dialog is a fragment that appears asynchronously, so the wait covers both the
        // fragment and its dialog.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picker(setting) != null && picker(setting).getDialog() != null;
            }
        });
        AlertDialog dialog = (AlertDialog) picker(setting).getDialog();
        // DatePicker months are zero-based, so month 2 is March: 1990, 2, 5 shows as 1990-03-05 on
        // screen and is stored as 19900305.
        datePicker(dialog.getWindow().getDecorView()).updateDate(1990, 2, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(new HasText(setting, R.id.tv_birthday, "1990-03-05 双鱼座"));
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The session profile's sign is awaited on its own, separate from the label on
                // screen.
                return "双鱼座".equals(UserSession.getProfile().tBase.sConstellation);
            }
        });
        UserBase saved = ((UserInfoRsp) UserScreens.send(new UserInfoRequest(UserSession.getProfile().tId.lUid))
                .getResult(UserInfoRequest.class)).tProfile.tBase;
        assertEquals(12345678L, saved.lQQ);
        // The birthday is stored as an int in yyyyMMdd form: 1990 × 10000 + 3 × 100 + 5 =
        // 19900305.
        assertEquals(19900305, saved.iBirthday);

        // signing in again answers the profile as saved
        assertEquals(19900305, AppTestSupport.login(setting, "edit_user").tBase.iBirthday);
        // Reopening settings from the same page must show the saved number again.
        UserScreens.click(page, R.id.btn_setting);
        assertEquals("12345678", ((android.widget.TextView) UserScreens.next(page).findViewById(R.id.qqnum_tv)).getText().toString());
    }

    /** A sign starts the day after its table day; late December wraps to the first sign. */
    @Test
    public void starSignsTurnOnTheirFirstDay() {
        // Each pair lies on both sides of a boundary: 1/20 and 1/21, then 12/22 and 12/23, where
        // the signs wrap back to 摩羯座.
        SettingActivity setting = new SettingActivity();
        assertEquals("摩羯座", setting.getConstellation(1, 20));
        assertEquals("水瓶座", setting.getConstellation(1, 21));
        assertEquals("射手座", setting.getConstellation(12, 22));
        assertEquals("摩羯座", setting.getConstellation(12, 23));
    }

    /**
     * Searches the view tree depth first for the first DatePicker; a view that is neither a
     * DatePicker nor a group gives null, because the loop condition fails at once.
     */
    static DatePicker datePicker(android.view.View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static DialogFragment picker(SettingActivity setting) {
        // Looks the date dialog fragment up by its tag; the result is null until that fragment has
        // been added.
        return (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("slideDateTimeDialogFragment");
    }

    /**
     * A wait condition that becomes true once the activity is finishing, used to tell that a save
     * has completed.
     */
    static class Finished implements Callable<Boolean> {
        final Activity activity;

        Finished(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Boolean call() {
            return activity.isFinishing();
        }
    }
}
