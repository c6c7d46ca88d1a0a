/*
 * Opens the conversation of the tapped session. The list position is shifted by the header count,
 * so with one header a tap at position 1 opens session 0.
 */
package com.duowan.bi.custom;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a session opens its conversation.
 */
class SessionClickListener implements AdapterView.OnItemClickListener {
    final UserDirectMsgFragment fragment;

    SessionClickListener(UserDirectMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openChat(position - fragment.listView.getHeaderViewsCount());
    }
}
