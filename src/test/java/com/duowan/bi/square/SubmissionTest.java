/*
 * Posts a new draft from the square end to end. A logged-in user opens the post menu, chooses the
 * submission entry, enters text, grants storage permission, picks three generated pictures and
 * submits. After a refresh of the newest tab, the first draft must carry the text and three
 * uploaded picture URLs whose width matches each picked picture in order. The test builds the
 * app's started activities from Robolectric's recorded intents and feeds the picker's result back
 * with receiveResult.
 */
package com.duowan.bi.square;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.DraftMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubmissionTest {
    @Test
    public void aPostWithTextAndThreePickedPicturesIsUploadedAndListedInOrder() throws Exception {
        BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
        AppTestSupport.login(main, "sq_post");
        final SquareFragment square = SquareTests.openSquare(main);
        main.findViewById(R.id.square_post_btn).performClick();
        ViewGroup menus = (ViewGroup) main.findViewById(R.id.square_post_draft_layout);
        // Menu entries carry their DraftMenu in the view tag. Each entry named 投稿 is clicked, and
        // the started submission activity is taken from the recorded intents below.
        for (int i = 0; i < menus.getChildCount(); i++) {
            View menu = menus.getChildAt(i);
            if (menu.getTag() instanceof DraftMenu && "投稿".equals(((DraftMenu) menu.getTag()).sName)) {
                menu.performClick();
            }
        }
        final SubmissionActivity post = Robolectric.buildActivity(SubmissionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        post.suggestionEdit.setText("我的新表情");
        // the add-picture cell asks for storage; once allowed, the picker opens
        ViewGroup strip = (ViewGroup) ((ViewGroup) post.findViewById(R.id.add_pic_view)).getChildAt(0);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(0).performClick();
        // The permission request is answered by hand. The grant is recorded in the shadow
        // application, then the activity's callback runs with the same request code and
        // permissions, so the picker opens.
        ShadowActivity.PermissionsRequest asked = shadowOf(post).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        post.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ArrayList<String> three = new ArrayList<String>();
        // Widths 40, 50 and 60 give three pictures, p40.png, p50.png and p60.png; the check at the
        // end expects these widths in this order.
        for (int width = 40; width <= 60; width += 10) {
            three.add(PhotoWallTest.picture("p" + width + ".png", width).getPath());
        }
        Intent picked = new Intent().putStringArrayListExtra("select_result", three);
        // The paths go back under select_result, matched to the picker intent, which is the one
        // the activity started last.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK, picked);
        post.submitButton.performClick();
        // The activity finishing marks the end of the submit.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return post.isFinishing();
            }
        });

        final SquareDraftListFragment newest = SquareTests.showTab(square, "最新");
        new PullRefreshHandler(square).onRefreshBegin(square.refreshLayout);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Object first = newest.listView.getItemAtPosition(newest.listView.getHeaderViewsCount());
                return first instanceof Draft && "我的新表情".equals(((Draft) first).sContent);
            }
        });
        // all three pictures, uploaded, in the order picked
        List<String> pictures = ((Draft) newest.listView.getItemAtPosition(newest.listView.getHeaderViewsCount())).vPic;
        assertEquals(pictures.toString(), 3, pictures.size());
        for (int i = 0; i < 3; i++) {
            // For i = 0, 1 and 2 the expected endings are ?w=40&h=30, ?w=50&h=30 and ?w=60&h=30.
            // The height stays 30 while the width follows each picked picture.
            assertTrue(pictures.get(i), pictures.get(i).contains("/uploads/") && pictures.get(i).endsWith("?w=" + (40 + 10 * i) + "&h=30"));
        }
    }
}
