/*
 * ViewDragHelper callback for DragerView that lets five specific children be dragged. When one is
 * released, it animates that child back to a stored left/top pair kept for it. Horizontal moves
 * are clamped inside the parent's padded width, and vertical moves are not limited. DragerView's
 * width, padding, child references, position fields and dragHelper are read directly, so they must
 * be set before a drag begins.
 */
package com.cyrevan.naren.ui;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragCallback extends ViewDragHelper.Callback
{
    final DragerView dragerView;

    DragCallback(final DragerView dragerView)
    {
        this.dragerView = dragerView;
    }

    @Override
    public int clampViewPositionHorizontal(final View child, final int left, final int dx)
    {
        // With offset 0, the requested left reaches the clamp unchanged.
        final int offset = 0;
        final int minLeftBound = this.dragerView.getPaddingLeft() ;
        // Example: width 1080, no padding and a child 200 wide give bounds 0 to 880, so a left of
        // -30 becomes 0 and a left of 900 becomes 880. If the child is wider than the padded
        // space, maxRightBound falls below minLeftBound and Math.min returns maxRightBound.
        final int maxRightBound = this.dragerView.width - this.dragerView.getPaddingRight() - child.getWidth();
        final int newLeft = Math.min(Math.max(minLeftBound, left + offset), maxRightBound);

        return newLeft;
    }

    @Override
    public int clampViewPositionVertical(final View child, final int top, final int dy)
    {
        // The requested top is returned as is, so vertical drags are not limited.
        int newTop = 0;
        newTop = top;
        return newTop;
    }

    /**
     * This override, and the others below that only call super, keep ViewDragHelper's default
     * behavior.
     */
    @Override
    public int getOrderedChildIndex(final int index)
    {
        return super.getOrderedChildIndex(index);
    }

    /**
     * Any positive range lets ViewDragHelper treat the child as draggable on this axis, even when
     * the child consumes clicks. The vertical range below works the same way.
     */
    @Override
    public int getViewHorizontalDragRange(final View child)
    {
        return 1;
    }

    @Override
    public int getViewVerticalDragRange(final View child)
    {
        return 1;
    }

    @Override
    public void onEdgeDragStarted(final int edgeFlags, final int pointerId)
    {
        super.onEdgeDragStarted(edgeFlags, pointerId);
    }

    @Override
    public boolean onEdgeLock(final int edgeFlags)
    {
        return super.onEdgeLock(edgeFlags);
    }

    @Override
    public void onEdgeTouched(final int edgeFlags, final int pointerId)
    {
        super.onEdgeTouched(edgeFlags, pointerId);
    }

    @Override
    public void onViewCaptured(final View capturedChild, final int activePointerId)
    {
        super.onViewCaptured(capturedChild, activePointerId);
    }

    @Override
    public void onViewDragStateChanged(final int state)
    {
        super.onViewDragStateChanged(state);
    }

    @Override
    public void onViewPositionChanged(final View changedView, final int left, final int top, final int dx, final int dy)
    {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
    }

    /**
     * Each of the five draggable children has its own settle target. settleCapturedViewAt starts
     * the settle, and invalidate asks the host to redraw while it runs. A released view that
     * matches none of the five stays where it was dropped.
     */
    @Override
    public void onViewReleased(final View releasedChild, final float xvel, final float yvel)
    {
        super.onViewReleased(releasedChild, xvel, yvel);
        if (releasedChild == this.dragerView.fifthView)
        {
            this.dragerView.dragHelper.settleCapturedViewAt(this.dragerView.sLeft, this.dragerView.sTop);
            this.dragerView.invalidate();
        }
        else if (releasedChild == this.dragerView.firstView)
        {
            this.dragerView.dragHelper.settleCapturedViewAt(this.dragerView.oLeft, this.dragerView.oTop);
            this.dragerView.invalidate();
        }
        else if (releasedChild == this.dragerView.secondView)
        {
            this.dragerView.dragHelper.settleCapturedViewAt(this.dragerView.pLeft, this.dragerView.pTop);
            this.dragerView.invalidate();
        }
        else if (releasedChild == this.dragerView.thirdView)
        {
            this.dragerView.dragHelper.settleCapturedViewAt(this.dragerView.qLeft, this.dragerView.qTop);
            this.dragerView.invalidate();
        }
        else if (releasedChild == this.dragerView.fourthView)
        {
            this.dragerView.dragHelper.settleCapturedViewAt(this.dragerView.rLeft, this.dragerView.rTop);
            this.dragerView.invalidate();
        }
    }

    /**
     * Only the five child references can be captured; a drag that starts on any other view is not
     * picked up.
     */
    @Override
    public boolean tryCaptureView(final View child, final int pointerId)
    {
        if (child == this.dragerView.firstView || child == this.dragerView.secondView
            || child == this.dragerView.fifthView || child == this.dragerView.thirdView
            || child == this.dragerView.fourthView) { return true; }
        return false;
    }
}
