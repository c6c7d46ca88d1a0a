/*
 * Item click handler for RadioDialog. It dismisses the dialog first, then, if a listener is set,
 * passes it the ActionItem at the clicked position and the stored extra.
 */
package com.duowan.bi.view;

import android.view.View;
import android.widget.AdapterView;

class RadioDialogItemClickListener implements AdapterView.OnItemClickListener {
    final RadioDialog dialog;

    RadioDialogItemClickListener(RadioDialog radioDialog) {
        dialog = radioDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        if (dialog.itemClickListener != null) {
            dialog.itemClickListener.onItemSelected(dialog, dialog.items.get(position), dialog.extra);
        }
    }
}
