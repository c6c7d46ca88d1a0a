/*
 * Turns app URLs into navigation. handleUrlAction parses the query parameters and picks a route
 * from "action", falling back to "lolboxAction". A route starts an in-app screen, the system
 * browser, the in-app web view, another app, the app market or a save-image confirm dialog, and
 * some routes log analytics events. openUrl is the public entry point and turns any exception from
 * routing into false. The other static helpers each build an explicit Intent with named extras and
 * start it, with several of them funnelling into one fuller variant such as openDraftDetailFull.
 */
package com.duowan.bi.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.duowan.bi.BiWebViewActivity;
import com.duowan.bi.LoginActivity;
import com.duowan.bi.common.ImageViewerActivity;
import com.duowan.bi.doutu.DouTuEditActivity;
import com.duowan.bi.doutu.DouTuImgSortActivity;
import com.duowan.bi.doutu.DouTuSecondaryActivity;
import com.duowan.bi.entity.DouTuHotImg;
import com.duowan.bi.entity.MorePreviewData;
import com.duowan.bi.entity.PhotoSubDetailUnit;
import com.duowan.bi.materiallibrary.MaterialLibraryActivity;
import com.duowan.bi.materiallibrary.MaterialPreviewActivity;
import com.duowan.bi.news.NewsDetailActivity;
import com.duowan.bi.square.DraftDetailActivity;
import com.duowan.bi.square.SubmissionActivity;
import com.duowan.bi.square.TopicActivity;
import com.duowan.bi.square.UserMomentListActivity;
import com.duowan.bi.square.UserRelationListActivity;
import com.duowan.bi.tool.MaterialEditActivity;
import com.duowan.bi.tool.MaterialListActivityNew;
import com.duowan.bi.view.ConfirmDialog;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.DraftAuthorInfo;
import com.duowan.bi.wup.ZB.DraftBarInfo;
import com.duowan.bi.wup.ZB.UserBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UrlNavigator {
    /**
     *
     * @param url 需要解析的URL
     * @return 是否成功打开
     */
    public static boolean openUrl(Context context, String url) {
        try {
            // An exception from routing, such as a NumberFormatException from a non-numeric
            // draft_id or user_id, is logged here and reported as false.
            return handleUrlAction(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 看大图
     */
    public static void openImageViewer(Context context,ArrayList<String> listFiles) {
        // Starts the viewer at the first image.
        openImageViewerAt(context,listFiles,0);
    }

    public static void openImageViewerAt(Context context,ArrayList<String> listFiles,int startIndex) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        // ArrayList has no dedicated putExtra overload, so the list goes in as a Serializable
        // under "files", with the start position under "index".
        intent.putExtra("files", listFiles);
        intent.putExtra("index", startIndex);

        context.startActivity(intent);
    }

    /**
     * Returns false for a blank URL (with an error toast), for a URL with no parsed parameters, or
     * when no action is found. Any action not listed below opens the whole URL in the in-app web
     * view and returns true.
     */
    private static boolean handleUrlAction(Context context, String url) {
        if (url == null || url.trim().length() == 0) {
            ToastHelper.showError("跳转失败");
            return false;
        }

        Map<String, String> mapData = UrlStringUtils.parseUrlParams(url);
        if (mapData == null || mapData.size() <= 0) {
            return false;
        }

        String actionParam = mapData.get("action");
        // An empty "action" falls back to "lolboxAction". Only a missing fallback stops routing,
        // so an empty "lolboxAction" reaches the final web-view branch.
        if (TextUtils.isEmpty(actionParam)) {
            actionParam = mapData.get("lolboxAction");
        }

        if (actionParam == null) {
            return false;
        }

        // The whole original URL, not a parameter, goes to the system ACTION_VIEW handler;
        // "toExternalWebView" below does the same.
        if (actionParam.equals("exweb"))//打开外部浏览器
        {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } else if (actionParam.equals("interweb"))//打开内部浏览器
        {
            openWebView(context, url, "详情");
        } else if (actionParam.equals("newsDetail")) //资讯详情
        {
            // A missing title becomes an empty string, so the activity always gets a non-null
            // title extra.
            String strTitle = "";
            String titleParam = mapData.get("title");
            if (titleParam == null)
                strTitle = "";
            else
                strTitle = titleParam;

            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", strTitle);

            context.startActivity(intent);
            // Analytics event that records the opened news URL.
            com.umeng.analytics.MobclickAgent.onEvent(context, "newsitemopen", url);
        }
        else if (actionParam.equals("clist")) //直接打开制图模板分类
        {
            // cid and ctitle may be null; they are passed as they are, as the "type" and "title"
            // extras.
            String strCid = mapData.get("cid");
            String strCTitle = mapData.get("ctitle");
            Intent intent = new Intent(context, MaterialListActivityNew.class);
            intent.putExtra("title", strCTitle);
            intent.putExtra("type", strCid);
            context.startActivity(intent);

            com.umeng.analytics.MobclickAgent.onEvent(context, "bicategorylist", strCid);
        } else if (actionParam.equals("weixin")) //同样打开制图模板分类
        {
            // Same as the "clist" branch, including the analytics event.
            String strCid = mapData.get("cid");
            String strCTitle = mapData.get("ctitle");
            Intent intent = new Intent(context, MaterialListActivityNew.class);
            intent.putExtra("title", strCTitle);
            intent.putExtra("type", strCid);
            context.startActivity(intent);

            com.umeng.analytics.MobclickAgent.onEvent(context, "bicategorylist", strCid);
        } else if (actionParam.equals("domake")) // 直接进入制图页
        {
            String bid = mapData.get("bid");
            Intent intent = new Intent(context, MaterialEditActivity.class);
            intent.putExtra("id", bid);
            context.startActivity(intent);

            com.umeng.analytics.MobclickAgent.onEvent(context, "domake", bid);
        } else if (actionParam.equals("savePic")) //保存图片
        {
            // Without a pic parameter the action returns false and no dialog is shown.
            String strPic = mapData.get("pic");
            if (TextUtils.isEmpty(strPic))
                return false;

            // Only shows a confirm dialog; the download and copy happen later through
            // SaveImageClickListener, if the user confirms.
            showSaveImageDialog(context, strPic);
        }
        else if(actionParam.equals("toExternalWebView")){
            //打开外部浏览器
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        }
        else if(actionParam.equals("toInternalWebView")){
            //打开内部浏览器
            openWebView(context, url, "详情");
        }
        else if(actionParam.equals("toMaterialImgLibrary")){
            //打开图库
            openMaterialLibrary(context,"ext_image_save");
        }
        else if(actionParam.equals("launchApp")){
            //启动APP
            String strPkgName = mapData.get("pkg");
            String strActivity = mapData.get("view");
            String actionUrl = mapData.get("actionUrl");

            //如果activity为空，或者App没有安装，那就改用url参数
            if(!TextUtils.isEmpty(strActivity) && !TextUtils.isEmpty(strPkgName) && isAppInstalled(context,strPkgName)
                    && isExportedActivity(context, new ComponentName(strPkgName, strActivity))){
                // Besides non-empty view and pkg and an installed package, the activity must be
                // exported, because a non-exported activity of another app cannot be started.
                Intent launchIntent = new Intent();
                launchIntent.setComponent(new ComponentName(strPkgName, strActivity));
                // NEW_TASK lets this start from a non-Activity context and puts the other app in
                // its own task.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // actionUrl is forwarded as "action_url" only when present.
                if(!TextUtils.isEmpty(actionUrl))
                    launchIntent.putExtra("action_url",actionUrl);

                context.startActivity(launchIntent);
                return true;
            }

            // Fallback route: the "url" parameter, not the original URL, is opened.
            String redirectUrl = mapData.get("url");

            //跳转方式
            String ext = mapData.get("ext");
            // ext defaults to "1". Type 1 opens the system browser and any other integer opens the
            // in-app web view, e.g. ext=2 goes to openWebView.
            if(ext == null)
                ext = "1";

            try{
                int type = Integer.valueOf(ext);
                if(type == 1){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(redirectUrl);
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
                else{
                    openWebView(context, redirectUrl, "详情");
                }

                return true;
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }
        else if(actionParam.equals("toBarInfo")){
            //跳转到话题页
            try {
                // The topic screen gets only the parsed id, with null bar info.
                int barId = Integer.valueOf(mapData.get("barid"));
                openTopic(context, null, barId);

                return true;
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        else if(actionParam.equals("toDraftDetail")){ //打开制品详情
            // Long.valueOf throws on a missing or non-numeric draft_id; the exception reaches
            // openUrl, which returns false.
            Long draftId = Long.valueOf(mapData.get("draft_id")); //制品id
            openDraftDetailById(context, draftId);

            return true;
        }
        else if(actionParam.equals("toUserDraftList")){ //打开某个用户的发布列表
            // Same rule as draft_id: a bad user_id makes openUrl return false.
            Long userId = Long.valueOf(mapData.get("user_id")); //作者用户id
            openUserMomentList(context, userId);

            return true;
        }
        else if(actionParam.equals("toStore")){ //跳应用市场
            String storeId = mapData.get("appId");
            // An empty appId skips the market call.
            if(!TextUtils.isEmpty(storeId)){
                MarketUtils.openMarket(context, storeId);

                return true;
            }
        }
        else if(actionParam.equals("dtAllSort")){
            //跳转到全部表情分类
            DouTuImgSortActivity.start(context);
        }
        else if(actionParam.equals("dtSecondarySort")){
            //跳转到表情列表
            String sortName = mapData.get("tag_a");
            // tag_a and tag_b are passed as the sort name and tag, possibly null.
            String sortTag = mapData.get("tag_b");
            DouTuSecondaryActivity.start(context, sortName, sortTag);
            return true;
        }
        else if(actionParam.equals("dtMakeEmoji")){
            //打开图片编辑器
            String semUrl = mapData.get("listid");
            // Opens the editor with no image item, only the list id from the listid parameter.
            openDouTuEdit(context,null, semUrl);
            return true;
        }
        else //其他的直接通过webview显示
        {
            // Unrecognised actions show the full URL in the in-app web view titled "详情".
            openWebView(context, url, "详情");
        }

        return true;
    }

    /**
     * Searches getInstalledApplications(0) one by one for an exact package-name match; false if
     * none matches.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<ApplicationInfo> infoList =  pm.getInstalledApplications(0);
        for(ApplicationInfo info : infoList) {
            if(info.packageName.equals(packageName)) {
                installed = true;
                break;
            }
        }

        return installed;
    }

    /**
     * Reads the exported flag of the component's activity; a package or class that is not found
     * counts as not exported.
     */
    private static boolean isExportedActivity(Context context, ComponentName component) {
        try {
            return context.getPackageManager().getActivityInfo(component, 0).exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void showSaveImageDialog(Context context,String picUrl) {
        // ConfirmDialog is built from an Activity; for any other context the method returns
        // without a dialog.
        if(!(context instanceof Activity))
            return;

        new ConfirmDialog((Activity)context)
                .setMessage("保存图片到相册")
                .setPositiveButtonText("保存")
                .setOnClickListener(new SaveImageClickListener(context,picUrl))
                .show();
    }

    /**
     * 打开图库
     * @param progress 图库进行哪步
     */
    public static void openMaterialLibrary(Context context,String progress) {
        // progress must not be null, since equals is called on it after the activity starts; only
        // "ext_image_save" and "ext_image_crop" log an analytics event.
        Intent intent = new Intent(context, MaterialLibraryActivity.class);
        intent.putExtra("ext_image_progress",progress);

        context.startActivity(intent);

        if(progress.equals("ext_image_save")){
            com.umeng.analytics.MobclickAgent.onEvent(context, "imglibentranceclick");
        }
        else if(progress.equals("ext_image_crop")){
            com.umeng.analytics.MobclickAgent.onEvent(context, "imglibeditclick");
        }
    }

    /**
     * 打开内部浏览器
     */
    public static void openWebView(Context context,String url,String title){
        Intent intent = new Intent(context, BiWebViewActivity.class);
        intent.putExtra("url",url);

        // A null title falls back to "详情", the same default handleUrlAction passes.
        if(title != null)
            intent.putExtra("title",title);
        else
            intent.putExtra("title","详情");

        context.startActivity(intent);
    }

    /**
     * 打开某个用户的发表列表
     */
    public static void openUserMomentList(Context context,long userId){
        // Only the user id is sent; no "auto_info" extra is set, unlike
        // openUserMomentListWithUser.
        Intent intent = new Intent();
        intent.putExtra("user_id",userId);
        intent.setClass(context, UserMomentListActivity.class);

        context.startActivity(intent);
    }

    /**
     * 打开某个用户的发表列表
     */
    public static void openUserMomentListWithAuthor(Context context, DraftAuthorInfo authorInfo,long userId){
        // Copies five fields from the author info into a new UserBase; a null author gives a null
        // "auto_info" extra.
        UserBase userBase = null;
        if(authorInfo != null) {
            userBase = new UserBase();
            userBase.iLikeNum = authorInfo.iLikeNum;
            userBase.sNickname = authorInfo.sNickname;
            userBase.sIcon = authorInfo.sIcon;
            userBase.eGender = authorInfo.eGender;
            userBase.sTitleUrl = authorInfo.sTitleUrl;
        }

        openUserMomentListWithUser(context,userBase,userId);
    }

    /**
     * 打开某个用户的发表列表
     */
    public static void openUserMomentListWithUser(Context context, UserBase userBase,long userId){
        Intent intent = new Intent(context, UserMomentListActivity.class);
        intent.putExtra("user_id",userId);
        intent.putExtra("auto_info",userBase);

        context.startActivity(intent);
    }

    /**
     * 打开制品详情
     * @param draftId 制品id
     */
    public static void openDraftDetailById(Context context,long draftId) {
        // Opens by id only: null draft, request type 0, comment id 0 and no comment dialog.
        openDraftDetailFull(context,null,draftId, 0,0L,false);
    }

    /**
     * 打开制品详情
     * @param draft 制品信息
     */
    public static void openDraftDetail(Context context,Draft draft) {
        openDraftDetailWithComment(context,draft,false);
    }

    /**
     * 打开制品详情
     * @param draft 制品信息
     * @param isComment 是否直接打开评论对话框
     */
    public static void openDraftDetailWithComment(Context context,Draft draft,boolean isComment) {
        openDraftDetailWithRequest(context,draft,0,0L,isComment);
    }

    /**
     * 打开制品详情
     * @param reqType 请求类型
     * @param commentId 评论ID
     */
    public static void openDraftDetailWithRequest(Context context,Draft draft,int reqType,long commentId,boolean isComment){
        // The id is taken from the draft, or 0 when the draft is null.
        openDraftDetailFull(context,draft, draft == null ? 0 : draft.lDraftId,reqType,commentId,isComment);
    }

    /**
     * Each draft-detail helper ends here, so the keys draft, draft_id, comment, comment_id and
     * draft_detail_req_type are set in one place.
     */
    public static void openDraftDetailFull(Context context,Draft draft,long draftId, int reqType,long commentId, boolean isComment) {
        Intent intent = new Intent();
        intent.putExtra("draft", draft);
        intent.putExtra("draft_id",draftId);
        intent.putExtra("comment",isComment);
        intent.putExtra("comment_id",commentId);
        intent.putExtra("draft_detail_req_type",reqType);
        intent.setClass(context, DraftDetailActivity.class);

        context.startActivity(intent);
    }

    /**
     * Started for a result, so requestCode comes back to the calling activity's onActivityResult.
     */
    public static void openMaterialPreview(Activity activity,ArrayList<PhotoSubDetailUnit> gallery,int index,MorePreviewData data,String step,int requestCode) {
        Intent intent = new Intent(activity, MaterialPreviewActivity.class);
        intent.putExtra("ext_unit_data",gallery);
        intent.putExtra("ext_unit_position",index);
        intent.putExtra("ext_more_preview_data",data);
        intent.putExtra("ext_image_progress",step);

        activity.startActivityForResult(intent,requestCode);
    }

    public static void openTopic(Context context,DraftBarInfo barInfo,int barId){
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("barid",barId);
        intent.putExtra("bar_info",barInfo);

        context.startActivity(intent);
    }

    public static void openSubmission(Activity activity, String defaultTitle, String defaultContent, int showRule,int draftBarId){
        // Delegates with a null picture list.
        openSubmissionWithPics(activity,defaultTitle,defaultContent,showRule,draftBarId,null);
    }

    public static void openSubmissionWithPics(Activity activity, String defaultTitle, String defaultContent, int showRule, int draftBarId, ArrayList<String> pics){
        Intent intent = new Intent(activity, SubmissionActivity.class);
        intent.putExtra("title",defaultTitle);
        intent.putExtra("description",defaultContent);
        intent.putExtra("show_rule",showRule);
        intent.putExtra("draft_bar_id",draftBarId);
        // pics may be null and is stored under "extra_pic_list" as given.
        intent.putExtra("extra_pic_list",pics);

        activity.startActivity(intent);
    }

    /**
     * 打开某个用户的关注/粉丝列表
     */
    public static void openUserRelationList(Activity activity,long userId,String userNickName,int relationType,int requestCode){
        // Also started for a result with the caller's requestCode.
        Intent intent = new Intent(activity, UserRelationListActivity.class);
        intent.putExtra("extra_relation_type",relationType);
        intent.putExtra("user_id",userId);
        intent.putExtra("extra_user_nickname",userNickName);

        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * 打开图片编辑器
     * @param item 原图信息
     * @param listId 原图分类ID
     */
    public static void openDouTuEdit(Context context,DouTuHotImg item,String listId){
        // item may be null, as in the dtMakeEmoji route, where only the list id is sent.
        Intent intent = new Intent(context, DouTuEditActivity.class);
        intent.putExtra("extra_doutu_img",item);
        intent.putExtra("extra_doutu_list_id",listId);

        context.startActivity(intent);
    }
}
