/*
 * Shares the loaded material's web link to the target picked by type and, for a signed-in user,
 * reports the share. The entity takes url, title and description from material.bi_share, so
 * material and bi_share must be set before this runs, outside the try.
 */
package com.duowan.bi.tool;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.entity.ShareEntity;
import com.duowan.bi.request2.ReportShareRequest;
import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.CachePolicy;
import com.umeng.analytics.MobclickAgent;

class ShareOptionCallback implements TaskRunner.TaskCallback<Integer, Void> {
    final MaterialEditActivity activity;

    ShareOptionCallback(MaterialEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void onResult(Integer type) {
        //1qq空间，2微信朋友圈
        int reportType = 1;
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.shareObjectType = ShareEntity.ObjectType_WEB;
        shareEntity.url = activity.material.bi_share.url;
        shareEntity.title = activity.material.bi_share.title;
        shareEntity.description = activity.material.bi_share.content;

        // Report type starts at 1 and only type 1 changes it, to 3; type 2 and unknown types
        // report 1, and unknown types set no app target.
        if (type == 1) {
            reportType = 3;
            shareEntity.appTarget = ShareEntity.APP_QQ;
            shareEntity.qqTarget = ShareEntity.QQ_ZONE;
        } else if (type == 2) {
            // Only the type 2 branch sets shareInProgress.
            activity.shareInProgress = true;
            shareEntity.appTarget = ShareEntity.APP_WX;
            shareEntity.wxTarget = ShareEntity.WX_QUAN;
        }

        try {
            AccountManager.share(activity, shareEntity);
            // The report is sent only with a profile and without a callback, so its outcome is not
            // handled.
            if (UserSession.getProfile() != null) {
                //报告分享图片接口
                ReportShareRequest request = new ReportShareRequest(0, reportType, activity.material.bi_id);
                activity.fetchDataWithPolicy(null, CachePolicy.ONLY_NET, request);
            }
        } catch (Exception e) {
            // A failure in sharing or reporting is printed, shown with a fixed error code and
            // counted as an analytics event.
            e.printStackTrace();
            ToastHelper.showError("错误代码：1937");
            MobclickAgent.onEvent(activity, "error", "Material_Edit_Share_ERR");
        }
        return null;
    }
}
