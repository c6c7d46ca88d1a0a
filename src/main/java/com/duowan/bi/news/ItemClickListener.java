/*
 * Opens one news row's url through the app's URL navigator when the row is clicked, using the
 * adapter's activity as the context.
 */
package com.duowan.bi.news;

import android.view.View;

import com.duowan.bi.entity.NewsItem;
import com.duowan.bi.utils.UrlNavigator;

class ItemClickListener implements View.OnClickListener {
    final NewsListAdapter adapter;
    final NewsItem item;
    ItemClickListener(NewsListAdapter adapter, NewsItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        UrlNavigator.openUrl(adapter.activity, item.url);
    }
}
