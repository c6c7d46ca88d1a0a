/*
 * Helpers for the square tests. They open the square tab and wait for its first page, switch its
 * tabs, and count and find draft rows in a ListView. They also open a draft's detail, read the
 * latest toast, click inside the latest dialog, and copy a sample picture from the server's data
 * folder into the app cache. Each wait goes through AppTestSupport.waitFor with a Callable that
 * reads the views again, so a helper returns only after the loads it started have shown data.
 */
package com.duowan.bi.square;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.wup.ZB.Draft;

import java.util.concurrent.Callable;

import stubserver.SquareApis;

/**
 * Opens the square tab from the main window and finds its lists' rows.
 */
final class SquareTests {
    private SquareTests() {
    }

    /**
     * Wraps the running server in its square API, through which tests add posts directly.
     */
    static SquareApis square() throws Exception {
        return SquareApis.of(AppTestSupport.server());
    }

    /** The main window with the square tab chosen, its menus and first page shown. */
    static SquareFragment openSquare(final BiMainActivity main) throws Exception {
        // The wait needs the fragment found by its tag, a non-empty pager adapter, a current page
        // with a list adapter and at least one draft row. Each part is checked before the next
        // because the earlier ones may still be null or empty while loading.
        main.findViewById(R.id.main_tab_post).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SquareFragment square = (SquareFragment) main.getSupportFragmentManager().findFragmentByTag(BiMainActivity.TAB_POST);
                return square != null && square.fragmentAdapter.getCount() > 0 && page(square) != null
                        && page(square).listView.getAdapter() != null && drafts(page(square).listView) > 0;
            }
        });
        // The fragment is looked up again because the Callable's local variable cannot leave the
        // anonymous class.
        return (SquareFragment) main.getSupportFragmentManager().findFragmentByTag(BiMainActivity.TAB_POST);
    }

    static SquareDraftListFragment page(SquareFragment square) {
        return (SquareDraftListFragment) square.fragmentAdapter.getCurrentFragment();
    }

    /** Chooses a menu tab by its title and waits for its first page. */
    static SquareDraftListFragment showTab(final SquareFragment square, String title) throws Exception {
        // Each tab whose title matches is selected without smooth scrolling. When none matches,
        // the current tab stays and the wait below applies to it.
        for (int i = 0; i < square.fragmentAdapter.getCount(); i++) {
            if (title.equals(square.fragmentAdapter.getPageTitle(i))) {
                square.viewPager.setCurrentItem(i, false);
            }
        }
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(square).listView.getAdapter() != null && drafts(page(square).listView) > 0;
            }
        });
        return page(square);
    }

    /** Opens a draft's detail from its row in the list, as a tap does, and waits for its comments. */
    static DraftDetailActivity openDetail(BiMainActivity main, ListView list, long draftId) throws Exception {
        // The row comes from the adapter, not from the laid-out list. Its click only records a
        // started intent, and the detail activity is then built and set up from that intent.
        row(list, draftId).performClick();
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        final DraftDetailActivity detail = org.robolectric.Robolectric.buildActivity(DraftDetailActivity.class, intent).setup().get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Loaded comments and a visible empty view both end the wait, so a draft with no
                // comments still lets it finish.
                return detail.commentAdapter.getCount() > 0 || detail.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE;
            }
        });
        return detail;
    }

    /** The text of the last toast the app showed. */
    static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Returns null when no toast has been shown.
        if (toast == null) {
            return null;
        }
        // A toast whose view has a toast_text child is read from that view; otherwise
        // Robolectric's recorded toast text is used.
        if (toast.getView() != null && toast.getView().findViewById(R.id.toast_text) != null) {
            return ((android.widget.TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the shown dialog's item or button with the text. */
    static void clickInDialog(String text) {
        // The main looper's pending tasks run first, so a dialog posted there is shown before the
        // latest dialog is looked up.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.AdapterView<?> list = findList(root);
        // Items of a list inside the dialog are tried first. The adapter builds each item view
        // again, and the click goes through performItemClick with its position and id, as a tap on
        // the list does. Only when no list item has the text is a button or other text view
        // searched. Text found nowhere fails the test with an AssertionError.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (find(item, text) != null) {
                list.performItemClick(item, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        View button = find(root, text);
        if (button == null) {
            throw new AssertionError("no " + text + " in the dialog");
        }
        button.performClick();
    }

    /**
     * Returns the first AdapterView found depth first, checking each view before its children, or
     * null.
     */
    private static android.widget.AdapterView<?> findList(View view) {
        if (view instanceof android.widget.AdapterView) {
            return (android.widget.AdapterView<?>) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.AdapterView<?> found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches depth first for a TextView whose text equals the given string exactly, and returns
     * null if none has it.
     */
    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A picture file on the device, as the image selector hands back. */
    static String devicePicture(String name) throws Exception {
        // Copies the server's sq_pic1.png into the app cache under the given name, replacing any
        // earlier copy, and returns its absolute path.
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.copy(new java.io.File(AppTestSupport.server().dataDir, "files/sq_pic1.png").toPath(), file.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file.getAbsolutePath();
    }

    static int drafts(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Counts only the rows that hold data. For example, an adapter count of 12 with one header
        // and one footer gives 10.
        return adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static int indexOf(ListView list, long draftId) {
        // Positions include the headers, so the returned index is a list position that
        // getItemAtPosition and the list's adapter both accept. The result is -1 when no Draft
        // with the id is present.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Draft && ((Draft) item).lDraftId == draftId) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the draft with the id, made by the list's own adapter. */
    static View row(ListView list, long draftId) {
        // Fails the test at once when the draft is missing, before any row is built.
        int i = indexOf(list, draftId);
        if (i < 0) {
            throw new AssertionError("no draft " + draftId);
        }
        return list.getAdapter().getView(i, null, list);
    }
}
