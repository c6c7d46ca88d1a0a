/*
 * Applies a choice from a string radio dialog to one form field. The chosen label is shown in
 * textView, and its mapped key is reported to the layout's selectChooseListener when both exist.
 * The custom-input area is then shown or hidden. The dialog's list and options are read at the
 * same index, so they must stay aligned.
 */
package com.duowan.bi.tool.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.bi.view.StringRadioDialog;

import java.util.HashMap;
import java.util.List;

/**
     * 选择返回文字列表监听
     *
     */
    class OptionSelectListener implements StringRadioDialog.StringRadioListener {
        final MaterialFormLayout layout;
        /**
         * Option names parallel to the dialog's display list; index which is read from both.
         */
        final List options;
        final TextView textView;
        /**
         * Maps a displayed label to the key reported to the listener; a label with no entry or an
         * empty key is not reported.
         */
        final HashMap valueMap;
        final View customView;
        final EditText customEditText;

        OptionSelectListener(MaterialFormLayout layout, List options, TextView textView, HashMap valueMap, View customView, EditText customEditText) {
            this.layout = layout;
            this.options = options;
            this.textView = textView;
            this.valueMap = valueMap;
            this.customView = customView;
            this.customEditText = customEditText;
        }

        @Override
        public void onItemSelected(StringRadioDialog dialog, int which, List<String> selectList) {
            String selectStr = selectList.get(which);
            String selectOpName = (String) options.get(which);
            textView.setText(selectStr);

            // 反馈结果
            String key = (String) valueMap.get(selectStr);
            if (null != layout.selectChooseListener && !TextUtils.isEmpty(key)) {
                layout.selectChooseListener.onChoose(key);
            }

            // 是否自定义
            if ("自定义文字".equals(selectOpName) || "自定义".equals(selectOpName) ) {
                customView.setVisibility(View.VISIBLE);
                customEditText.setText("");
            } else {
                customView.setVisibility(View.GONE);
                customEditText.setText(selectOpName);
            }
        }
    }
