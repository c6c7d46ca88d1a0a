/*
 * Turns the reply to a relation query into the follow button's state on DraftDetailActivity. It
 * does nothing once the activity is destroyed or when it was built without a request. Otherwise a
 * result code of 0 or more with a body passes rsp.iRelation to updateFollowButton, and a failed
 * reply leaves the button as it was.
 */
package com.duowan.bi.square;

import com.duowan.bi.request2.RelationRequest;
import com.duowan.bi.wup.ZB.RelationRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

/**
 * Shows whether the viewer follows the draft's author. A null request means none was sent.
 */
class RelationCallback implements ResponseCallback {
    final DraftDetailActivity activity;
    final RelationRequest relationRequest;

    RelationCallback(DraftDetailActivity activity, RelationRequest relationRequest) {
        this.activity = activity;
        this.relationRequest = relationRequest;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (activity.isDestroyed() || relationRequest == null) {
            return;
        }
        int code = response.getResultCode(RelationRequest.class);
        RelationRsp rsp = (RelationRsp) response.getResult(RelationRequest.class);
        if (code > -1 && rsp != null) {
            activity.updateFollowButton(rsp.iRelation);
        }
    }
}
