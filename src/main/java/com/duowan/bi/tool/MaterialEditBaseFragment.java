/*
 * Base for material-editing screens that turns a submitted form into a result. It gates
 * submission, uploads any picture fields through a reused MultiPicUploadTask, and hands the final
 * values to the subclass's onResultReady. The generating flag is set when a submission starts and
 * stays set until a subclass calls resetGenerating; meanwhile canSubmit refuses new submissions.
 * remapValues lets a caller replace picture-field values. createLayoutParams and parseSize size a
 * result image to the screen, using the w and h query parameters in its address.
 */
package com.duowan.bi.tool;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.bi.BaseFragment;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.draft.TextHolderB;
import com.duowan.bi.entity.FormItem;
import com.duowan.bi.tool.view.MaterialFormLayout;
import com.duowan.bi.utils.AppContextUtils;
import com.duowan.bi.utils.UrlStringUtils;
import com.duowan.bi.utils.uploader.MultiPicUploadTask;
import com.duowan.bi.view.DensityUtils;
import com.duowan.bi.view.ToastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础编辑素材界面
 */

public abstract class MaterialEditBaseFragment extends BaseFragment implements MaterialFormLayout.FormCheckListener {

    /**
     * Created on the first submission that has pictures and reused by later ones; onDestroy resets
     * it only if it was ever created.
     */
    private MultiPicUploadTask uploadTask;

    /**
     * Set by onFormSubmit and cleared only by resetGenerating, so a subclass that never calls
     * resetGenerating leaves canSubmit returning false for good.
     */
    private boolean generating = false;

    /**
     * Both are recomputed in pixels by updateSizes on every createLayoutParams call, so they
     * follow the current display.
     */
    private int displayWidth;
    private int maxImageHeight;

    @Override
    public boolean canSubmit() {
        // Outside a MaterialEditActivity host only the generating check applies, and submission is
        // allowed.
        boolean result = true;
        if (generating) {
            ToastHelper.showInfo("正在制作中，请等待。");
            result = false;
            return result;
        }
        FragmentActivity activity = getActivity();
        if ((activity instanceof MaterialEditActivity)) {
            result = ((MaterialEditActivity) activity).checkAccess();
        }
        return result;
    }

    /**
     * 提交表单后生成中状态为true，需要时调用此方法关闭加载框并将其设为false
     */
    protected void resetGenerating(){
        dismissLoading();
        generating = false;
    }

    protected boolean isGenerating(){
        return generating;
    }

    @Override
    public void onFormSubmit(HashMap<String, String> normalValues, HashMap<String, String> picValues) {
        // The dialog and flag are set before any upload starts, so a second submit during the
        // upload is refused by canSubmit.
        showLoading("生成中...");
        generating = true;
        // Only the file values are uploaded; picValues and normalValues are handed whole to the
        // callback. A form with no picture fields skips the upload and goes straight to
        // submitResult. picValues must not be null.
        Collection<String> files = picValues.values();
        if (files != null && files.size() > 0) {
            if (uploadTask == null) {
                uploadTask = new MultiPicUploadTask(MultiPicUploadTask.PicServer.NORMAL);
            }
            // Paths are replaced on each submission because the same task object serves every
            // submission.
            uploadTask.setPaths(new ArrayList<String>(picValues.values()));
            uploadTask.start(new UploadCallback(this,picValues,normalValues));
        } else {
            submitResult(normalValues);
        }
    }

    @Override
    public void onItemInvalid(FormItem formItem) {
        //does nothing here
    }

    /**
     * For every key of originValues that equals some value in picValues, puts that origin value
     * into inputValues under the picValues entry's key, then returns inputValues. Example:
     * picValues {bg: p} and originValues {p: u} add bg→u. Empty keys on either side are skipped.
     * If any map is null, inputValues is returned untouched.
     */
    HashMap<String, String> remapValues(HashMap<String, String> originValues, HashMap<String, String> picValues, HashMap<String, String> inputValues) {
        if (originValues != null && picValues != null && inputValues != null) {
            for (String originKey : originValues.keySet()) {
                for (Map.Entry<String, String> picEntry : picValues.entrySet()) {
                    String picValue = picEntry.getValue();
                    if (!TextUtils.isEmpty(originKey) && originKey.equals(picValue)) {
                        String picKey = picEntry.getKey();
                        if (!TextUtils.isEmpty(picKey)) {
                            inputValues.put(picKey, originValues.get(originKey));
                        }
                    }
                }
            }
        }
        return inputValues;
    }

