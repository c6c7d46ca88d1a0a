package com.duowan.bi.square;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubmissionTest {
    @Test
    public void aPostWithTextAndAPickedPictureIsUploadedAndListed() throws Exception {
        BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
        AppTestSupport.login(main, "sq_post");
        final SquareFragment square = SquareTests.openSquare(main);
        main.findViewById(R.id.square_post_btn).performClick();
        ViewGroup menus = (ViewGroup) main.findViewById(R.id.square_post_draft_layout);
        for (int i = 0; i < menus.getChildCount(); i++) {
            View menu = menus.getChildAt(i);
            if (menu.getTag() instanceof DraftMenu && "投稿".equals(((DraftMenu) menu.getTag()).sName)) {
                menu.performClick();
            }
        }
        final SubmissionActivity post = Robolectric.buildActivity(SubmissionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        post.suggestionEdit.setText("我的新表情");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        post.findViewById(R.id.add_pic_view).performClick();
        Intent picked = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<String>(Collections.singletonList(SquareTests.devicePicture("p.png"))));
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK, picked);
        post.submitButton.performClick();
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
                return first instanceof Draft && "我的新表情".equals(((Draft) first).sContent)
                        && ((Draft) first).vPic.size() == 1 && ((Draft) first).vPic.get(0).contains("/uploads/");
            }
        });
    }
}
