/*
 * Runs initData once per created view, only when the view exists and the fragment is visible to
 * the user, whichever happens last. onCreateView sets viewCreated and setUserVisibleHint records
 * visibility; both call tryLoadData. tryLoadData clears viewCreated before initData, so later
 * calls don't repeat the load. If onCreateView runs again, it reuses the cached rootView and does
 * not set viewCreated, so no new load happens.
 */
package com.duowan.bi.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.bi.BaseFragment;

import java.lang.reflect.Field;

/**
 * 使用懒加载的Fragment
 */

public abstract class BaseLazyFragment extends BaseFragment {

    // 界面是否已创建完成
    private boolean viewCreated = false;

    // 是否对用户可见
    private boolean userVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built and initViews runs only on the first call; later calls return the
        // same rootView.
        if (this.rootView == null) {
            viewCreated = true;
            this.rootView = createView(inflater);

            initViews();
        }

        tryLoadData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = getUserVisibleHint();
        if (userVisible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    private boolean isUserVisible() {
        return userVisible;
    }

    // 当fragment从可见状态转变成非可见状态时调用。
    protected void onInvisible() {
    }

    // 当fragment可见时调用
    private void onVisible() {
        tryLoadData();
    }

    /**
     * Example: with the hint set true before the view exists, this call does nothing; onCreateView
     * then sets viewCreated, and its own call loads the data once.
     */
    private void tryLoadData() {
        if (isUserVisible() && viewCreated) {
            viewCreated = false;
            initData();
        }
    }


    // 通过反射清空 mChildFragmentManager
    @Override
    public void onDetach() {
        // On detach, clears the support Fragment's private mChildFragmentManager field by
        // reflection; if the field is missing or inaccessible, the exception is ignored and
        // nothing changes.
        super.onDetach();
        Field childFragmentManager = null;
        try {
            childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }

}
