package com.duowan.bi.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.duowan.bi.AppTestSupport;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the user-screen tests: open the screen another one started, and wait on a list.
 */
final class UserScreens {
    private UserScreens() {
    }

    /** Builds and shows the activity that `from` started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the list's adapter holds `count` rows besides its headers and footers. */
    static void waitForRows(final ListView list, final int count) throws Exception {
        AppTestSupport.waitFor(new RowCount(list, count));
    }

    static class RowCount implements Callable<Boolean> {
        final ListView list;
        final int count;

        RowCount(ListView list, int count) {
            this.list = list;
            this.count = count;
        }

        @Override
        public Boolean call() {
            return list.getAdapter() != null
                    && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count;
        }
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
