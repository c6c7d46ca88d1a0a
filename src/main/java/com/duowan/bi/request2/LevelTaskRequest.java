/*
 * Reports a completed user task to the server and plays a level-up overlay. fetchLevelTask sends
 * the request network-only and hands the reply to LevelTaskCallback. showLevelUpAnimation adds a
 * full-window animation that blocks input, and AnimationDismissTask removes it after two seconds.
 */
package com.duowan.bi.request2;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.wup.ZB.LevelTaskReq;
import com.duowan.bi.wup.ZB.LevelTaskRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupClient;
import com.ixtebex.lang.wup.WupProtocol;

public class LevelTaskRequest extends WupProtocol {


    int taskType = 0;


    public LevelTaskRequest(int taskType) {
        this.taskType = taskType;
    }


    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "notifyTask";
        LevelTaskReq req = new LevelTaskReq();
        req.tId = CommonUtils.buildUserId(true);
        req.iTaskType = taskType;
        requestInfo.put("tReq", req);
    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseLevelTaskRsp(dataFrom, what, packet);
    }

    protected LevelTaskRsp parseLevelTaskRsp(DataFrom dataFrom, int what, UniPacket packet) {
        if (packet != null && what > -1) {
            return packet.getByClass("tRsp", new LevelTaskRsp());
        }
        return null;
    }

    /**
     * success means iState was 1, alreadyDone means result code -111 in mode 1, and message
     * carries the server text for other failures.
     */
    public static class LevelTaskResult {
        public boolean success = false;
        public boolean alreadyDone = false;
        public String message = "";
    }


    public static void showLevelUpAnimation(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent. The layout must be a RelativeLayout whose first child is the
        // ImageView.
        final RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.bi_level_up_layout, null);
        // Taking focus, together with the consuming key and touch listeners, keeps input away from
        // the activity while the overlay is shown.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new ConsumeKeyListener());
        view.setOnTouchListener(new ConsumeTouchListener());
        ImageView image = (ImageView) view.getChildAt(0);
        image.setImageResource(R.drawable.level_up_anim);
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        // The drawable must be an AnimationDrawable, or this cast throws ClassCastException.
        final AnimationDrawable animation = (AnimationDrawable) image.getDrawable();
        contentView.addView(view);
        animation.start();
        // Turning off one-shot makes the frames loop until the dismiss task stops them.
        animation.setOneShot(false);
        view.requestFocus();
        // After 2000 ms the task stops the loop and removes the overlay from the decor view.
        view.postDelayed(new AnimationDismissTask(animation, image, contentView, view), 2000);
    }


    /**
     * Does nothing, and never calls back, unless a user is logged in with a loaded profile. The
     * request is keyed by the class hash code and always goes to the network.
     */
    public static void fetchLevelTask(int taskType, TaskRunner.TaskCallback<LevelTaskResult, Void> callback) {
        if (UserSession.isLogined() && UserSession.getProfile() != null) {
            LevelTaskRequest request = new LevelTaskRequest(taskType);
            ResponseCallback responseCallback = new LevelTaskCallback(taskType, callback);
            WupClient.newRequest(Integer.valueOf(LevelTaskRequest.class.hashCode()), request).execute(CachePolicy.ONLY_NET, responseCallback);
        }
    }
}
