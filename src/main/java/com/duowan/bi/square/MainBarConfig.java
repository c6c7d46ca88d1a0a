package com.duowan.bi.square;

import com.duowan.bi.wup.ZB.DraftMenu;

/**
 * The bars the square's main page shows as its own tabs (the last menu it got).
 */
class MainBarConfig {
    static boolean isMainPageBar(int barId) {
        if (SquareFragment.draftMenuCache != null) {
            for (DraftMenu menu : SquareFragment.draftMenuCache) {
                if (menu.iBarId == barId) {
                    return true;
                }
            }
        }
        return false;
    }
}
