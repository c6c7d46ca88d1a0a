/*
 * Static holder for the application Context, plus small context helpers. init must run before
 * getAppContext or isPackageInstalled, otherwise getAppContext throws IllegalAccessError. The
 * current process name is looked up through ActivityManager and cached with double-checked
 * locking. A null lookup result is not cached, so later calls retry it.
 */
package com.duowan.bi.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.List;

/**
 * 全局应用Context上下文
 */
public class AppContextUtils {

    /**
     * volatile so that the double-checked locking in getProcessName publishes the name safely
     * across threads.
     */
    private static volatile String processName = null;
    private static final Object lock = new Object();

    /**
     * Holds getApplicationContext() of the argument, not the argument itself.
     */
    private static Context appContext = null;

    public static void init(Context context){
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext(){
        if(appContext == null)
            throw  new IllegalAccessError("application context is null !");
        return appContext;
    }

    public static String getProcessName(Context context){
        // Checked again inside the lock so that two threads racing on the first call run the
        // lookup only once.
        if(processName == null){
            synchronized (lock){
                if(processName == null)
                    processName = findCurrentProcessName(context);
            }
        }
        return processName;
    }

    private static String findCurrentProcessName(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mRunningProcessList = mActivityManager.getRunningAppProcesses();
        // A null or empty process list gives a null iterator, and the method returns null.
        Iterator<ActivityManager.RunningAppProcessInfo> mProcessIter = mRunningProcessList != null && mRunningProcessList.size() > 0? mRunningProcessList.iterator() : null;
        if(mProcessIter != null) {
            do {
                if(!mProcessIter.hasNext()) {
                    return null;
                }

                ActivityManager.RunningAppProcessInfo mProInfo = mProcessIter.next();
                // Returns the name of the entry whose pid equals this process; the loop returns
                // null once hasNext is false with no match.
                if(mProInfo != null && mProInfo.pid == android.os.Process.myPid()) {
                    return mProInfo.processName;
                }
            } while (true);
        } else {
            return null;
        }
    }

    /**
     * 检查指定包名对应的app是否已经安装
     */
    public static boolean isPackageInstalled(String packageName, int flags){
        // Starts true; only a null PackageInfo or a NameNotFoundException turns it false.
        boolean result = true;
        try{
            PackageInfo info = AppContextUtils.getAppContext().getPackageManager().getPackageInfo(packageName, flags);
            if (info == null) {
                result = false;
            }
        }catch (PackageManager.NameNotFoundException e){
            result = false;
        }
        return result;
    }

    /**
     * 通过上下文获取activity
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity)context;
        } else {
            // Unwraps ContextWrapper base contexts recursively until an Activity is found, so a
            // ContextThemeWrapper around an Activity yields that Activity; a non-wrapper,
            // non-Activity context yields null.
            return context instanceof ContextWrapper ? getActivity(((ContextWrapper)context).getBaseContext())  : null ;
        }
    }

}
