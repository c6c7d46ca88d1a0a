package com.duowan.bi.doutu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.doutu.view.DouTuImgLayout;
import com.duowan.bi.entity.DouTuHotImg;
import com.duowan.bi.net.Address.AddressPool;
import com.duowan.bi.net.Address.AddressSelector;
import com.duowan.bi.net.Address.AddressType;
import com.duowan.bi.net.Address.ServerSetting;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the DouTu tab from the main window and the screens it starts, finds texts and waits with
 * the clock moving (the pull-to-refresh header and popups animate).
 */
final class DouTuTestSupport {
    private DouTuTestSupport() {
    }

    /**
     * The main window with the DouTu tab chosen and shown (the tab comes in a fragment transaction;
     * until it runs, the tool tab shows, with texts and ids of its own).
     */
    static Activity openTab() throws Exception {
        final Activity main = AppTestSupport.launch();
        main.findViewById(R.id.main_tab_doutu).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Null until the fragment transaction has run.
                return tab(main) != null && tab(main).isShown();
            }
        });
        return main;
    }

    /** The DouTu tab's view in the main window (the other tabs use the same ids). */
    static View tab(Activity main) {
        // Looked up by tag, since the tabs share view ids.
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentByTag(com.duowan.bi.BiMainActivity.TAB_DOUTU);
        return f == null ? null : f.getView();
    }

    /** The screen the activity asked to start, set up. */
    static Activity next(Activity from) throws Exception {
        // Robolectric removes the intent it returns, so each started screen can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started");
        }
        // Only explicit intents work here: the class comes from the intent's component.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the screen's views exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // 15 s of real time, not of the shadow clock, which step moves 20 ms per pass. A condition
        // already true returns without stepping.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            step();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Gives background threads, such as network calls, time to answer.
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper's due tasks (a bounded number: an animation may post itself again at
     * once) and moves the clock on 20 ms.
     */
    static void step() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        // Lets delayed posts fall due. Without it, animations and postDelayed work never run.
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
    }

    /** A finger's tap on the view, given to its parent as touch events. */
    static void tap(View v) {
        // The events go to the parent in its own coordinates. For a 40×20 view at screen (100,
        // 300) in a parent at (0, 250), the event lands at (120, 310), offset to (120, 60).
        ViewGroup parent = (ViewGroup) v.getParent();
        int[] at = new int[2];
        int[] parentAt = new int[2];
        v.getLocationOnScreen(at);
        parent.getLocationOnScreen(parentAt);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up at the same time make a tap, not a long press.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            event.offsetLocation(-parentAt[0], -parentAt[1]);
            parent.dispatchTouchEvent(event);
        }
        // 30 steps move the clock 600 ms, so the click's handlers and animations run.
        for (int i = 0; i < 30; i++) {
            step();
        }
    }

    static boolean shows(View root, String text) {
        return AppTestSupport.visibleTexts(root).contains(text);
    }

    static void waitForText(final View root, final String text) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shows(root, text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + AppTestSupport.visibleTexts(root));
        }
    }

    /** Taps the shown text: the nearest view from it up that takes clicks. */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in " + AppTestSupport.visibleTexts(root));
        }
        // Walks up to the first ancestor with a click listener, so the text must sit inside a
        // clickable view.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View find(View view, String text) {
        // Hidden subtrees are skipped, so texts of other tabs or gone views never match. The first
        // match is taken depth-first in child order.
        if (!view.isShown()) {
            return null;
        }
        // The whole text must match, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list to its end until its footer shows the text (the list pages on the way). */
    static void scrollToEnd(final ListView list, final String footer) throws Exception {
        try {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Jumps to the last row on every pass, so each newly loaded page leads to the next
                // load.
                list.setSelection(list.getCount() - 1);
                return shows(list, footer);
            }
        });
        } catch (AssertionError e) {
            throw new AssertionError("no " + footer + " in " + AppTestSupport.visibleTexts(list));
        }
    }

    /** The data rows of a list with a header and footer. */
    static int rows(ListView list) {
        // Counts adapter rows, not images. 2 data rows with one header and one footer give a count
        // of 4, less 2.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The text of the last toast shown, "" when none. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        // The app's toasts use a layout with toast_text. Plain toasts fall back to their set text.
        TextView text = (TextView) t.getView().findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Taps the image cell of the list whose image's type is picType, and returns the main window's popup. */
    static android.widget.PopupWindow tapImage(ListView list, int picType) throws Exception {
        // Only laid-out children are searched, so the image must be on screen.
        for (int r = 0; r < list.getChildCount(); r++) {
            View row = list.getChildAt(r);
            if (!(row instanceof ViewGroup)) {
                continue;
            }
            for (DouTuImgLayout cell : cellsOf((ViewGroup) row)) {
                DouTuHotImg item = cell.getItem();
                if (item != null && item.pic_type == picType) {
                    cell.performClick();
                    // The popup is taken from the application's shadow: the latest one shown.
                    return shadowOf(list.getContext().getApplicationContext() instanceof android.app.Application ? (android.app.Application) list.getContext().getApplicationContext() : null).getLatestPopupWindow();
                }
            }
        }
        throw new AssertionError("no image of type " + picType + " shown");
    }

    private static java.util.List<DouTuImgLayout> cellsOf(ViewGroup group) {
        java.util.List<DouTuImgLayout> cells = new java.util.ArrayList<DouTuImgLayout>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // Hidden cells are skipped. Nested groups are searched, but a cell's own children are
            // not.
            if (v instanceof DouTuImgLayout && v.isShown()) {
                cells.add((DouTuImgLayout) v);
            } else if (v instanceof ViewGroup) {
                cells.addAll(cellsOf((ViewGroup) v));
            }
        }
        return cells;
    }

    /**
     * Adds an image of the type (1 a picture, 2 a GIF) from the DouTu tab to 我的表情 with 收藏: the
     * app asks for the storage permission, the user grants it and the system hands the answer to
     * the main window.
     */
    static void collect(Activity main, int picType) throws Exception {
        PopupWindow popup = tapImage(hotList(main), picType);
        click(popup.getContentView(), "收藏");
        // The main window's last request. Its answer is handed to the main window, as the system
        // would do.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        // One result is given, so exactly one permission is expected to be requested.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已添加到我的表情".equals(toast());
            }
        });
        // Dismissed so later taps and getLatestPopupWindow don't hit this popup.
        popup.dismiss();
    }

    /**
     * The stub server fails every call, or answers again: then the app's address pool is put back
     * on it (a failure moves the pool on to its next address, one that other tests set).
     */
    static void serverFails(boolean failing) throws Exception {
        AppTestSupport.server().failing = failing;
        AddressPool pool = AddressSelector.select(AddressType.NORMAL);
        // Demotes addresses until the pool's current one is the stub server again. This ends only
        // if the pool reaches that address.
        while (!failing && !pool.getCurrent().toString().equals(ServerSetting.get())) {
            pool.demote(pool.getCurrent());
        }
    }

    /** The DouTu tab's hot list, once it shows images. */
    static ListView hotList(Activity main) throws Exception {
        final ListView list = (ListView) main.findViewById(R.id.doutu_img_cell_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) > 0;
            }
        });
        return list;
    }

    /** 我的表情 opened from the DouTu tab, once it lists the given number of images. */
    static UserDouTuActivity openMine(Activity main, final int images) throws Exception {
        click(root(main), "我的表情");
        final UserDouTuActivity mine = (UserDouTuActivity) next(main);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the exact count. More images than expected makes this time out.
                return mine.adapter.getDataCount() == images;
            }
        });
        return mine;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
