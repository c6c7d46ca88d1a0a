/*
 * Runs once per process before any screen opens. It keeps static references to the application and
 * to a main-looper Handler for code that has no activity. onCreate first sets up the context
 * holders, preferences, toasts and the user session. It then starts Fresco, AccountManager and
 * WupClient's server addresses.
 */
package com.duowan.bi;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.utils.AppContextUtils;
import com.duowan.bi.utils.PrefsUtils;
import com.duowan.bi.wup.address.WupAddressProvider;
import com.duowan.bi.view.ToastHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.ixtebex.lang.AppContext;
import com.ixtebex.lang.wup.WupClient;

/**
 * The application: holds the main-thread handler and starts the shared services (image loading,
 * account, network) before any screen opens.
 */
public class BiApplication extends Application {
    /**
     * Set in onCreate; null before that runs.
     */
    private static BiApplication instance;
    private static Handler mainHandler;

    public static BiApplication getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A Handler on the main looper lets background code post work to the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        AppContext.init(this);
        AppContextUtils.init(this);
        PrefsUtils.init(this);
        ToastHelper.init(this);
        UserSession.init(this);
        // Images are held in Java-heap buffers: Fresco's native memory needs its native library.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        AccountManager.init(this);
        // WupClient gets its server addresses from WupAddressProvider before any screen can make a
        // request.
        WupClient.setServerConfig(new WupAddressProvider());
    }
}
