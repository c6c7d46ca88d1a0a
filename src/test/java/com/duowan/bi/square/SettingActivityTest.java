/*
 * Drives the settings screen under Robolectric: it opens the screen from the user's own page and
 * puts two .mp4 files and one .txt file in the video cache folder. It then checks that the
 * saved-video list shows only the two videos and that deleting one selected row removes exactly
 * one file. Last, it confirms sign-out through its dialog and checks that the session ends and the
 * main activity is started. The nested finder walks a view tree to find the dialog's confirm
 * button by its text.
 */
package com.duowan.bi.square;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /** Settings lists the saved videos of the video folder and deletes the chosen one; sign-out asks first. */
    @Test
    public void savedVideosAndSignOut() throws Exception {
        UserMomentListActivity page = UserScreens.ownPage("setting_user");
        UserScreens.click(page, R.id.btn_setting);
        // Each UserScreens.next call builds the activity the previous screen started last, so the
        // clicks and next calls must alternate in this order.
        SettingActivity setting = UserScreens.next(page);
        File dir = CommonUtils.getCacheDir(CommonUtils.CacheFileType.VIDEO);
        File first = file(dir, "first.mp4");
        File second = file(dir, "second.mp4");
        // The .txt file sits in the same folder, yet the wait below needs exactly 2 rows, so only
        // the two videos may be listed.
        file(dir, "notes.txt");

        UserScreens.click(setting, R.id.ll_record_video_layout);
        MixedVideoActivity videos = UserScreens.next(setting);
        ListView list = (ListView) videos.findViewById(R.id.lv_video_list);
        UserScreens.waitForRows(list, 2);
        // The title bar's right image turns on selection mode. Tapping the first row then selects
        // it, and the delete button's label counts the selection, here 1.
        videos.getRightImageView().performClick();
        list.getChildAt(0).performClick();
        assertEquals("删除(1)", ((TextView) videos.findViewById(R.id.tv_delete_selected_btn)).getText().toString());
        UserScreens.click(videos, R.id.tv_delete_selected_btn);
        assertEquals(1, list.getAdapter().getCount());
        // Which of the two files the first row holds is not fixed, so the check only asks that
        // exactly one of them is gone.
        assertTrue(first.exists() != second.exists());

        UserScreens.click(setting, R.id.exit_login_btn);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sign-out button only opens the dialog, so the session must still be signed in until
        // the confirm button is clicked.
        assertTrue(UserSession.isLogined());
        new ViewFinder("退出登录").find(dialog).performClick();
        assertFalse(UserSession.isLogined());
        // Confirming sign-out starts the main activity, which is read from Robolectric's record of
        // the activities the settings screen started.
        Intent main = shadowOf(setting).getNextStartedActivity();
        assertEquals(BiMainActivity.class.getName(), main.getComponent().getClassName());
    }

    /**
     * Creates or overwrites the named file in dir with a fixed four-byte body and returns it.
     */
    static File file(File dir, String name) throws Exception {
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{0, 0, 0, 24});
        out.close();
        return file;
    }

    /** Finds the text view that shows the text. */
    static class ViewFinder {
        final String text;

        ViewFinder(String text) {
            this.text = text;
        }

        /**
         * Searches depth first, checking each view before its children. A TextView matches when
         * contentEquals finds its text equal to the wanted text. Otherwise each child of a
         * ViewGroup is searched in order and the first match wins. It returns null when nothing in
         * the subtree matches.
         */
        View find(View view) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
            // The instanceof test in the loop condition ends the loop at once for a plain View, so
            // the casts are only reached for groups.
            for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
    }
}
