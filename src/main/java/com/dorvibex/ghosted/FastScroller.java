/*
 * Provides a drag strip beside a RecyclerView. Dragging the handle jumps the list to the
 * proportional item and shows a bubble with that item's first id character, while ordinary
 * scrolling moves the handle to match. Touch events drive setBubbleAndHandlePosition and
 * setRecyclerViewPosition. The scroll listener drives updateBubbleFromScroll, which does nothing
 * while the handle is selected during a drag. handleView and bubbleView are assigned by the owning
 * activity after construction, and bubble labels are read by index from
 * ContactsActivity.visibleDialogs, so that list must match the attached adapter.
 */
package com.dorvibex.ghosted;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends LinearLayout {
    public static final int defaultValue = 0;
    public View handleView;
    public TextView bubbleView;
    public RecyclerView recyclerView;
    /**
     * Guards init so the orientation and clipping setup runs once.
     */
    public boolean initialized = false;
    /**
     * Updated on each size change; it is zero until the first layout and is used by every position
     * calculation.
     */
    public int viewHeight;
    public ObjectAnimator bubbleAnimator = null;

    /**
     * Added by setRecyclerView and removed when the list is replaced or this view is detached.
     */
    public final RecyclerView.q_2 scrollListener = new RecyclerView.q_2() {
        @Override
        public void b(RecyclerView recyclerView, int dx, int dy) {
            updateBubbleFromScroll();
        }
    };

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        if (!initialized) {
            initialized = true;
            setOrientation(HORIZONTAL);
            setClipChildren(false);
        }
    }

    /**
     * Keeps the value in range: clamp(0, 9, 12) is 9 and clamp(0, 9, -3) is 0. If max is below
     * min, max wins, so clamp(0, -1, 5) is -1.
     */
    public final int clamp(int min, int max, int value) {
        return Math.min(Math.max(min, value), max);
    }

    /*** Event Method, Listener, Callback Method  */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        updateBubbleFromScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recyclerView != null) {
            recyclerView.f0(scrollListener);
            recyclerView = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches left of the handle's start, less its padding, return false and are left
                // for other views.
                if (event.getX() < handleView.getX() -
                                           handleView.getPaddingStart()) {
                    return false;
                } else {
                    if (bubbleAnimator != null) bubbleAnimator.cancel();
                    if (bubbleView != null && bubbleView.getVisibility() == View.INVISIBLE)
                        showBubble();
                    handleView.setSelected(true);
                }
            // ACTION_DOWN has no break, so it falls through and the first touch already moves the
            // handle and scrolls the list.
            case MotionEvent.ACTION_MOVE:
                final float y = event.getY();
                setBubbleAndHandlePosition(y);
                setRecyclerViewPosition(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleView.setSelected(false);
                hideBubble();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /*** Other methods  */

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                this.recyclerView.f0(scrollListener);
            }
            this.recyclerView = recyclerView;
            if (this.recyclerView == null) {
                return;
            }
            this.recyclerView.h(scrollListener);
        }
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView != null) {
            int itemCount = recyclerView.getAdapter().c();
            int pos;
            // A handle at the very top selects item 0, and one within 5 pixels of the bottom
            // selects the last item. Otherwise the position is proportional: y 300 in a 600-pixel
            // view with 40 items gives 20.
            if (handleView.getY() == 0) {
                pos = 0;
            } else if (handleView.getY() + handleView.getHeight() >= viewHeight -5) {
                pos = itemCount - 1;
            } else {
                pos = (int) ((y / viewHeight) * itemCount);
            }
            int targetPos = clamp(0, itemCount - 1, pos);
            // scroll the list to the target position without offset
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            llm.M = targetPos;
            llm.N = 0;
            LinearLayoutManager.d savedState = llm.O;
            if (savedState != null) {
                savedState.m = -1;
            }
            llm.V0();

            // set text of the bubble
            String bubbleText;
            // With an empty list, clamp returns -1, and the null text hides the bubble.
            if (targetPos < 0) {
                bubbleText = null;
            } else if (ContactsActivity.visibleDialogs.
                               get(targetPos).equals(ContactsActivity.newContactDialog)) {
                // The new-contact entry gets a single space; it is not empty, so the bubble stays
                // visible but blank.
                bubbleText = " ";
            } else {
                // The label is the first character of the dialog's id, not of its display name.
                bubbleText = String.valueOf(ContactsActivity.visibleDialogs.
                                              get(targetPos).
                                              getId().
                                              charAt(0));
            }
            if (bubbleView != null) {
                bubbleView.setText(bubbleText);

                // hide or show bubble based on string
                if (TextUtils.isEmpty(bubbleText)) {
                    hideBubble();
                } else if (bubbleView.getVisibility() == View.INVISIBLE) {
                    showBubble();
                }
            }
        }
    }

    public final void showBubble() {
        if (bubbleView == null) return;
        bubbleView.setVisibility(View.VISIBLE);
        if (bubbleAnimator != null) {
            bubbleAnimator.cancel();
        }
        // Cancels any running fade before starting a 100 ms fade-in from fully transparent.
        bubbleAnimator = ObjectAnimator.ofFloat(bubbleView, "alpha", 0f, 1f).setDuration(100);
        bubbleAnimator.start();
    }

    public final void hideBubble() {
        if (bubbleView == null) return;

        if (bubbleAnimator != null) bubbleAnimator.cancel();
        bubbleAnimator = ObjectAnimator.ofFloat(bubbleView, "alpha", 1f, 0f).setDuration(100);
        // The bubble is made INVISIBLE and the animator reference cleared whether the fade ends or
        // is cancelled; onTouchEvent and setRecyclerViewPosition test for INVISIBLE to decide
        // whether to fade in.
        bubbleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                bubbleView.setVisibility(View.INVISIBLE);
                bubbleAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bubbleView.setVisibility(View.INVISIBLE);
                bubbleAnimator = null;
            }
        });
        bubbleAnimator.start();
    }

    private void setBubbleAndHandlePosition(float y) {
        int handleHeight = handleView.getHeight();
        // Centres the handle on y and keeps it inside the view: y 100 with a 40-pixel handle puts
        // its top at 80.
        handleView.setY(clamp(0,
                              viewHeight - handleHeight,
                              (int) (y - handleHeight / 2)));
        if (bubbleView != null) {
            int bubbleHeight = bubbleView.getHeight();
            // Puts the bubble's bottom at y and keeps it at least half a handle height above the
            // bottom edge.
            bubbleView.setY(clamp(0,
                                  viewHeight - bubbleHeight - handleHeight / 2,
                                  (int) (y - bubbleHeight)));
        }
    }

    public final void updateBubbleFromScroll() {
        // Skipped while the handle is selected, so the scrolling a drag causes does not move the
        // handle away from the finger.
        if (bubbleView != null && !handleView.isSelected()) {
            int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            int verticalScrollRange = recyclerView.computeVerticalScrollRange();
            int range = viewHeight;
            // Maps the scroll offset to a fraction of the scrollable distance, using the view
            // height as the visible extent: offset 500 with range 2100 and height 600 gives 1/3,
            // placing the handle centre at 200.
            float ratio = verticalScrollOffset /
                          ((float) verticalScrollRange - range) ;

            setBubbleAndHandlePosition(range * ratio);
        }
    }
}
