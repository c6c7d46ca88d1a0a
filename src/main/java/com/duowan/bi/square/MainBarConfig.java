package com.duowan.bi.square;

import com.duowan.bi.request2.DraftMenuRequest;
import com.duowan.bi.wup.ZB.DraftMenu;

/**
 * The bars the square's main page shows as its own tabs (the last menu it got, or the default
 * menu before any came).
 */
class MainBarConfig {
    static boolean isMainPageBar(int barId) {
        // A null cache builds the default menu anew on every call. An empty cache matches no bar.
        for (DraftMenu menu : SquareFragment.draftMenuCache != null ? SquareFragment.draftMenuCache
                : DraftMenuRequest.createDefaultMenu().vTabMenu) {
            if (menu.iBarId == barId) {
                return true;
            }
        }
        return false;
    }
}
