package com.duowan.bi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.net.Address.ServerSetting;
import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.UserProfile;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server once, points the app's server setting at it, launches screens and
 * waits for the answers that come back on the main thread.
 */
public final class AppTestSupport {
    private static StubServer server;
    private static Application startedApp;

    private AppTestSupport() {
    }

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            // Started once per JVM and reused by every test.
            server = new StubServer(0).start();
        }
        Context context = RuntimeEnvironment.getApplication();
        // Written on every call, because each test's application starts with fresh preferences;
        // commit writes at once, before any screen reads it.
        context.getSharedPreferences(ServerSetting.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ServerSetting.KEY, server.address()).commit();
        // As on a device: external storage is mounted and has its camera folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Created here so code writing under DCIM finds the folder in a fresh test environment.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        startFreshProcess();
        return server;
    }

    /**
     * Each test is a new start of the app, but the JVM keeps the statics that the app sets up
     * once per process (the signed-in profile, the QQ/WeChat handles, the toast host, the event
     * bus that earlier tests' screens are still registered on): they are
     * set up again from this test's application, as a new process would.
     */
    private static void startFreshProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same application means this test already reset the statics; resetting again would
        // drop what the test built, such as a login.
        if (app == startedApp) {
            return;
        }
        startedApp = app;
        // Each field or flag is cleared before its init, so init sets it from this application and
        // not the previous test's.
        setStatic(UserSession.class, "prefs", null);
        setStatic(UserSession.class, "cachedProfile", null);
        UserSession.init(app);
        setStatic(AccountManager.class, "initialized", false);
        AccountManager.init(app);
        setStatic(ToastHelper.class, "application", null);
        setStatic(ToastHelper.class, "customToast", null);
        setStatic(ToastHelper.class, "plainToast", null);
        ToastHelper.init(app);
        // With defaultInstance null, EventBus.getDefault builds a new bus, dropping registrations
        // left by earlier tests' screens.
        setStatic(EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // The fields are private; a renamed field fails here with NoSuchFieldException.
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Signs in as the QQ account openId the way a user does: the QQ stand-in is set to that
     * account, the app's LoginActivity is opened from the given screen and its QQ button pressed;
     * returns once the app has its profile from the server and has closed the login screen.
     */
    public static UserProfile login(Activity from, String openId) throws Exception {
        server();
        // Selects the account the QQ login returns for this test.
        System.setProperty(Tencent.ACCOUNT_PROPERTY, openId);
        from.startActivity(new Intent(from, LoginActivity.class));
        // Under Robolectric startActivity only records the intent; the screen is built from that
        // recorded intent, so the real launch intent is used.
        Intent intent = shadowOf(from).getNextStartedActivity();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(R.id.qq_login_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The login screen finishes once the profile has arrived.
                return login.isFinishing();
            }
        });
        // Finishing alone does not prove success; a screen that closed without a session still
        // fails the test.
        if (!UserSession.isLogined()) {
            throw new AssertionError("login did not complete");
        }
        return UserSession.getProfile();
    }

    /** Starts the app from its launcher activity, as the system does. */
    public static Activity launch() throws Exception {
        server();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Takes the launcher class from the package's launch intent, so the test follows any
        // change of launcher activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, or fails after thirty seconds (a slow machine). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Thirty seconds, measured on the wall clock rather than the looper's.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Runs tasks posted to the main thread, where the server's answers are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Lets background threads post their answers before the looper is run again.
            Thread.sleep(20);
        }
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<String>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
