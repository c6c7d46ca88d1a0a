/*
 * Applies one combined response for SquareFragment: the selected drafts fill the banner, and the
 * menu part sets the tab and post menus. A valid menu from the network sets owner.loading; a valid
 * menu from another source sets pendingLoad. Without a valid menu, the tabs and post menus already
 * held are reused if pendingLoad is set and both lists are non-empty; otherwise the default menu
 * is used, and loading becomes false. Whichever menu wins is then written to the static cache and
 * the owner's fields and is shown.
 */
package com.duowan.bi.square;

import com.duowan.bi.request2.DraftMenuRequest;
import com.duowan.bi.request2.SelectedDraftRequest;
import com.duowan.bi.wup.ZB.DraftMenuRsp;
import com.duowan.bi.wup.ZB.SelectedDraftRsp;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

class DraftMenuCallback implements ResponseCallback {
    final SquareFragment owner;

    DraftMenuCallback(SquareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(WupResponse response) {
        // A fragment with no activity is detached, so no views are touched.
        if (owner.getActivity() == null) {
            return;
        }
        int resultSelected = response.getResultCode(SelectedDraftRequest.class);
        SelectedDraftRsp rsp_Selected = (SelectedDraftRsp) response.getResult(SelectedDraftRequest.class);
        if (resultSelected > -1 && rsp_Selected != null && rsp_Selected.vSelected != null) {
            owner.bannerAdapter.setDrafts(rsp_Selected.vSelected);
        }


        DataFrom from = response.getFrom();
        int resultCode = response.getResultCode(DraftMenuRequest.class);
        DraftMenuRsp rsp = (DraftMenuRsp) response.getResult(DraftMenuRequest.class);
        if (resultCode > -1 && rsp != null && rsp.vTabMenu != null && rsp.vTabMenu.size() > 0) {
            if (from == DataFrom.Net) {
                owner.loading = true;
            } else {
                owner.pendingLoad = true;
            }
        } else {
            if (owner.pendingLoad && SquareFragment.draftMenuCache != null && SquareFragment.draftMenuCache.size() > 0 && owner.draftMenus != null && owner.draftMenus.size() > 0) {
                rsp = new DraftMenuRsp();
                rsp.vTabMenu = SquareFragment.draftMenuCache;
                rsp.vPostMenu = owner.draftMenus;
            } else {
                rsp = DraftMenuRequest.createDefaultMenu();
            }
            owner.loading = false;
        }
        // The static draftMenuCache outlives any single fragment, so a later response can fall
        // back to these tabs.
        SquareFragment.draftMenuCache = rsp.vTabMenu;
        owner.draftMenus = rsp.vPostMenu;
        owner.postDraftLayout.setPostMenuList(owner.draftMenus);
        owner.showDraftMenus(SquareFragment.draftMenuCache);

    }
}
