package com.duowan.bi;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BiMainActivityTest {
    @Test
    public void launcherOpensTheMainWindowWithItsTabs() throws Exception {
        Activity activity = AppTestSupport.launch();
        assertTrue(activity instanceof BiMainActivity);
        List<String> texts = AppTestSupport.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.containsAll(java.util.Arrays.asList("素材", "斗图", "广场", "资讯")));
        assertTrue(activity.findViewById(R.id.main_tab_tool).isSelected());
    }

    @Test
    public void anotherScreenCanAskForATabByName() throws Exception {
        BiMainActivity activity = (BiMainActivity) AppTestSupport.launch();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.duowan.bi.draft.TextHolder(BiMainActivity.TAB_POST));
        assertTrue(activity.findViewById(R.id.main_tab_post).isSelected());
        assertEquals(false, activity.findViewById(R.id.main_tab_tool).isSelected());
    }
}
