/*
 * A sideways-scrolling adapter view that lays out its children itself in onLayout. Each layout
 * pass turns the change in scroll position into a shift, dx. It moves children that the shift
 * pushes fully out of view into the recycle queue. It then adds rows from the adapter at either
 * end until the width is covered, and places the children end to end starting from displayOffset.
 * Flings drive a Scroller whose position each pass reads, and another layout is posted while the
 * Scroller is still running. currentX, scrollX, maxX and displayOffset are shared by these steps
 * and reset together in reset().
 */
package com.duowan.bi.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its rows out side by side and scrolls (and flings) sideways. Only the rows in
 * view are children; firstPosition is the adapter position just before the first child, so child
 * i shows position firstPosition + 1 + i. Rows that leave the view are kept for reuse.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    int firstPosition = -1;
    int lastPosition = 0;
    int currentX;
    /** The scroll position the next layout moves to. */
    int scrollX;
    /**
     * Largest allowed scroll position; it stays unbounded until the last adapter item has been
     * laid out.
     */
    int maxX = Integer.MAX_VALUE;
    /**
     * Left edge of the first child, relative to this view; it is zero or negative once rows have
     * scrolled off to the left.
     */
    int displayOffset;
    /**
     * When set, the next layout rebuilds every row but keeps the scroll position.
     */
    boolean dataChanged;
    boolean scrollDisabled;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    OnItemSelectedListener itemSelectedListener;
    final Scroller scroller;
    final GestureDetector gestureDetector;
    /**
     * Views that leave the visible area wait here to be handed to the adapter as convertView; any
     * row may come back for any position.
     */
    final Queue<View> recycled = new LinkedList<View>();
    final DataSetObserver dataObserver = new HorizontalListDataObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Selection is not kept, so this call changes nothing.
     */
    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so changes in the old adapter no
        // longer reach this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    /** Back to the start with no rows: the next layout builds them anew. */
    synchronized void reset() {
        firstPosition = -1;
        lastPosition = 0;
        displayOffset = 0;
        currentX = 0;
        scrollX = 0;
        maxX = Integer.MAX_VALUE;
        // Stops any fling so the rebuilt rows start from position 0.
        scroller.forceFinished(true);
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // A data change rebuilds from empty, then restores scrollX so the rebuild scrolls back to
        // the old position; maxX is unbounded again until the last item is reached.
        if (dataChanged) {
            int oldX = currentX;
            reset();
            scrollX = oldX;
            dataChanged = false;
        }
        // A running fling supplies the scroll position.
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
        }
        // Clamps the position to the range 0 to maxX and stops a fling at either end.
        if (scrollX <= 0) {
            scrollX = 0;
            scroller.forceFinished(true);
        }
        if (scrollX >= maxX) {
            scrollX = maxX;
            scroller.forceFinished(true);
        }
        // dx is the shift to apply; scrolling from currentX 100 to scrollX 130 gives dx -30, which
        // moves every child 30 pixels left.
        int dx = currentX - scrollX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        // Stored so the next pass measures its shift from here.
        currentX = scrollX;
        // Each later fling frame comes from this posted layout request.
        if (!scroller.isFinished()) {
            post(new HorizontalListLayoutRunner(this));
        }
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Rows without layout params get their content's width and the full height.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        // AT_MOST lets each row be no wider and no taller than this view.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    private void fillList(int dx) {
        View child = getChildAt(getChildCount() - 1);
        int edge = child != null ? child.getRight() : 0;
        // Appends from lastPosition until the shifted right edge reaches the width; with width
        // 480, edge 400 and dx -30, 370 is below 480, so one more row is added.
        while (edge + dx < getWidth() && lastPosition < adapter.getCount()) {
            View view = adapter.getView(lastPosition, recycled.poll(), this);
            addAndMeasureChild(view, -1);
            edge += view.getMeasuredWidth();
            if (lastPosition == adapter.getCount() - 1) {
                // maxX is found when the last item is added: it is the scroll at which that item's
                // right edge meets the view's right edge, or 0 when all rows fit.
                maxX = Math.max(currentX + edge - getWidth(), 0);
            }
            lastPosition++;
        }
        child = getChildAt(0);
        edge = child != null ? child.getLeft() : 0;
        // Prepends from firstPosition downward while the shifted left edge is still inside the
        // view; displayOffset moves left by each new row's width, so placement starts at the new
        // first child.
        while (edge + dx > 0 && firstPosition >= 0) {
            View view = adapter.getView(firstPosition, recycled.poll(), this);
            addAndMeasureChild(view, 0);
            edge -= view.getMeasuredWidth();
            firstPosition--;
            displayOffset -= view.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child whose shifted right edge is at or left of 0 is removed; its width is added to
        // displayOffset so the next child keeps its place.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycled.offer(child);
            removeViewInLayout(child);
            firstPosition++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Children pushed past the right edge are removed, and lastPosition steps back so they are
        // fetched again when they return.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycled.offer(child);
            removeViewInLayout(child);
            lastPosition--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // The shift is applied once, to the first child's left edge; the rest are laid end to
            // end after it.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, and the gesture detector sees every event too; the event
        // counts as handled when either of them handles it.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Velocity is negated because a fling to the left, with negative velocity, must raise
            // the scroll position; the fling stays within 0 and maxX.
            scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        // The layout pass is what reads the scroller, so requesting one starts the motion.
        requestLayout();
        return true;
    }

    boolean handleDown(MotionEvent e) {
        // A touch down stops any fling in progress.
        scroller.forceFinished(true);
        return true;
    }
}
