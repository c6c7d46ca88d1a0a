/*
 * Shows a one-item menu on a long press and deletes the session when that item is chosen. The
 * session index, already adjusted for header views, is kept in position between the long press and
 * the dialog click.
 */
package com.duowan.bi.custom;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a session opens its menu; "删除私信" deletes it.
 */
class SessionLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
    final UserDirectMsgFragment fragment;
    int position;

    SessionLongClickListener(UserDirectMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.position = position - fragment.listView.getHeaderViewsCount();
        new AlertDialog.Builder(fragment.getActivity())
                .setItems(new String[]{"删除私信"}, this)
                .show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A long press on a header gives a negative index, which deletes nothing.
        if (position >= 0) {
            fragment.deleteSession(position);
        }
    }
}
