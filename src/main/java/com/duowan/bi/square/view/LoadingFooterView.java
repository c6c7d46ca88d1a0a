/*
 * List footer that shows the list's data-loading state: loading, no more data, hidden, or an error
 * message. Each state sets the footer's own visibility, the text and the progress bar together.
 * isLoading reads the state back from those visibilities. Only the error state is clickable.
 */
package com.duowan.bi.square.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.biger.BiBaseListView;

public class LoadingFooterView extends LinearLayout implements BiBaseListView.DataLoadDisplayer {

    private TextView loadingText;
    private View loadingBar;
    private View.OnClickListener errorClickListener;

    public LoadingFooterView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this layout as its parent, so loadingText and loadingBar are children of
        // the footer itself.
        View container = LayoutInflater.from(context).inflate(com.duowan.bi.R.layout.bi_pinned_listview_footer_item, this);
        loadingText = (TextView) container.findViewById(com.duowan.bi.R.id.loading_text);
        loadingBar = container.findViewById(com.duowan.bi.R.id.loading_bar);
    }

    @Override
    public void showLoading() {
        // Clears any error click listener so taps while loading don't fire it.
        setOnClickListener(null);
        setVisibility(VISIBLE);
        loadingText.setText("加载中...");
        loadingBar.setVisibility(VISIBLE);
    }

    @Override
    public void showNoMore() {
        setOnClickListener(null);
        setVisibility(VISIBLE);
        loadingText.setText("没有了");
        loadingBar.setVisibility(GONE);
    }

    @Override
    public void hide() {
        setOnClickListener(null);
        setVisibility(GONE);
        // Resets to the loading look while hidden, so a later plain setVisibility would show the
        // loading state.
        loadingText.setText("加载中...");
        loadingBar.setVisibility(VISIBLE);
    }

    @Override
    public void showError(String text) {
        // The listener is read at call time, so setErrorClickListener must come before showError
        // to take effect.
        setOnClickListener(errorClickListener);
        setVisibility(VISIBLE);
        loadingText.setText(text);
        loadingBar.setVisibility(GONE);
    }

    public boolean isLoading() {
        // True only after showLoading; hide also leaves the bar visible but the footer GONE.
        return getVisibility() == VISIBLE && loadingBar.getVisibility() == VISIBLE;
    }

    public void setErrorClickListener(OnClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }
}
