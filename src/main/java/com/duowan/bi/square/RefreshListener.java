/*
 * Task supplier that refreshes the user's moments: it reloads moments from the start over the
 * network only, then requests the unread message count with argument 2 and routes the result to
 * the activity's statusListener.
 */
package com.duowan.bi.square;

import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.utils.UnreadMsgUtils;
import com.ixtebex.lang.wup.CachePolicy;

class RefreshListener implements TaskRunner.Supplier {
    final UserMomentListActivity activity;

    RefreshListener(UserMomentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        // Delegates so that the supplier returns refresh's null.
        return refresh();
    }

    public Void refresh() {
        activity.loadMoments(0L, CachePolicy.ONLY_NET);
        UnreadMsgUtils.fetchUnreadMsgNum(2, activity.statusListener);
        return null;
    }
}
