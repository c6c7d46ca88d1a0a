/*
 * Static helpers for app storage folders, a version and channel tag, count formatting, and Fresco
 * disk-cache lookups. getAppDir picks external storage when it is mounted and the internal cache
 * dir otherwise. It creates a "bi" root with images, data and tmp subfolders on each call, and
 * getCacheDir builds on it. getAppVersionTag caches its result in a public static field, and
 * buildUserId stamps that tag and session user data into a UserId. The image helpers resolve a URL
 * to Fresco's main disk-cache file, and on a miss evict the URL and reload it through a view.
 */
package com.duowan.bi.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.duowan.bi.BiApplication;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.wup.ZB.UserId;
import com.duowan.bi.wup.ZB.UserProfile;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ixtebex.lang.AppContext;

import java.io.File;

public class CommonUtils {

    /**
     * Each constant carries its subfolder name under the app root; getCacheDir maps ROOT to the
     * root itself rather than to a subfolder.
     */
    public enum CacheFileType {
        ROOT("bi"), DATA("data"), IMAGE("images"), TMP("tmp"),THUMBNAIL("thumbnail"),VIDEO("Video"),DOUTU("装B神器_制作表情");

        private String dirName = null;

        CacheFileType(String dirName) {
            this.dirName = dirName;
        }

        public String getDirName() {
            return dirName;
        }

        /**
         * Returns the folder name, which getAppDir uses when building subfolder paths.
         */
        @Override
        public String toString() {
            return dirName;
        }
    }

    public static PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            Application app = AppContext.getApplication();
            PackageManager pm = app.getPackageManager();
            String packageName = app.getPackageName();
            pi = pm.getPackageInfo(packageName, 0);
        }catch (Exception ex) {}
        return pi;
    }

    // 获取应用根目录，并创建images、data、tmp子目录
    public static File getAppDir(Context context) {
        File appHome = null;
        // Only the MEDIA_MOUNTED state selects external storage; any other state, read-only
        // included, falls back to the internal cache dir.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            appHome = new File(Environment.getExternalStorageDirectory(), "bi");
        } else {
            appHome = new File(context.getCacheDir(), "bi");
        }

        // Folders are created only when absent; existing ones are left unchanged.
        if (null != appHome && !appHome.exists()) {
            appHome.mkdirs();
        }

        File imageDirHome = new File(appHome, CacheFileType.IMAGE.toString());
        if (!imageDirHome.exists()) {
            imageDirHome.mkdirs();
        }

        File dataDirHome = new File(appHome, CacheFileType.DATA.toString());
        if (!dataDirHome.exists()) {
            dataDirHome.mkdirs();
        }

        File tmpDirHome = new File(appHome, CacheFileType.TMP.toString());
        if (!tmpDirHome.exists()) {
            tmpDirHome.mkdirs();
        }

        return appHome;
    }

    /**
     * 缓存目录
     */
    public static File getCacheDir(CacheFileType type) {
        // Goes through getAppDir, so the root and its three default subfolders are checked and
        // created on each call here too.
        File appHome = getAppDir(AppContext.getApplication());
        File retHome = null;
        if (null == appHome) {
            retHome = null;
        } else {
            // ROOT returns the "bi" folder itself; other types get a subfolder created on demand,
            // so VIDEO gives bi/Video.
            if (type == CacheFileType.ROOT) {
                retHome = appHome;
            } else {
                retHome = new File(appHome, type.getDirName());
                if (!retHome.exists()) {
                    retHome.mkdirs();
                }
            }
        }

        return retHome;
    }

    /**
     * Once set, including to "" after a failure, the value is returned without recomputing.
     */
    public static String cachedUserAgent;
    public static String getAppVersionTag() {

        if (null != cachedUserAgent) {
            return cachedUserAgent;
        }

        try {
            PackageInfo pi = getPackageInfo();
            StringBuilder sb = new StringBuilder();
            // With versionName 1.2.3 and versionCode 45 this gives "bi&1.2.3-45&adr", followed by
            // '&' and the channel when UMENG_CHANNEL is non-empty.
            sb.append("bi").append('&').append(pi.versionName).append('-')
                    .append(pi.versionCode);
            sb.append('&').append("adr");

            // Missing meta-data throws NullPointerException, which the catch turns into an empty
            // cached tag.
            String otherInfo = BiApplication.getInstance().getPackageManager()
                    .getApplicationInfo(BiApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            if (!TextUtils.isEmpty(otherInfo)) {
                sb.append('&').append(otherInfo);
            }

            cachedUserAgent = sb.toString();
        } catch (Exception e) {
            cachedUserAgent = "";
        }

        return cachedUserAgent;
    }

    public static UserId getUserId() {
        return buildUserId(false);
    }

    //获取版本号 + 用户信息
    public static UserId buildUserId(boolean withAccessToken) {
        UserId id = new UserId();

        //应用版本信息
        id.sVersion = getAppVersionTag();

        //用户信息
        UserProfile profile = UserSession.getProfile();
        if (profile != null && profile.tId != null) {
            id.lUid = profile.tId.lUid;
            id.sCredit = profile.tId.sCredit;            
            if (withAccessToken) {
                id.sAccessToken = profile.tId.sAccessToken;
            }
        }

        return id;
    }

    //转换数量，超过10000 以w表示
    public static String formatCount(int count) {
        String s;
        // 12345 gives 1.2345 and formats as "1.2w", while 9999 stays "9999"; String.format uses
        // the default locale, so the decimal separator can differ.
        if (count >= 10000) {
            s = String.format("%.1f", (float) count / 10000) + "w";
        } else {
            s = String.valueOf(count);
        }
        return s;
    }

    public static String formatCountCapped(int count, int cap) {
        String s;
        // Any count at or above cap shows "999+" whatever cap is; cap 1000 and count 1000 gives
        // "999+".
        if (count < cap) {
            s = String.valueOf(count);
        } else {
            s = "999+";
        }
        return s;
    }

    @Nullable
    public static File getCachedImageFile(String url) {
        // Builds the encoded cache key Fresco uses for this URL and looks it up in the main disk
        // cache; returns null when the URL is not cached there.
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        DefaultCacheKeyFactory cacheKeyFactory = DefaultCacheKeyFactory.getInstance();
        CacheKey cacheKey = cacheKeyFactory.getEncodedCacheKey(imageRequest, null);
        ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
        BinaryResource resource = factory.getMainFileCache().getResource(cacheKey);
        File resourceFile = null;
        if (resource != null) {
            resourceFile = ((FileBinaryResource) resource).getFile();
        }
        return resourceFile;
    }

    @Nullable
    public static File getCachedImageFileOrFetch(SimpleDraweeView draweeView, String url) {
        File cacheResourceFile = null;
        if (!TextUtils.isEmpty(url)) {
            cacheResourceFile = getCachedImageFile(url);
            // On a miss with a view present, the URL is evicted and reloaded into the view, then
            // looked up once more right away.
            if (cacheResourceFile == null && draweeView != null) {
                evictImageCache(draweeView, url);
                cacheResourceFile = getCachedImageFile(url);
            }
        }

        return cacheResourceFile;
    }

    /**
     * Clears the URL from Fresco's memory and disk caches, then loads it into the view again
     * through AppUtils.loadImage.
     */
    public static void evictImageCache(SimpleDraweeView draweeView, String url) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        Uri uri = Uri.parse(url);
        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);
        imagePipeline.evictFromCache(uri);
        AppUtils.loadImage(draweeView, url);
    }
}
