/*
 * When the fragment's own preview view is clicked, opens its current previewUrl in the viewer;
 * clicks from any other view are ignored.
 */
package com.duowan.bi.tool;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {
    final MaterialEditFragment fragment;

    PreviewClickListener(MaterialEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.previewView) {
            fragment.openPreview(fragment.previewUrl);
        }
    }

}
