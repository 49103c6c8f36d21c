/*
 * Shows a bottom sheet that slides over a dimmed mask and hides it again, either from code or by a
 * downward drag. show() and hide() both go through slideTo, which animates the inner
 * DragContainer's scrollY between 0 (shown) and minus its height (hidden). DragContainer watches
 * touches itself and calls back into the outer hide() and slideTo() when a drag ends, so both
 * classes share the one animator field. Visibility is the other shared state: show() sets VISIBLE
 * before sliding, and only a hide animation that runs to its end sets GONE and calls onHided().
 */
package com.obrevan.jiazhiquan.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A bottom sheet over a dimmed mask (vBg). Subclasses put their content into container, which
 * fills the lower 70% of the view. The sheet is shown when container's scrollY is 0 and hidden
 * when it is scrolled down by its own height (scrollY = -height); show() and hide() slide between
 * the two, a tap on the mask hides it, and dragging the content down (while its list is at the top)
 * moves the sheet and, released past a quarter of its height, hides it.
 */
public class BottomDragView extends FrameLayout {

    /**
     * Share of the parent's measured height given to container in onMeasure.
     */
    private static final float SHEET_RATIO = 0.7f;
    private static final long ANIM_MS = 250;

    protected View vBg;
    protected DragContainer container;
    private ValueAnimator animator;

    public BottomDragView(Context context) {
        this(context, null);
    }

    public BottomDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vBg = new View(context);
        // Semi-transparent black mask that covers the whole view behind the sheet; tapping it
        // hides the sheet.
        vBg.setBackgroundColor(Color.parseColor("#66000000"));
        vBg.setOnClickListener(v -> hide());
        addView(vBg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container = new DragContainer(context);
        container.setBackgroundColor(Color.WHITE);
        // The MATCH_PARENT height here is replaced in onMeasure whenever the height spec is
        // bounded; Gravity.BOTTOM keeps the shorter sheet on the lower edge.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
        // Starts hidden, so the first show() counts as coming from GONE and slides in from below.
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED spec the size carries no limit, so container keeps its previous
        // height instead of taking a share of nothing.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // For example, a bounded height of 1000 px gives the sheet 700 px.
            container.getLayoutParams().height = (int) (MeasureSpec.getSize(heightMeasureSpec) * SHEET_RATIO);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Makes the view visible and slides the sheet up. */
    public void show() {
        // Read before setVisibility, because afterwards the view is always VISIBLE and the
        // first-show case could not be told apart.
        boolean wasVisible = getVisibility() == VISIBLE;
        setVisibility(VISIBLE);
        // Posted so that a view just made VISIBLE has been laid out and container.getHeight() is
        // its real height, not 0.
        post(() -> {
            if (!wasVisible) {
                // Only when coming from GONE does the sheet jump to the fully hidden offset first;
                // if it is already visible (for example during a hide), it slides up from wherever
                // it is now.
                container.scrollTo(0, -container.getHeight());
            }
            slideTo(0, false);
        });
    }

    /** Slides the sheet down, then hides the view and calls onHided(). */
    public void hide() {
        // Uses the sheet's current height, so the slide ends exactly one sheet below its shown
        // position.
        slideTo(-container.getHeight(), true);
    }

    /** Called once the sheet is fully hidden. */
    public void onHided() {
    }

    private void slideTo(int scrollY, boolean hideAtEnd) {
        // Cancelling first stops two animators from writing scrollY at the same time; a cancelled
        // hide animation does not go on to make the view GONE, because of the flag below.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(container.getScrollY(), scrollY);
        animator.setDuration(ANIM_MS);
        // A negative scrollY moves the content down, so values between 0 and -height place the
        // sheet partly off its bottom edge.
        animator.addUpdateListener(a -> container.scrollTo(0, (Integer) a.getAnimatedValue()));
        if (hideAtEnd) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                private boolean canceled;

                @Override
                public void onAnimationCancel(android.animation.Animator animation) {
                    // ValueAnimator still calls onAnimationEnd after a cancel, so this flag is
                    // what keeps a hide interrupted by show() or a new drag from making the view
                    // GONE.
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (!canceled) {
                        setVisibility(GONE);
                        onHided();
                    }
                }
            });
        }
        animator.start();
    }

    /** The sheet's content area; drags it down while the list given by setRecyclerView is at its top. */
    public class DragContainer extends FrameLayout {
        /**
         * Minimum downward travel, in pixels, before a move counts as a drag of the sheet rather
         * than a tap or a list scroll.
         */
        private final int touchSlop;
        private RecyclerView recyclerView;
        private boolean interrupted;
        private boolean dragging;
        private float downY;

        DragContainer(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /** While interrupted (an input panel is open), the sheet can't be dragged. */
        public void setInterrupted(boolean interrupted) {
            this.interrupted = interrupted;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (interrupted) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Screen coordinates are used for the start point and each later move.
                    downY = ev.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only a downward move past the slop is taken, and only when no list is set or
                    // the list cannot scroll further up; otherwise the child keeps the gesture.
                    if (ev.getRawY() - downY > touchSlop
                            && (recyclerView == null || !recyclerView.canScrollVertically(-1))) {
                        dragging = true;
                        // Resetting the start point to where the drag was taken means the sheet
                        // follows the finger from there, instead of jumping by the slop distance.
                        downY = ev.getRawY();
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getRawY();
                    // A DOWN reaches here only when no child consumed it, so the sheet can be
                    // dragged from its empty areas unless it is interrupted.
                    dragging = !interrupted;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        // Clamped at 0 so dragging upward never lifts the sheet above its shown
                        // position; a finger 120 px below the start gives scrollY -120.
                        scrollTo(0, -Math.max(0, (int) (ev.getRawY() - downY)));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        // With a 700 px sheet the cutoff is 175 px: a release at -200 hides the
                        // sheet, and a release at -100 slides it back to 0.
                        if (-getScrollY() > getHeight() / 4) {
                            hide();
                        } else {
                            slideTo(0, false);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Always consumes the event so the rest of the gesture stays with the container and
            // does not fall through to the mask behind it.
            return true;
        }
    }
}