    void submitResult(HashMap<String, String> normalValues) {
        // Results arriving after the fragment is detached are dropped, so onResultReady only runs
        // while the fragment is added.
        if(isAdded()){
            onResultReady(normalValues);
        }
    }

    /**
     * 当结果准备完成回调
     *
     * @param normalValues 表单值和图片参数
     */
    protected abstract void onResultReady(HashMap<String, String> normalValues);

    protected String getAccessToken() {
        // Returns an empty string rather than null when there is no profile or no tId.
        if (UserSession.getProfile() != null && UserSession.getProfile().tId != null) {
            return UserSession.getProfile().tId.sAccessToken;
        }
        return "";
    }

    private void updateSizes() {
        // Needs an attached fragment because getActivity() is dereferenced. The width is the
        // display width less 20 dp.
        displayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() - (int) DensityUtils.dpToPx(AppContextUtils.getAppContext(), 20);
        maxImageHeight = (int) DensityUtils.dpToPx(AppContextUtils.getAppContext(), 250);
    }

    protected ViewGroup.MarginLayoutParams createLayoutParams(int width, int height, LayoutParamType paramType) {
        updateSizes();
        int resultWidth;
        int resultHeight;
        // An unknown size (either side 0, which is what parseSize returns on failure) falls back
        // to full width by the maximum height.
        if (width == 0 || height == 0) {
            resultWidth = displayWidth;
            resultHeight = maxImageHeight;
        } else {
            // Fits to width first, with integer division truncating. Example: displayWidth 1020,
            // maxImageHeight 750 and a 500×400 image give realHeight 816. That is over the cap, so
            // the else branch yields 750*500/400 = 937 wide by 750 high.
            int realHeight = displayWidth * height / width;
            if (realHeight <= maxImageHeight) {
                resultHeight = realHeight;
                resultWidth = displayWidth;
            } else {
                resultWidth = maxImageHeight * width / height;
                resultHeight = maxImageHeight;
            }
        }

        ViewGroup.MarginLayoutParams marginLayoutParams = createParamsForType(paramType);
        marginLayoutParams.width = resultWidth;
        marginLayoutParams.height = resultHeight;
        // Margins are fixed at 20 dp above and 30 dp below whatever the layout type.
        marginLayoutParams.topMargin = (int) DensityUtils.dpToPx(AppContextUtils.getAppContext(), 20);
        marginLayoutParams.bottomMargin = (int) DensityUtils.dpToPx(AppContextUtils.getAppContext(), 30);
        return marginLayoutParams;
    }

    /**
     * Builds MATCH_PARENT params of the parent layout's class, which createLayoutParams then
     * overwrites with real width and height. Relative params are also centred in the parent. A
     * null type makes the enum switch throw NullPointerException.
     */
    private ViewGroup.MarginLayoutParams createParamsForType(LayoutParamType paramType) {
        ViewGroup.MarginLayoutParams params;
        switch (paramType) {
            case Linear:
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            case Relative:
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case Frame:
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            default:
                throw new RuntimeException("Type of LayoutParams is not supported ！");
        }
        return params;
    }

    /**
     * 解析结果地址中的尺寸
     *
     * @param url 结果地址
     * @return 尺寸信息，第一位为宽度，第二位为高度
     */
    protected int[] parseSize(String url) {
        //默认设置为0
        int[] params = new int[]{0, 0};
        if (!TextUtils.isEmpty(url)) { //不为空
            Map<String, String> query = UrlStringUtils.parseParams(url);
            if (query != null && query.size() > 0) {
                if (query.containsKey("w") && query.containsKey("h")) {
                    try {
                        // If either value is absent or not a number, Integer.valueOf throws before
                        // anything is stored, so both stay 0. Width is kept only when positive,
                        // while a height of 0 is accepted.
                        int width = Integer.valueOf(query.get("w"));
                        int height = Integer.valueOf(query.get("h"));
                        if (width > 0) {
                            params[0] = width;
                        }
                        if (height >= 0) {
                            params[1] = height;
                        }
                    } catch (Exception ignored) {
                    }

                }

            }
        }
        return params;
    }

    protected abstract void onEventMainThread(TextHolderB textHolderB);

    @Override
    public void onDestroy() {
        if (uploadTask != null) {
            uploadTask.reset();
        }
        super.onDestroy();
    }

    /**
     * Selects which parent layout's LayoutParams class createParamsForType builds.
     */
    enum LayoutParamType {
        Linear, Relative, Frame
    }
}
