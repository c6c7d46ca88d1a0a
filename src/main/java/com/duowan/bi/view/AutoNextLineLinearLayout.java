/*
 * Lays children out left to right in rows, starting a new row when the next child plus a fixed
 * 10dp gap would reach the available width. onMeasure computes each child's box into childBounds,
 * keyed by the view, and sets its own height to the last child's bottom. onLayout only places
 * children at those saved boxes, so it depends on a measure pass having run first.
 */
package com.duowan.bi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.duowan.bi.R;
import com.duowan.bi.utils.DisplayUtils;

import java.util.Hashtable;

/**
 * 
 * 功能描述：自动换行的线性布局，自动增长行
 */

public class AutoNextLineLinearLayout extends LinearLayout{
	private Context context;

	/**
	 * Maps each child view to the box computed for it in the latest measure pass.
	 */
	private Hashtable childBounds = new Hashtable();
	private int left;
	private int right;
	private int top;
	private int bottom;

	/**
	 * Row spacing in dp; it stays 0 unless the styled attribute sets it.
	 */
	private int lineSpacing = 0;

	public AutoNextLineLinearLayout(Context context) {
		this(context, null);
	}

	public AutoNextLineLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(context,attrs);
	}

	/**
	 * This constructor reads no attributes, so lineSpacing stays 0.
	 */
	public AutoNextLineLinearLayout(Context context, int defStyleAttr, int defStyleRes) {
		super(context);
		this.context = context;
	}
	private void readAttributes (Context context,AttributeSet attrs){
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoNextLineLinearLayout);  
	    int length = ta.getIndexCount();  
	    for (int i = 0; i < length; i++) {  
	        int index = ta.getIndex(i); 
	        switch (index) {
			// Index 0 is the first attribute of the AutoNextLineLinearLayout styleable.
			case 0:// 行间距
				String lineSp = ta.getString(index);
				// The value is read as a string and parsed, so a non-numeric value throws
				// NumberFormatException.
				lineSpacing = Integer.parseInt(lineSp);
				break;
			}
	    }
	    ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
		int childCount = getChildCount();
		int lineWidth = 0;
		left = 0;
		right = 0;
		// The first row begins 10dp below the top.
		top = DisplayUtils.dpToPx(context, 10.0);// 首行距顶部的固定间距
		bottom = 0;
		int startIndex = 0;
		int lastTop = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// A spec of 0 is UNSPECIFIED with size 0, so each child takes its own preferred size
			// whatever the parent width.
			child.measure(0, 0);
			int cWidth = child.getMeasuredWidth();
			int cHeight = child.getMeasuredHeight();
			// The 10dp gap is also counted before the first child. Example: width 300px, 10dp =
			// 20px, children 80px wide: the sums are 100, 200, then 300, which is >= 300, so the
			// third child starts a new row with lineWidth 80.
			int newLineWidth = lineWidth + (DisplayUtils.dpToPx(context, 10.0) + cWidth);//小表情之间的固定间距
			ChildBounds bounds = new ChildBounds();
			int pos = i - startIndex;
			// Computed before the wrap test; a child that wraps has this replaced by 0, not by the
			// left padding.
			left = getOffsetX(pos,i);	// 根据一行内小表情的个数、间距等信息，计算小表情的位置			
			right = left + child.getMeasuredWidth();
			if (newLineWidth >= layoutWidth) {// 一行内超出屏幕，另起一行，左起开始画
				left = 0;
				right = left + child.getMeasuredWidth();
				// The new row's top is the previous row's top plus this child's height and the
				// spacing, not the tallest child's height.
				top = lastTop + cHeight + DisplayUtils.dpToPx(context, lineSpacing);// 行间距
				startIndex = i;
				lineWidth = cWidth;
			} else {
				lineWidth = newLineWidth;
			}
			bottom = top + child.getMeasuredHeight();// 计算小表情的底部位置
			lastTop = top;
			bounds.left = left;
			bounds.right = right;
			bounds.top = top;
			bounds.bottom = bottom;
			childBounds.put(child, bounds);
		}
		// With no children, bottom stays 0 and the measured height is 0.
		setMeasuredDimension(layoutWidth, bottom);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// A null entry means the child was not measured since it was added.
			ChildBounds bounds = (ChildBounds) childBounds.get(child);
			if (bounds != null) {
				child.layout(bounds.left, bounds.top, bounds.right,
						bounds.bottom);
			} else
				Log.i("MyLayout", "error");
		}
	}

	private class ChildBounds {
		int left;
		int right;
		int top;
		int bottom;
	}
	
	/**
	 * 递归算法算出一行中小表情的位置偏移X
	 * @param n 小表情在行内的序号
	 * @param index 小表情在布局中的序号
	 * @return 位置偏移X
	 */
	public int getOffsetX(int n,int index){			
			// Adds the previous child's width and a 10dp gap to that child's offset, going back to
			// the row's first child at the left padding. Example: padding 0, widths 80, gap 20px,
			// n 2 gives 200.
			if(n > 0){
				return getOffsetX(n-1, index-1) + getChildAt(index - 1).getMeasuredWidth() +DisplayUtils.dpToPx(context,10.0);
			}else{
				return getPaddingLeft();
			}
	}
}
