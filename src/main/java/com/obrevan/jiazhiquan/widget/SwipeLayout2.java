/*
 * Lays out a row whose first child fills the width and whose second child sits just past the right
 * edge, hidden until the row is scrolled left. The intercept hook takes a gesture once it is
 * clearly horizontal, and the touch hook then moves scrollX between 0 and the second child's
 * width. On release the row settles fully open or fully closed and reports any change to the
 * listener. The open state, the touch anchors and the listener are shared by these steps, and
 * reset() closes the row from code without a callback.
 */
package com.obrevan.jiazhiquan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Row that slides left to reveal its second child (the delete button). The first child fills the
 * row; tapping the revealed child reports onDelClick.
 */
public class SwipeLayout2 extends ViewGroup {

    /**
     * Callbacks for changes to the row's open state and for taps on the revealed child.
     */
    public interface OpListener {
        void onOpen(SwipeLayout2 swipeLayout2);

        void onClose(SwipeLayout2 swipeLayout2);

        void onDelClick(SwipeLayout2 swipeLayout2);
    }

    private OpListener listener;
    private int itemId;
    /**
     * Last settled state; open and close callbacks fire only when a release changes it.
     */
    private boolean open;
    private float downX;
    private float downY;
    /**
     * Position of the previous move, used to scroll by each step rather than by the total
     * distance.
     */
    private float lastX;
    private boolean dragging;
    private final int touchSlop;

    public SwipeLayout2(Context context) {
        this(context, null);
    }

    public SwipeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OpListener listener) {
        this.listener = listener;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    /** Closes the row at once without reporting it. */
    public void reset() {
        // Used when the row is rebound or closed from code: state and position change, but no
        // callback is made.
        open = false;
        scrollTo(0, 0);
    }

    private View menu() {
        // The revealed child is always the second one; with only one child there is nothing to
        // reveal and the swipe range is 0.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View menu = menu();
        if (menu != null) {
            // Wired here, after inflation, so only a second child present in the inflated layout
            // gets this listener.
            menu.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDelClick(this);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildAt(0);
        if (content != null) {
            // The first child gets exactly the row's width, and its measured height becomes the
            // row's height.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        View menu = menu();
        if (menu != null) {
            // The second child picks its own width and matches the first child's height.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // The second child's width is not added, because it lies outside the row until scrolled
        // into view.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        int width = r - l;
        if (content != null) {
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        View menu = menu();
        if (menu != null) {
            // Placed just beyond the right edge, so a scrollX equal to its width shows it fully.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Taken only past the touch slop and when more horizontal than vertical, so taps
                // reach the children and vertical drags stay with a scrolling parent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops a scrolling parent from taking the gesture once the row is being
                    // swiped.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN reaches here only when no child consumed it; lastX is reset so the first
                // move does not jump.
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Finger movement to the left raises scrollX: with scrollX 0, lastX 300 and x 260,
                // the target is 40, then clamped to the range from 0 to the revealed child's
                // width.
                int target = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), target)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Snaps by the halfway point: with a 160 px wide child, a release past 80 opens
                // the row and 80 or less closes it.
                boolean shouldOpen = getScrollX() > menuWidth() / 2;
                scrollTo(shouldOpen ? menuWidth() : 0, 0);
                if (shouldOpen != open) {
                    open = shouldOpen;
                    if (listener != null) {
                        if (open) {
                            listener.onOpen(this);
                        } else {
                            listener.onClose(this);
                        }
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
