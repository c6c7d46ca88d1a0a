/*
 * List view with a stretchable profile header: dragging down at the top enlarges the header,
 * releasing springs it back, and a long enough pull starts a refresh. setHeader and bindViews
 * supply the views, then HeaderLayoutListener measures the header and fills headerHeight,
 * photoHeight and screenHeight. onTouchEvent and UserMomentScrollListener read those values.
 * ScaleBackRunnable animates the header back to its rest height. refreshing is set on release here
 * and cleared by RefreshHideRunnable after hideRefreshIconDelayed.
 */
package com.duowan.bi.square.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.biger.BiBaseListView;

public class UserMomentListView extends BiBaseListView {
    RelativeLayout titleBarLayout;
    ImageView backButton, settingButton, refreshIcon;
    TextView titleNameText;
    TextView nicknameText;
    View headerShrinkView;
    View msgAndModLayout;
    FrameLayout headerLayout;
    View userInfoLayout;
    View photoPager;
    View msgAndModView;
    private View touchHintView;

    /**
     * Rest height of the header, set by setHeaderSize; every scale below is the header's bottom
     * edge divided by this.
     */
    int headerHeight;
    int infoLayoutHeight;
    /**
     * screenHeight caps the stretch and photoHeight sizes the photo area, both filled by
     * HeaderLayoutListener; actionBarHeight comes from a dimension in init.
     */
    int screenHeight;
    int photoHeight;
    int actionBarHeight;

    /**
     * -1 means no tracked pointer, no reference Y, or no scale yet; resetTouchState restores these
     * after each gesture.
     */
    private int activePointerId = -1;
    private float lastTouchY = -1;
    private float lastScale = -1f;
    private float maxScale = -1f;

    /**
     * Set when a release starts a refresh and cleared only by RefreshHideRunnable, so one refresh
     * runs at a time.
     */
    boolean refreshing = false;
    /**
     * Read by the scroll listener: true lets the title name appear, false lets msgAndModView
     * toggle.
     */
    boolean currLoginer = false;

    private TaskRunner.Supplier<Void> refreshListener;
    private Context context;

    /**
     * One reusable spring-back animation; its finished flag tells whether it is running.
     */
    private ScaleBackRunnable scaleRunnable;

    private static final Interpolator scaleInterpolator = new EaseOutQuartInterpolator();
    /**
     * Outside scroll listener that UserMomentScrollListener forwards every scroll event to.
     */
    AbsListView.OnScrollListener userScrollListener;

    private View footerView;
    /**
     * Whether the touch hint was showing when the gesture began, so it can be restored afterwards.
     */
    private boolean hintVisible = false;

    public UserMomentListView(Context context) {
        super(context);
        init(context);
    }

