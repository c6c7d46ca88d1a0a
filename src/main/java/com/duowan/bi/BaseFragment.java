/*
 * Builds a fragment's view once and routes loading and requests through the host. onCreateView
 * runs createView, initViews and initData only the first time, then returns the kept view. The
 * loading calls reach the host only when it is a BiBaseActivity. The two fetchData overloads tag
 * requests with this fragment, and onDestroy cancels the WupClient ones.
 */
package com.duowan.bi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.bi.net.ApiClient;
import com.duowan.bi.net.ApiProtocol;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupClient;
import com.ixtebex.lang.wup.WupProtocol;

/**
 * Base of the app's fragments: the view comes from createView, then initViews and initData run;
 * loading is shown on the hosting screen and requests are tagged with the fragment.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    protected abstract View createView(LayoutInflater inflater);

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is asked for again, the kept rootView comes back, and createView,
        // initViews and initData do not run a second time.
        if (rootView == null) {
            rootView = createView(inflater);
            initViews();
            initData();
        }
        return rootView;
    }

    public void showLoading() {
        // When the fragment is detached, or its host is not a BiBaseActivity, nothing is shown.
        if (getActivity() instanceof BiBaseActivity) {
            ((BiBaseActivity) getActivity()).showLoading();
        }
    }

    public void showLoading(String message) {
        if (getActivity() instanceof BiBaseActivity) {
            ((BiBaseActivity) getActivity()).showLoading(message);
        }
    }

    public void dismissLoading() {
        if (getActivity() instanceof BiBaseActivity) {
            ((BiBaseActivity) getActivity()).dismissLoading();
        }
    }

    public void fetchData(com.duowan.bi.net.ResponseCallback callback, CachePolicy policy, ApiProtocol... protocols) {
        // Each ApiProtocol is its own request sharing one callback, so the callback can run once
        // per protocol.
        for (ApiProtocol protocol : protocols) {
            ApiClient.newRequest(this, protocol).enqueue(policy, callback);
        }
    }

    public void fetchData(ResponseCallback callback, CachePolicy policy, WupProtocol<?>... protocols) {
        // All Wup protocols travel in one request under one callback.
        WupClient.newRequest(this, protocols).execute(policy, callback);
    }

    @Override
    public void onDestroy() {
        // Cancels the WupClient requests tagged with this fragment before the base teardown.
        WupClient.cancel(this);
        super.onDestroy();
    }
}
