/*
 * Shows one material for editing, taken either as a serialized item from the intent or fetched by
 * id. It hosts a video or a generic edit fragment, chosen by the item's category. checkAccess
 * gates use of the material behind bits of bi_required: share and comment locks first, then login,
 * then user grade, each showing its own panel or the login dialog. Share and comment unlocks are
 * remembered in preferences keyed by material id. The activity stays registered on the EventBus
 * until destroyed and forwards edit events, activity results and permission results to the current
 * fragment.
 */
package com.duowan.bi.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.duowan.bi.R;
import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.utils.MarketUtils;
import com.duowan.bi.draft.CounterHolder;
import com.duowan.bi.draft.EmptyTag;
import com.duowan.bi.event.MaterialEditEvent;
import com.duowan.bi.entity.MaterialItem;
import com.duowan.bi.request.MaterialDetailRequest;
import com.duowan.bi.tool.view.MaterialEditGradeJudgeLayout;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.utils.PrefsUtils;
import com.duowan.bi.view.BiContentErrorRefreshView;
import com.duowan.bi.view.LoginTipsDialog;
import com.duowan.bi.view.MaterialCommentLayout;
import com.duowan.bi.view.ShareLayout;
import com.ixtebex.lang.wup.CachePolicy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MaterialEditActivity extends BiBaseActivity implements View.OnClickListener {
    protected MaterialItem material;
    protected LoginTipsDialog dialog;
    ShareLayout shareLayout;
    MaterialCommentLayout commentLayout;
    private MaterialEditGradeJudgeLayout gradeJudgeLayout;
    private BiContentErrorRefreshView errorRefreshView;
    private MaterialEditBaseFragment contentFragment;

    protected boolean commentUnlocked = false;
    /**
     * Set only after the app market opened from the comment lock. onStop then schedules message 0
     * four seconds later, and onResume clears the flag and cancels that message.
     */
    protected boolean pendingCheck = false;
    /**
     * Only a CounterHolder event arriving while this is true can record the share unlock, and
     * every such event resets it to false.
     */
    boolean shareInProgress = false;

    private Handler handler = new MaterialEditHandler(this);

    public IUiListener shareListener = new QqShareListener(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, the @Subscribe methods below
        // receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pendingCheck = false;
        // Coming back before the four seconds pass cancels the message queued by onStop.
        handler.removeMessages(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (pendingCheck) {
            // Schedules only when pendingCheck was set by a successful market open in onClick.
            handler.sendEmptyMessageDelayed(0, 4000);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any queued message 0 so it is not delivered after the activity is destroyed.
        handler.removeMessages(0);
        dismissDialog();
    }

    @Override
    public void onBackPressed() {
        // Each back press hides only one open panel, in the order share, comment, grade; the
        // activity closes only when none is visible.
        if (shareLayout.getVisibility() == View.VISIBLE) {
            shareLayout.setVisibility(View.GONE);
            return;
        }

        if (commentLayout.getVisibility() == View.VISIBLE) {
            commentLayout.setVisibility(View.GONE);
            return;
        }

        if (gradeJudgeLayout.getVisibility() == View.VISIBLE) {
            gradeJudgeLayout.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("resultCode " + resultCode + "; requestCode " + requestCode);
        // Results other than RESULT_OK are dropped and reach neither the SDK nor the fragment.
        if (Activity.RESULT_OK == resultCode) {
            // Tencent SDK share result
            if (10104 == requestCode) {
                Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
            } else if (contentFragment != null) {
                contentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        contentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Subscribe
    public void onEventMainThread(EmptyTag tag) {
        if (tag == null) {
            return;
        }

        dismissDialog();
    }

    @Subscribe
    public void onEventMainThread(CounterHolder holder) {
        // The flag stored here uses the same key checkShareLock reads, so once a share completes
        // with count 0, the share panel no longer appears for this material.
        if (null != holder && 0 == holder.count && shareInProgress) {
            PrefsUtils.putBoolean("material_id_" + material.bi_id, true);
            shareLayout.setVisibility(View.GONE);
            MobclickAgent.onEvent(MaterialEditActivity.this, "sharewxcircleunlock");
        }

        // Reset on every event, so a later event without a new share cannot unlock.
        shareInProgress = false;
    }

    @Subscribe
    public void onEventMainThread(MaterialEditEvent event) {
        if (contentFragment != null) {
            contentFragment.onEventMainThread(event);
        }
    }


    @Override
    public boolean initLayout() {
        setContentView(R.layout.material_edit_activity);
        shareLayout = findView(R.id.share_layout);
        commentLayout = findView(R.id.comment_layout);
        gradeJudgeLayout = findView(R.id.grade_judge_layout);
        errorRefreshView = findView(R.id.content_refresh);
        return true;
    }

    private void loadMaterialById(String id) {
        showLoading("努力加载中...");
        MaterialDetailRequest request = new MaterialDetailRequest(id);
        fetchDataWithPolicy(new MaterialEditLoadCallback(this), CachePolicy.ONLY_NET, request);
    }


    void setRefreshVisibility(int visibility) {
        errorRefreshView.setVisibility(visibility);
    }

    void showFragmentFor(MaterialItem item) {
        if (item != null) {
            // The equals call is made on the literal, so a null bi_cate_type safely falls through
            // to MaterialEditFragment; a null item leaves the current fragment in place.
            if ("video".equals(item.bi_cate_type)) {
                contentFragment = MaterialVideoEditFragment.newInstance(item);
            } else {
                contentFragment = MaterialEditFragment.newInstance(item);
            }
            if (contentFragment != null) {
                replaceFragment(contentFragment);
            }
        }
    }

    private void replaceFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the swap go through even after state was saved, for example
        // when a load result arrives while the activity is in the background.
        if (!isDestroyed()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void initListeners() {
        errorRefreshView.setOnClickRefreshListener(this);
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        // The detail extra wins; if it is present but deserializes to null, the id extra is tried,
        // and with neither the activity finishes.
        if (intent.hasExtra("detail")) {
            material = (MaterialItem) intent.getSerializableExtra("detail");
            if (material != null) {
                setActionBarTitle(material.bi_name == null ? "" : material.bi_name);
                showFragmentFor(material);
            } else {
                loadFromIntent(intent);
            }
        } else if (intent.hasExtra("id")) {
            loadFromIntent(intent);
        } else {
            finish();
        }

    }

    private void loadFromIntent(Intent intent) {
        String id = intent.getStringExtra("id");
        // A missing or empty id closes the activity instead of sending a request.
        if (!TextUtils.isEmpty(id)) {
            loadMaterialById(id);
        } else {
            finish();
        }
    }

    // bi_required bit 1: login required
    private boolean requiresLogin() {
        // For example, bi_required 5 (bits 1 and 4) needs both login and a comment.
        return material != null && (material.bi_required & 1) != 0;
    }

    // bi_level has the form "requiredLevel/description"
    private String[] parseGradeLevels(MaterialItem item) {
        // Defaults used when bi_level is absent: required level "1" and a stock description.
        String[] result = {"1", "装B新人-1"};
        if (item != null && !TextUtils.isEmpty(item.bi_level)) {
            String level = item.bi_level;
            if (!TextUtils.isEmpty(level)) {
                // For example, "3/text" gives {"3", "text"}, while "3" gives {"3"} and keeps the
                // default description.
                String[] levelArr = level.split("/", 2);
                if (levelArr != null) {
                    int length = levelArr.length;
                    // Splits into at most two parts, so any further "/" stays in the description.
                    for (int i = 0; i < length; i++) {
                        result[i] = levelArr[i];
                    }
                }
            }
        }

        return result;
    }

    // bi_required bit 4: comment required
    private boolean checkCommentLock() {
        boolean lockViewShown = false;
        if (material != null) {
            // This key prefix is separate from the share unlock's "material_id_", so each lock is
            // remembered independently.
            boolean unlocked = PrefsUtils.getBoolean("comment_material_id_" + material.bi_id, false);
            if ((material.bi_required & 4) != 0 && !unlocked) {
                commentLayout.setVisibility(View.VISIBLE);
                commentLayout.refresh();
                // Comment and close clicks come back to this activity's onClick.
                commentLayout.setCommentBtnClickListener(this);
                commentLayout.setCloseBtnClickListener(this);
                lockViewShown = true;
            }

        }

        return lockViewShown;
    }

    // bi_required bit 8: user level required
    private boolean checkGradeLock() {
        boolean lockViewShown = false;
        if (material != null) {
            // With bit 8 set and no login, the login dialog is shown instead of a grade check,
            // because the user's grade comes from the logged-in profile.
            if ((material.bi_required & 8) != 0 && !UserSession.isLogined()) {
                showDialog();
                lockViewShown = true;
            } else {
                // A non-null result means the grade is too low; index 1 is the description shown
                // on the panel.
                String[] levelDesc = getGradeDesc(material);
                if (levelDesc != null) {
                    gradeJudgeLayout.setGradeUpgradeDesc(levelDesc[1]);
                    lockViewShown = true;
                    gradeJudgeLayout.setVisibility(View.VISIBLE);
                } else {
                    gradeJudgeLayout.setVisibility(View.GONE);
                }
            }
        }
        return lockViewShown;
    }

    private String[] getGradeDesc(MaterialItem item) {
        // Grade 1 is used when there is no profile or base info.
        int userGrade = 1;
        if (UserSession.getProfile() != null && UserSession.getProfile().tBase != null) {
            userGrade = UserSession.getProfile().tBase.iLevel;
        }

        String[] result = parseGradeLevels(item);
        boolean lockViewShown = false;
        int requireGrade = 1;
        try {
            requireGrade = Integer.valueOf(result[0]);
        } catch (NumberFormatException e) {
            // A non-numeric required level makes requireGrade equal userGrade, so the comparison
            // below never locks, e.g. "abc/text".
            requireGrade = userGrade;
        }

        if ((item.bi_required & 8) != 0) {
            // For example, with grade 2, bit 8 set and bi_level "3/text", the material is locked
            // and {"3", "text"} is returned.
            if (userGrade < requireGrade) {
                lockViewShown = true;
            } else {
                lockViewShown = false;
            }
        } else {
            lockViewShown = false;
        }

        if (lockViewShown) {
            return result;
        } else {
            return null;
        }
    }

    // bi_required bit 2: share required
    private boolean checkShareLock() {
        boolean lockViewShown = false;
        if (material != null) {
            boolean unlocked = PrefsUtils.getBoolean("material_id_" + material.bi_id, false);
            // All three must hold: bit 2 set, a non-null bi_share, and no stored unlock.
            if ((material.bi_required & 2) != 0 && material.bi_share != null && !unlocked) {
                shareLayout.setVisibility(View.VISIBLE);
                shareLayout.setonCloseListener(new HideProgressCallback(this));
                shareLayout.setOnShareClickListener(new ShareOptionCallback(this));
                lockViewShown = true;
            }
        }

        return lockViewShown;
    }

    protected void showDialog() {
        // The dialog is created once and reused, with its login listener attached only at
        // creation.
        if (dialog == null) {
            dialog = new LoginTipsDialog(this);
            dialog.setLoginClickListener(new ShareClickListener(this));
        }

        dialog.show();
    }

    public boolean checkAccess() {
        boolean accessAllowed = false;
        // Short-circuit: if the share panel is shown, checkCommentLock is not called, so one call
        // shows at most one of these two panels.
        if (!checkShareLock() && !checkCommentLock()) {
            if (requiresLogin() && !UserSession.isLogined()) {
                showDialog();
                accessAllowed = false;
            } else {
                // The grade lock is checked last, and only when it shows nothing is access granted
                // and the analytics event sent.
                boolean lockViewShown = checkGradeLock();
                if (lockViewShown) {
                    accessAllowed = false;
                } else {
                    accessAllowed = true;
                    if (material != null) {
                        MobclickAgent.onEvent(MaterialEditActivity.this, "bidrawimage", material.bi_name);
                    }
                }
            }
        }

        return accessAllowed;
    }

    @Override
    public void onClick(View v) {
        // Closing hides the panel but stores no unlock, so the next checkAccess shows it again.
        if (commentLayout.closeView == v) {
            commentLayout.setVisibility(View.GONE);
            return;
        }

        if (commentLayout.actionTextView == v) {
            boolean result = MarketUtils.openMarket(MaterialEditActivity.this, getPackageName());
            if (result) {
                // Set only when the market actually opened, which arms the delayed check in
                // onStop.
                pendingCheck = true;
                if (material != null) {
                    MobclickAgent.onEvent(MaterialEditActivity.this, "commentlockclickevent", material.bi_name);
                }
            }
        }

        if (errorRefreshView == v) {
            // The retry reads only the id extra, so without one the activity finishes.
            loadFromIntent(getIntent());
        }
    }

    public static void start(Context context, MaterialItem item) {
        Intent intent = new Intent(context, MaterialEditActivity.class);
        // The item travels as the "detail" extra, so initData shows it directly without a network
        // request.
        intent.putExtra("detail", item);
        context.startActivity(intent);
    }
}
