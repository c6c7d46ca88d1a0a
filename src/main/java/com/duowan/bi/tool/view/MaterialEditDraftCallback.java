/*
 * Fills a contributor item from the draft request's response. Only a non-negative result code
 * carrying a draft with author info stores the draft on the owner, loads the author's icon and
 * nickname, and shows the owner. Any other response hides it.
 */
package com.duowan.bi.tool.view;

import android.net.Uri;
import android.view.View;

import com.duowan.bi.request2.DraftRequest;
import com.duowan.bi.wup.ZB.DraftRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

/**
 * 更新草稿信息
 */

class MaterialEditDraftCallback implements ResponseCallback {
    final MaterialEditContributorItem owner;
    MaterialEditDraftCallback(MaterialEditContributorItem owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(WupResponse response) {
        int rspCode = response.getResultCode(DraftRequest.class);
        DraftRsp rsp = (DraftRsp) response.getResult(DraftRequest.class);
        if (rspCode > -1 && rsp != null && rsp.tDraft != null && rsp.tDraft.tAuthorInfo != null) {
            owner.draft = rsp.tDraft;
            owner.userIcon.setImageURI(Uri.parse(rsp.tDraft.tAuthorInfo.sIcon));
            // For example, the nickname "abc" is shown as "abc 投稿".
            owner.userName.setText(rsp.tDraft.tAuthorInfo.sNickname + " 投稿");
            owner.setVisibility(View.VISIBLE);
        } else {
            owner.setVisibility(View.GONE);
        }
    }
}
