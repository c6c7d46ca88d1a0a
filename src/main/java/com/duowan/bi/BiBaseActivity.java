/*
 * Runs each screen's setup in a fixed order. onCreate calls initLayout; a false return finishes
 * the screen, and a true return is followed by initData and then initListeners. initLayout falls
 * back to initView and initListeners to initListener, so a subclass may override either name.
 * setContentView puts the layout under a title bar, whose buttons reach onReturnClick,
 * onRightTextClick or onClickRightImage through TitleBarClickListener. Requests are tagged with
 * the screen, and the destroyed flag feeds isActivityInvalid for late callbacks.
 */
package com.duowan.bi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.bi.net.ApiClient;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.view.LoadingOverlay;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupClient;
import com.ixtebex.lang.wup.WupProtocol;

/**
 * Base of the app's screens: builds the screen through initLayout, initData and initListeners,
 * wraps the content under a title bar (return button, title, right text or image), shows the
 * loading overlay and runs requests tagged with the screen so they are cancelled with it.
 */
public class BiBaseActivity extends FragmentActivity implements View.OnClickListener {
    private LoadingOverlay loadingOverlay;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImageView;
    /**
     * Set only in onDestroy.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData and initListeners run only after a successful initLayout, so they may rely on
        // its views.
        if (!initLayout()) {
            finish();
            return;
        }
        initData();
        initListeners();
    }

    /**
     * Sets the content and finds its views; false closes the screen.
     */
    public boolean initLayout() {
        // initView returns false unless overridden, so a screen that overrides neither method
        // closes at once.
        return initView();
    }

    public boolean initView() {
        return false;
    }

    public void initData() {
    }

    public void initListeners() {
        initListener();
    }

    public void initListener() {
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every plain setContentView call gets the title bar; BiMainActivity avoids it by calling
        // applyContentViewRes with false.
        applyContentViewRes(layoutResID, true);
    }

    /**
     * Sets the layout as the content, under the title bar when withTitleBar is true.
     */
    public void applyContentViewRes(int layoutResID, boolean withTitleBar) {
        if (!withTitleBar) {
            // On this path the title and right-side views stay null; setActionBarTitle,
            // showRightText and showRightImage test for that.
            super.setContentView(layoutResID);
            return;
        }
        View root = LayoutInflater.from(this).inflate(R.layout.bi_title_bar_activity, null);
        FrameLayout content = (FrameLayout) root.findViewById(R.id.bi_content_layout);
        // attachToRoot is true, so the screen's layout takes the content frame's layout params.
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        super.setContentView(root);
        titleView = (TextView) root.findViewById(R.id.bi_title_tv);
        rightTextView = (TextView) root.findViewById(R.id.bi_right_tv);
        rightImageView = (ImageView) root.findViewById(R.id.bi_right_iv);
        // The title bar has its own listener: screens override onClick for their own views.
        View.OnClickListener titleBarListener = new TitleBarClickListener(this);
        root.findViewById(R.id.bi_return_iv).setOnClickListener(titleBarListener);
        rightTextView.setOnClickListener(titleBarListener);
        rightImageView.setOnClickListener(titleBarListener);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The caller's target type decides the cast; a wrong type fails with ClassCastException at
        // the assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Screens pass clicks they don't handle to super.onClick, and this switch then handles the
        // title-bar ids.
        int id = v.getId();
        if (id == R.id.bi_return_iv) {
            onReturnClick();
        } else if (id == R.id.bi_right_tv) {
            onRightTextClick();
        } else if (id == R.id.bi_right_iv) {
            onClickRightImage(v);
        }
    }

    protected void onReturnClick() {
        onBackPressed();
    }

    public void onRightTextClick() {
        onClickRightText();
    }

    public void onClickRightText() {
    }

    public void onClickRightImage(View view) {
    }

    public void setActionBarTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        // setTitle also sets the window title, so the title is set with or without the title bar.
        setTitle(title);
    }

    public void showRightText(String text) {
        if (rightTextView != null) {
            rightTextView.setText(text);
            rightTextView.setVisibility(View.VISIBLE);
        }
    }

    public void showRightImage(int resId) {
        if (rightImageView != null) {
            rightImageView.setImageResource(resId);
            rightImageView.setVisibility(View.VISIBLE);
        }
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public void showLoading() {
        // The overlay is made on first use; dismissLoading does nothing if it was never made.
        getLoadingOverlay().show();
    }

    public void showLoading(String message) {
        getLoadingOverlay().showMessage(message);
    }

    public void dismissLoading() {
        if (loadingOverlay != null) {
            loadingOverlay.hide();
        }
    }

    /**
     * hideLoading and finishLoading are other names for dismissLoading.
     */
    public void hideLoading() {
        dismissLoading();
    }

    public void finishLoading() {
        dismissLoading();
    }

    private LoadingOverlay getLoadingOverlay() {
        if (loadingOverlay == null) {
            loadingOverlay = new LoadingOverlay(this);
        }
        return loadingOverlay;
    }

    /**
     * True once the screen is finishing or destroyed, when a late response must not touch it.
     */
    public boolean isActivityInvalid() {
        // destroyed covers the time after onDestroy; isFinishing covers the time between finish()
        // and destruction.
        return destroyed || isFinishing();
    }

    public void fetchData(com.duowan.bi.net.ResponseCallback callback, CachePolicy policy, ApiProtocol... protocols) {
        // Each ApiProtocol is its own request, so the callback can run once per protocol.
        for (ApiProtocol protocol : protocols) {
            ApiClient.newRequest(this, protocol).enqueue(policy, callback);
        }
    }

    public void fetchData(ResponseCallback callback, CachePolicy policy, WupProtocol<?>... protocols) {
        WupClient.newRequest(this, protocols).execute(policy, callback);
    }

    public void fetchData(ResponseCallback callback, WupProtocol<?>... protocols) {
        // With no policy given, the request goes to the network only.
        fetchData(callback, CachePolicy.ONLY_NET, protocols);
    }

    public void fetchDataWithPolicy(com.duowan.bi.net.ResponseCallback callback, CachePolicy policy, ApiProtocol... protocols) {
        fetchData(callback, policy, protocols);
    }

    public void fetchDataWithPolicy(ResponseCallback callback, CachePolicy policy, WupProtocol<?>... protocols) {
        fetchData(callback, policy, protocols);
    }

    @Override
    protected void onDestroy() {
        // The flag is set first, so any callback that runs later sees isActivityInvalid as true.
        destroyed = true;
        WupClient.cancel(this);
        if (loadingOverlay != null) {
            loadingOverlay.remove();
        }
        super.onDestroy();
    }
}
