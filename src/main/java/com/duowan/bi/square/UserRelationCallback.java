package com.duowan.bi.square;

import com.duowan.bi.request2.RelationRequest;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.wup.ZB.RelationRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

/**
 * Applies the follow relation to the profile screen. A null relationRequest means none was sent,
 * and that case is only logged.
 */
class UserRelationCallback implements ResponseCallback {
    final UserMomentListActivity activity;
    final RelationRequest relationRequest;

    UserRelationCallback(UserMomentListActivity activity, RelationRequest relationRequest) {
        this.activity = activity;
        this.relationRequest = relationRequest;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (activity.isDestroyed()) {
            return;
        }
        if (relationRequest != null) {
            int relationCode = response.getResultCode(RelationRequest.class);
            RelationRsp rsp_Relation = (RelationRsp) response.getResult(RelationRequest.class);
            // A negative result code or a missing body leaves the follow state unchanged.
            if (relationCode > -1 && rsp_Relation != null) {
                activity.updateFollowState(rsp_Relation.iRelation);
                LogUtils.log("Relation: " + rsp_Relation.iRelation);
            }
        } else {
            LogUtils.log("Relation: null");
        }
    }
}
