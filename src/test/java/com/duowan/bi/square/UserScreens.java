package com.duowan.bi.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.UserProfile;

import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupClient;
import com.ixtebex.lang.wup.WupProtocol;
import com.ixtebex.lang.wup.WupResponse;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the user-screen tests: open the screen another one started, and wait on a list.
 */
final class UserScreens {
    private UserScreens() {
    }

    /** Signs in as the QQ account and opens the user's own page the way the main window does. */
    static UserMomentListActivity ownPage(String openId) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserProfile me = AppTestSupport.login(host, openId);
        UrlNavigator.openUserMomentListWithUser(host, me.tBase, me.tId.lUid);
        return next(host);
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

    /** Sends the app's requests to the server and returns its answer once it is back. */
    static WupResponse send(WupProtocol<?>... requests) throws Exception {
        Answer answer = new Answer();
        WupClient.newRequest(requests).execute(CachePolicy.ONLY_NET, answer);
        AppTestSupport.waitFor(answer);
        return answer.response;
    }

    static class Answer implements ResponseCallback, Callable<Boolean> {
        WupResponse response;

        @Override
        public void onResponse(WupResponse response) {
            this.response = response;
        }

        @Override
        public Boolean call() {
            return response != null;
        }
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