    public UserMomentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        scaleRunnable = new ScaleBackRunnable();
        actionBarHeight = (int) getResources().getDimensionPixelSize(R.dimen.bi_actionbar_height);
        setDividerHeight(0);
        // The scroll listener checks headerLayout and userInfoLayout for null, so scrolling before
        // setHeader does no header work.
        setBiOnScrollListener(new UserMomentScrollListener(this));
    }

    /**
     * Finds the header's child views by id and registers HeaderLayoutListener, which sizes the
     * header once measured. Touches before that have headerHeight 0.
     */
    public void setHeader(FrameLayout headerLayout) {
        this.headerLayout = headerLayout;
        photoPager = this.headerLayout.findViewById(R.id.user_photo_vp);
        headerShrinkView = this.headerLayout.findViewById(R.id.header_shrink_view);
        userInfoLayout = this.headerLayout.findViewById(R.id.user_info_layout);
        msgAndModLayout = this.headerLayout.findViewById(R.id.msg_and_mod_rel_layout);
        nicknameText = (TextView) this.headerLayout.findViewById(R.id.nickname_tv);
        bindGlobalLayout();
        addHeaderView(headerLayout);
    }

    public void setCurrLoginer(boolean currLoginer) {
        this.currLoginer = currLoginer;
    }

    public void bindGlobalLayout() {
        userInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
    }

    /**
     * These views are used during touch and scroll without null checks, so they must be bound
     * before the user interacts. refreshIcon is the pull arrow.
     */
    public void bindViews(RelativeLayout titleBarLayout, ImageView backButton, ImageView settingButton,
                          TextView titleNameText, ImageView pullUpArrow, View touchHintView, View msgAndModView) {
        this.backButton = backButton;
        this.settingButton = settingButton;
        this.titleNameText = titleNameText;
        this.titleBarLayout = titleBarLayout;
        this.refreshIcon = pullUpArrow;
        this.touchHintView = touchHintView;
        this.msgAndModView = msgAndModView;
    }

    public void setOnRefreshListener(TaskRunner.Supplier<Void> listener) {
        refreshListener = listener;
    }

    public void hideRefreshIconDelayed() {
        // Waits 500 ms, then ends the refresh through RefreshHideRunnable.
        refreshIcon.postDelayed(new RefreshHideRunnable(this), 500);
    }

    final void setHeaderSize(int width, int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerLayout.getLayoutParams();
        // A header not yet attached to the list may have no params, so new ones are created.
        if (lp == null) {
            lp = new AbsListView.LayoutParams(width, height);
        }

        lp.width = width;
        lp.height = height;

        headerLayout.setLayoutParams(lp);
        headerHeight = height;
    }

    private void startRefreshAnimation() {
        // Spins three full turns about the icon's centre every 1.5 s and repeats until
        // stopRefreshAnimation.
        RotateAnimation animation = new RotateAnimation(0, 1080,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        refreshIcon.startAnimation(animation);
    }

    final void stopRefreshAnimation() {
        refreshIcon.clearAnimation();
    }

    // Falls back to the first pointer when the tracked pointer is not the first one.
    private void onPointerDown(MotionEvent ev) {
        // For pointer events the action carries the pointer's index in its high bits; the shift
        // extracts it.
        int pointerIndex = ev.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            if (pointerIndex == 0) {
                return;
            }
            lastTouchY = ev.getY(0);
            activePointerId = ev.getPointerId(0);
        }
    }

    private void animateHeaderBack() {
        // Only logs; the spring-back starts anyway, and ScaleBackRunnable.run returns at once when
        // the header isn't stretched.
        if (headerLayout.getBottom() >= headerHeight) {
            LogUtils.log("endScraling");
        }
        scaleRunnable.start(200L);
    }

    private void resetTouchState() {
        activePointerId = -1;
        lastTouchY = -1f;
        maxScale = -1f;
        lastScale = -1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_OUTSIDE:
                // Stops a running spring-back so the finger takes over at the current height
                // instead of fighting the per-frame posts.
                if (!scaleRunnable.finished) {
                    scaleRunnable.cancel();
                }

                lastTouchY = ev.getY();
                activePointerId = ev.getPointerId(0);
                // Largest allowed stretch; for example, screen 1920 over header 1100 gives about
                // 1.745.
                maxScale = (float) screenHeight / (float) headerHeight;
                // Current stretch, 1.0 at rest.
                lastScale = (float) headerLayout.getBottom() / (float) headerHeight;
                hintVisible = touchHintView.getVisibility() == View.VISIBLE;
                if (hintVisible) {
                    touchHintView.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The icon is visible only after the scroll listener saw a pull deeper than the
                // action bar height, so the refresh fires on release, not mid-drag.
                if (refreshIcon.getVisibility() == View.VISIBLE && !refreshing) {
                    refreshing = true;
                    startRefreshAnimation();
                    if (refreshListener != null) {
                        refreshListener.get();
                    }
                }
                if (hintVisible) {
                    touchHintView.setVisibility(View.VISIBLE);
                }
                resetTouchState();
                animateHeaderBack();
                break;
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = ev.findPointerIndex(activePointerId);
                // The tracked pointer is no longer in the event, so the move is left to the list.
                if (pointerIndex == -1) {
                    LogUtils.log("Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    break;
                }

                // After a reset the reference Y is seeded here, so the first delta is 0.
                if (lastTouchY == -1) {
                    lastTouchY = ev.getY(pointerIndex);
                }

                // Stretch only while the header is fully shown; otherwise the list scrolls and
                // just the reference Y is tracked.
                if (headerLayout.getBottom() >= headerHeight) {
                    ViewGroup.LayoutParams lp = headerLayout.getLayoutParams();
                    if (lp == null) {
                        lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    }

                    float deltaY = ev.getY(pointerIndex) - lastTouchY;
                    float currScale = (deltaY + headerLayout.getBottom()) / (float) headerHeight;
                    // Moves halfway toward the finger for a damped pull; for example, header 800
                    // at rest dragged 100 px gives currScale 1.125 and f 1.0625, so height 850.
                    float f = lastScale + (currScale - lastScale) / 2.0F;
                    // Pushing up on an unstretched header pins it at rest height and lets the list
                    // scroll.
                    if (lastScale <= 1.0D && f < lastScale) {
                        LogUtils.log("mLastScale: " + lastScale + "; f: " + f);
                        lp.height = headerHeight;
                        headerLayout.setLayoutParams(lp);
                        return super.onTouchEvent(ev);
                    }
                    lastScale = Math.min(Math.max(f, 1.0F), maxScale);
                    lp.height = (int) (headerHeight * lastScale);
                    // A height reaching the screen height is not applied, although lastScale keeps
                    // the clamped value.
                    if (lp.height < screenHeight) {
                        headerLayout.setLayoutParams(lp);
                    }
                    lastTouchY = ev.getY(pointerIndex);
                    // Skips super so the list doesn't scroll while the header stretches.
                    return result;
                } else {
                    lastTouchY = ev.getY(pointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (hintVisible) {
                    touchHintView.setVisibility(View.VISIBLE);
                }
                resetTouchState();
                animateHeaderBack();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                onPointerDown(ev);
                // After a possible switch, the tracked pointer's Y becomes the reference so the
                // next move doesn't jump.
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex != -1) {
                    lastTouchY = ev.getY(pointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // Restores the hint but keeps tracking the remaining pointer.
                if (hintVisible) {
                    touchHintView.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Every case that doesn't return earlier still reaches the list's own handling.
        result = super.onTouchEvent(ev);
        return result;
    }

    public void addFooter() {
        // Creates and registers the footer only once; later calls do nothing.
        if (footerView == null) {
            footerView = new LoadingFooterView(getContext());
            addFooterView(footerView);
            setDataLoadDisplayer((LoadingFooterView) footerView);
        }
    }

    // Shrinks the stretched header back to its normal height.
    class ScaleBackRunnable implements Runnable {
        /**
         * true while idle; cancel sets it so an already posted run returns at once.
         */
        boolean finished = true;
        float startScale;
        long duration;
        long startTime;

        public void cancel() {
            finished = true;
        }

        @Override
        public void run() {
            // A header at or below rest height has nothing to animate.
            if (finished || !(startScale > 1)) {
                return;
            }

            float progress = ((float) SystemClock.currentThreadTimeMillis() - (float) startTime) / (float) duration;
            // Eases from startScale to 1; for example, startScale 1.5 at progress 0.5 gives 1.5 −
            // 0.96875 × 0.5 ≈ 1.016.
            float f = startScale - scaleInterpolator.getInterpolation(progress) * (startScale - 1);
            ViewGroup.LayoutParams lp = headerLayout.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }

            // Reposts each step while the scale is above 1; once it reaches 1 or below it stops,
            // leaving the last height set.
            if (f > 1) {
                lp.height = headerHeight;
                lp.height = (int) (headerHeight * f);
                headerLayout.setLayoutParams(lp);
                headerLayout.post(this);
            } else {
                finished = true;
            }
        }

        public void start(long duration) {
            startTime = SystemClock.currentThreadTimeMillis();
            this.duration = duration;
            // Starts from the header's current stretch, so a release at rest gives 1 and the run
            // ends immediately.
            startScale = (float) headerLayout.getBottom() / (float) headerHeight;
            finished = false;
            headerLayout.post(this);
        }
    }
}
