/*
 * Supplies the square screen's pager with one SquareDraftListFragment per named draft menu.
 * Fragments are kept in a map keyed by menu name, so a menu keeps its fragment even when its
 * position changes. updateMenus drops fragments whose names have gone and sets each survivor's
 * header offset to its new position. Because getItemPosition returns POSITION_NONE, the pager
 * re-requests every page after a data change. getItemId returns the bar id, so
 * FragmentPagerAdapter tags fragments by bar rather than by index.
 */
package com.duowan.bi.square;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.wup.ZB.DraftMenu;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TopicPagerAdapter<T extends PagedListFragment> extends FragmentPagerAdapter {
    /**
     * Holds only menus with a non-empty name; their order defines page positions and header
     * offsets.
     */
    private ArrayList<DraftMenu> menus = new ArrayList<DraftMenu>();
    /**
     * Maps each position to the fragment last returned for it; entries are overwritten but never
     * removed here.
     */
    private SparseArrayCompat<ListScrollListener> fragmentCache =
            new SparseArrayCompat<ListScrollListener>();
    /**
     * A concurrent map lets updateMenus remove entries while iterating over it without
     * ConcurrentModificationException.
     */
    private ConcurrentHashMap<String, T> fragmentMap =
            new ConcurrentHashMap<String, T>();
    private Fragment currentFragment;
    private SquareFragment pageListener;
    private ImageView indicatorView;

    @Override
    public Fragment getItem(int position) {
        return getOrCreateFragment(position);
    }

    public TopicPagerAdapter(FragmentManager fm, SquareFragment pageListener, ImageView scroller) {
        super(fm);
        this.pageListener = pageListener;
        this.indicatorView = scroller;
    }

    /**
     * Returns false only when the new list has the same size and the same names in the same order
     * as the held one, so the caller can skip a refresh; a null list returns true and changes
     * nothing.
     */
    public boolean updateMenus(ArrayList<DraftMenu> newMenus) {
        if (newMenus == null) {
            return true;
        }
        boolean allIn;
        allIn = menus.size() == newMenus.size();
        if (allIn) {
            for(int i = 0; i < menus.size(); i++) {
                DraftMenu draftMenu = newMenus.get(i);
                if (!menus.get(i).sName.equals(draftMenu.sName)) {
                    allIn = false;
                    break;
                }
            }
        }
        if (allIn) {
            LogUtils.log("isNetDataAllInCache");
            return false;
        }
        // Rebuilds the held list from scratch, leaving out menus whose name is null or empty.
        menus.clear();
        for(DraftMenu menu : newMenus) {
            if (!TextUtils.isEmpty(menu.sName)) {
                menus.add(menu);
            }
        }
        // 删除fragment
        for (Map.Entry<String, T> entry : fragmentMap.entrySet()) {
            String name = entry.getKey();
            boolean exists = false;
            for (DraftMenu menu : menus) {
                if (menu.sName.equals(name)) {
                    exists = true;
                    break;
                }
            }
            // Returning later to a dropped name creates a new fragment.
            if (!exists) {
                fragmentMap.remove(name);
            }
        }
        // 设置offset
        for (Map.Entry<String, T> entry : fragmentMap.entrySet()) {
            T fragment = entry.getValue();
            String name = entry.getKey();
            int position = -1;
            // For example, if [A, B, C] becomes [C, A], C's fragment gets offset 0 and A's gets 1,
            // while B's was removed in the loop above.
            for(DraftMenu menu : menus) {
                if (name.equals(menu.sName)) {
                    position = menus.indexOf(menu);
                    break;
                }
            }
            if (position != -1) {
                fragment.setHeaderOffset(position);
            }
        }
        return true;
    }

    /**
     * Looks fragments up by page title, so two menus with the same name share one fragment. Only a
     * new fragment takes the bar id of the menu at this position, while an existing one just has
     * its offset updated. Either result is also stored in fragmentCache under the position.
     */
    public T getOrCreateFragment(int position) {
        CharSequence key = getPageTitle(position);
        String stringKey = key.toString();
        T fragment = fragmentMap.get(stringKey);

        if(fragment == null) {
            fragment = (T) SquareDraftListFragment.newInstance(position, menus.get(position).iBarId);
            fragment.setScrollStateListener(new PagedListFragment.PageScrollListener(indicatorView));
            fragment.setScrollListener(pageListener);
            fragment.setHeaderOffset(position);
            fragmentMap.put(stringKey, fragment);
        } else {
            fragment.setHeaderOffset(position);
            fragmentMap.put(stringKey, fragment);
        }
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return menus == null ? 0 : menus.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        DraftMenu menu = menus.get(position);
        return menu == null ? "" : menu.sName;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Records the pager's current page object for getCurrentFragment.
        currentFragment = (Fragment) object;
    }

    @Override
    public long getItemId(int position) {
        return menus.get(position).iBarId;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public SparseArrayCompat<ListScrollListener> getFragmentCache() {
        return fragmentCache;
    }
}
