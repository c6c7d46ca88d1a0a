/*
 * Shows the content-area error placeholder by inflating bi_error_refresh_layout into itself. It
 * fills its parent, stacks its content vertically and centers it, and each of its constructors
 * runs the same setup.
 */
package com.duowan.bi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.duowan.bi.R;

/**
 * 功能描述：内容区加载失败的错误占位View
 */
public class BiContentErrorRefreshView extends LinearLayout {
    public BiContentErrorRefreshView(Context context) {
        super(context);
        initView(context);
    }

    public BiContentErrorRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BiContentErrorRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // With attachToRoot true, the inflated views become direct children of this layout.
        LayoutInflater.from(context).inflate(R.layout.bi_error_refresh_layout,this,true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * The listener goes on the whole view, so a tap anywhere on the placeholder triggers it.
     */
    public void setOnClickRefreshListener(View.OnClickListener onClickRefreshListener){
        setOnClickListener(onClickRefreshListener);
    }
}
