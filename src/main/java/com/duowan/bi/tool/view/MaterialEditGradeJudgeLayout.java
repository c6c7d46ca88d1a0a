/*
 * A comment-style banner built on MaterialCommentLayout that tells the user which title a material
 * needs. The constructor routes clicks on the close and action views to this class, and
 * setGradeUpgradeDesc renders a coloured HTML message.
 */
package com.duowan.bi.tool.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.duowan.bi.square.UserLevelActivity;
import com.duowan.bi.view.MaterialCommentLayout;

public class MaterialEditGradeJudgeLayout extends MaterialCommentLayout implements View.OnClickListener {

    public MaterialEditGradeJudgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeView.setOnClickListener(this);
        actionTextView.setOnClickListener(this);
        actionTextView.setText("查看升级攻略>>");
        contentTextView.setLineSpacing(0, 1.15f);
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.3f);
    }

    public void setGradeUpgradeDesc(String title) {
        // Without this, string concatenation would insert the literal text "null" into the
        // message.
        if (title == null) {
            title = "";
        }

        String text = "<font color='#999999'>称号达到</font><font color='#ffcc00'>“" + title + "”</font> <font color='#999999'>才能使用该素材哦！<br>努力升级吧！</font>";
        contentTextView.setText(Html.fromHtml(text));
    }

    @Override
    public void onClick(View v) {
        // Only the action text opens UserLevelActivity.
        if (actionTextView == v) { // 查看攻略
            getContext().startActivity(new Intent(getContext(), UserLevelActivity.class));
        }

        // Any click, whether on the close view or the action view, hides the banner.
        setVisibility(GONE);
    }
}
