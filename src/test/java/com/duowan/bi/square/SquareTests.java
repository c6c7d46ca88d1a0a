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

    static SquareApis square() throws Exception {
        return SquareApis.of(AppTestSupport.server());
    }

    /** The main window with the square tab chosen, its menus and first page shown. */
    static SquareFragment openSquare(final BiMainActivity main) throws Exception {
        main.findViewById(R.id.main_tab_post).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SquareFragment square = (SquareFragment) main.getSupportFragmentManager().findFragmentByTag(BiMainActivity.TAB_POST);
                return square != null && square.fragmentAdapter.getCount() > 0 && page(square) != null
                        && page(square).listView.getAdapter() != null && drafts(page(square).listView) > 0;
            }
        });
        return (SquareFragment) main.getSupportFragmentManager().findFragmentByTag(BiMainActivity.TAB_POST);
    }

    static SquareDraftListFragment page(SquareFragment square) {
        return (SquareDraftListFragment) square.fragmentAdapter.getCurrentFragment();
    }

    /** Chooses a menu tab by its title and waits for its first page. */
    static SquareDraftListFragment showTab(final SquareFragment square, String title) throws Exception {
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

    static int drafts(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row of the draft with the id, made by the list's own adapter. */
    static View row(ListView list, long draftId) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Draft && ((Draft) item).lDraftId == draftId) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no draft " + draftId);
    }
}
