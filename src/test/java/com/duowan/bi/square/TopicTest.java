/*
 * Checks that tapping the topic tag on draft 14 in the newest tab starts TopicActivity. The topic
 * screen, built from that intent, must list four drafts and show the topic name, its header text,
 * and the counts of authors and pictures.
 */
package com.duowan.bi.square;

import android.content.Intent;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    @Test
    public void aPostsTopicTagOpensTheTopicWithItsHeaderAndPosts() throws Exception {
        BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
        SquareDraftListFragment newest = SquareTests.showTab(SquareTests.openSquare(main), "最新");
        // post 14 is in the topic 斗图大赛 (bar 3), which is not one of the square's tabs
        SquareTests.row(newest.listView, 14).findViewById(R.id.tv_bar_topic_text).performClick();
        // The tag's click only records the start. The intent's target class is checked, and the
        // same intent then builds the topic activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());

        final TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly four drafts, without headers and footers, must arrive before the header
                // texts are read.
                return SquareTests.drafts(topic.listView) == 4;
            }
        });
        List<String> texts = AppTestSupport.visibleTexts(topic.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("斗图大赛") && texts.contains("本周主题：猫"));
        // 3 authors with 8 pictures in the topic
        assertEquals("3", ((android.widget.TextView) topic.findViewById(R.id.tv_topic_user_num)).getText().toString());
        assertEquals("8", ((android.widget.TextView) topic.findViewById(R.id.tv_topic_pic_num)).getText().toString());
    }
}
