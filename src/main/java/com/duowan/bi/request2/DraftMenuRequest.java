/*
 * Fetches the draft menu under a fixed cache key and decodes it from "tRsp". createDefaultMenu
 * builds a local fallback menu from app resources without any network call.
 */
package com.duowan.bi.request2;

import android.net.Uri;

import com.duowan.bi.BiApplication;
import com.duowan.bi.R;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.DraftMenu;
import com.duowan.bi.wup.ZB.DraftMenuReq;
import com.duowan.bi.wup.ZB.DraftMenuRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

import java.util.ArrayList;

public class DraftMenuRequest extends WupProtocol {


    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "getDraftMenu";
        DraftMenuReq req = new DraftMenuReq();
        req.tId = CommonUtils.getUserId();
        requestInfo.put("tReq", req);
        // The key is a constant and does not depend on the user id sent in the request.
        requestInfo.cacheKey = "getDraftMenu";
    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseDraftMenuRsp(dataFrom, what, packet);
    }


    protected DraftMenuRsp parseDraftMenuRsp(DataFrom dataFrom, int what, UniPacket packet) {
        if (packet != null && what > -1) {
            return packet.getByClass("tRsp", new DraftMenuRsp());
        }
        return null;
    }

    /**
     * Builds a menu with two tab entries (ids 0 and 2) and one post entry (id 2), all sharing the
     * same description string and icon URI. It reads resources through
     * BiApplication.getInstance(), so the application instance must already exist.
     */
    public static DraftMenuRsp createDefaultMenu(){
        DraftMenuRsp defaultMenu = new DraftMenuRsp();
        ArrayList<DraftMenu> tabMenu = new ArrayList<>();
        ArrayList<DraftMenu> postMenu = new ArrayList<>();
        String desc = BiApplication.getInstance().getResources().getString(R.string.submission_draft_statement_text);
        // The icon is addressed as a "res" scheme URI whose path is the drawable's integer
        // resource id, not a network URL.
        final String desc_img_url = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.square_float_menu_draft))
                .build().toString();
        tabMenu.add(new DraftMenu(0, "热门", desc_img_url, desc, 1));
        tabMenu.add(new DraftMenu(2, "投稿", desc_img_url, desc, 1));

        postMenu.add(new DraftMenu(2, "投稿", desc_img_url, desc, 1));


        defaultMenu.vTabMenu = tabMenu;
        defaultMenu.vPostMenu = postMenu;
        return defaultMenu;
    }
}
