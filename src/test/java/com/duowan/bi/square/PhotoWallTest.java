/*
 * Tests the own page's photo wall. pickOnTheEmptyWall signs in, waits for the page's network load,
 * opens the editor from the empty wall and feeds it a picked file as if the picture selector had
 * returned it. The first test saves one picture, checks the wall stored on the server through a
 * user info request, previews it and removes it again. The second saves a file that is not a
 * picture and expects an error toast with the submit view usable again. ProfileEditTest.Finished
 * marks when the editor closes after a save.
 */
package com.duowan.bi.square;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.request2.UserInfoRequest;
import com.duowan.bi.wup.ZB.UserInfoRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoWallTest {
    /** The own page's empty wall opens the editor: a picked picture is uploaded and kept; preview, then remove it. */
    @Test
    public void addPreviewAndRemoveAPhoto() throws Exception {
        UserPhotoWallEditActivity edit = pickOnTheEmptyWall("wall_user", picture("wall.png", 40));
        // bi_right_tv is the editor's confirm view; once the save is done, the editor finishes,
        // which the next wait detects.
        UserScreens.click(edit, R.id.bi_right_tv);
        AppTestSupport.waitFor(new ProfileEditTest.Finished(edit));
        List<String> wall = savedWall();
        assertEquals(1, wall.size());
        // The stored entry is an http URL for the uploaded picture, not the local path that was
        // picked.
        assertTrue(wall.get(0).startsWith("http://"));

        // A fresh own page is opened so it loads the saved wall; vPic reaching one entry means the
        // pager can show the picture.
        final UserMomentListActivity again = UserScreens.ownPage("wall_user");
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.mUserBase != null && again.mUserBase.vPic != null && again.mUserBase.vPic.size() == 1;
            }
        });
        UserMomentListActivity page = again;
        // Tapping the pager's first child opens the preview, which must hold exactly the one saved
        // picture.
        page.userPhotoPager.getChildAt(0).performClick();
        UserPhotoWallPreviewActivity preview = UserScreens.next(page);
        assertEquals(1, preview.viewPager.getAdapter().getCount());
        UserScreens.click(preview, R.id.btn_photo_wall_edit);
        edit = UserScreens.next(preview);
        // The first child of add_pic_view holds one cell per picture; child 1 of the first cell is
        // clicked to remove it, and saving afterwards must leave the wall empty.
        ViewGroup strip = (ViewGroup) ((ViewGroup) edit.findViewById(R.id.add_pic_view)).getChildAt(0);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(1).performClick();
        UserScreens.click(edit, R.id.bi_right_tv);
        AppTestSupport.waitFor(new ProfileEditTest.Finished(edit));
        assertEquals(0, savedWall().size());
    }

    /** A save that fails (the server takes no broken picture) leaves 确定 to be pressed again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a broken picture does not decode, as on a device
    public void aFailedSaveCanBeTriedAgain() throws Exception {
        // A file with a .png name but text content: under NATIVE graphics it fails to decode, so
        // the save is refused.
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        java.nio.file.Files.write(broken.toPath(), "no picture".getBytes("UTF-8"));
        final UserPhotoWallEditActivity edit = pickOnTheEmptyWall("wall_fail", broken);
        UserScreens.click(edit, R.id.bi_right_tv);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "不是图片".equals(SquareTests.lastToast());
            }
        });
        // The submit view must be both enabled and clickable, so 确定 can be pressed again after the
        // failure.
        assertTrue(edit.submitView.isEnabled() && edit.submitView.isClickable());
    }

    /** Signs in, opens the own page's empty photo wall in its editor and picks the picture there. */
    static UserPhotoWallEditActivity pickOnTheEmptyWall(String openId, File picture) throws Exception {
        // Granted on the shadow application, so storage permission checks pass while the picture
        // is being picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final UserMomentListActivity own = UserScreens.ownPage(openId);
        // Waits for the page's network load, so the wall pager reflects the server's empty wall
        // before its first child is clicked.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return own.hasNetLoaded;
            }
        });
        own.userPhotoPager.getChildAt(0).performClick();
        UserPhotoWallEditActivity edit = UserScreens.next(own);
        UserScreens.click(edit, R.id.add_pic_view);
        // The add click only records the selector intent; receiveResult answers it with RESULT_OK
        // and a select_result list holding the one path, as the selector would.
        Intent selector = shadowOf(edit).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(picture.getPath());
        shadowOf(edit).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        return edit;
    }

    static List<String> savedWall() throws Exception {
        // Reads the current user's wall from the server with a user info request, apart from
        // anything shown on screen.
        return ((UserInfoRsp) UserScreens.send(new UserInfoRequest(UserSession.getProfile().tId.lUid))
                .getResult(UserInfoRequest.class)).tProfile.tBase.vPic;
    }

    /** A picture on the device, `width` wide and 30 high. */
    static File picture(String name, int width) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Writes a real PNG at quality 100, for example 40 by 30 pixels when width is 40; the
        // stream is closed before the file is returned, so its data has been written.
        Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
