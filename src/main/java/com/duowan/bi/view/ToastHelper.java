/*
 * Shows toasts from any thread through two reused Toast instances: a plain-text toast and a custom
 * icon-and-text toast. init must run first with the Application; it stores the Application and a
 * main-looper Handler, and until then every show path throws a RuntimeException. Public calls made
 * off the main thread are posted there through the small task classes. Each show then cancels the
 * current toast, updates its text or view, and posts the actual show so that it runs after the
 * cancel.
 */
package com.duowan.bi.view;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.bi.R;

public class ToastHelper {
    private static Application application;

    private static Handler handler;

    private static TextView textView;
    private static ImageView iconView;

    static Toast customToast;

    static Toast plainToast;

    public static void init(Application context) {
        // Only the first init takes effect; later calls, even with another Application, are
        // ignored.
        if (application == null) {
            application = context;
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * 显示文字Toast
     * @param text  文本内容
     * @param duration 显示时长
     */
    static void showToast(CharSequence text, int duration) {
        checkInitialized();
        if (plainToast == null) {
            // Created on first use and reused afterwards, so a new message replaces the visible
            // one.
            plainToast = Toast.makeText(application, text, duration);
        }
        // Cancelling before the update lets the new text take over; the show itself is posted to
        // run later on the main thread.
        plainToast.cancel();
        plainToast.setText(text);
        plainToast.setDuration(duration);
        handler.post(new ShowPlainToastTask());
    }

    /**
     * 显示带{@link Gravity#LEFT}方向文字的图文Toast
     * @param text  文本内容
     * @param duration 显示时长
     */
    static void showToastWithDuration(CharSequence text, int imageRes, int duration) {
        showCustomToast(text, imageRes, duration, Gravity.LEFT);
    }

    private static void showCustomToast(CharSequence text, int imageRes, int duration, int gravity) {
        checkInitialized();
        if (customToast == null) {
            customToast = new Toast(application);
            // Inflated with no parent because the toast owns the view; iconView and textView keep
            // references so later calls only update them.
            View view = LayoutInflater.from(application).inflate(R.layout.bi_toast_layout, null);
            iconView = (ImageView) view.findViewById(R.id.toast_icon);
            textView = (TextView) view.findViewById(R.id.toast_text);
            customToast.setView(view);
            // 注意！此处并未设置自定义Toast的显示时长
            customToast.setGravity(Gravity.CENTER, 0, 10);
        }
        customToast.cancel();
        // Padding is reapplied on each call: 7.5 dp left and right and 15 dp top and bottom,
        // converted to pixels for the current density.
        int horizontalPadding = (int)DensityUtils.dpToPx(application, 7.5f);
        int verticalPadding = (int)DensityUtils.dpToPx(application, 15f);
        customToast.getView().setPadding(horizontalPadding, verticalPadding,
                horizontalPadding, verticalPadding);
        iconView.setImageResource(imageRes);
        textView.setText(text);
        textView.setGravity(gravity);
        // 设置Toast显示时长
        customToast.setDuration(duration);
        handler.post(new ShowCustomToastTask());
    }

    private static void postToastWithGravity(CharSequence text, int imageRes, int duration) {
        // On the main thread the toast is shown directly; on any other thread the call goes
        // through the handler, which only exists after init.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showToastWithDuration(text, imageRes, duration);
        } else {
            handler.post(new ShowToastWithGravityTask(text, imageRes, duration));
        }
    }

    private static void postToast(CharSequence text, int duration) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showToast(text, duration);
        } else {
            handler.post(new ShowToastTask(text, duration));
        }
    }

    /**
     * 显示错误Toast
     */
    public static void showErrorRes(int errorStrRes) {
        checkInitialized();
        postToastWithGravity(application.getResources().getString(errorStrRes),
                R.drawable.bi_toast_error_face, Toast.LENGTH_SHORT);
    }

    /**
     * 显示错误Toast
     */
    public static void showError(CharSequence error) {
        postToastWithGravity(error, R.drawable.bi_toast_error_face, Toast.LENGTH_SHORT);
    }

    /**
     * 显示成功Toast
     */
    public static void showSuccess(CharSequence info) {
        postToastWithGravity(info, R.drawable.bi_toast_success_face, Toast.LENGTH_SHORT);
    }

    /**
     * 显示普通Toast
     */
    public static void showInfo(CharSequence info) {
        postToast(info, Toast.LENGTH_SHORT);
    }

    private static void checkInitialized() {
        if (application == null) {
            throw new RuntimeException("BoxToast未初始化");
        }
    }

    /**
     * Public entry point that lets callers choose the text gravity; the cast selects the private
     * CharSequence overload rather than calling this method again.
     */
    public static void showCustomToast(String text, int imageRes, int duration, int gravity) {
        showCustomToast((CharSequence) text, imageRes, duration, gravity);
    }
}
