/*
 * Fills the fragment's form layout with the material's form items, id and submit name, reached
 * through the listener's fragment; a null or empty form list leaves the form as it is.
 */
package com.duowan.bi.tool;

import com.duowan.bi.entity.FormItem;

import java.util.List;

class FormShowRunnable implements Runnable {
    final PreviewImageListener listener;

    FormShowRunnable(PreviewImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        List<FormItem> formItems = listener.fragment.material.bi_form;
        if (formItems != null && formItems.size() > 0) {
            listener.fragment.formLayout.fillForm(listener.fragment.material.bi_id, formItems, listener.fragment.material.bi_submit_name);
        }
    }
}
