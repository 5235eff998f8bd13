/*
 * Vertical layout with a tab bar above a scrolling content area; the whole layout slides by
 * changing its own scrollY. Closed, it is scrolled to tabHeight - screenHeight, so the tab bar
 * appears at the bottom of the screen; open, it is scrolled to 0, with the bar on top and the
 * content beneath. A Scroller animates both moves, and computeScroll applies each frame. The three
 * touch methods share flags to tell a drag that began on the tab bar from a plain tab tap. Such a
 * drag flips the layout open or closed on release, while a tap goes to TabClickListener and
 * toggle.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;

public class VerticalFlipperLayout extends LinearLayout {
    /**
     * Length in milliseconds of every open and close scroll.
     */
    private static final int DURATION = 800;
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    /**
     * 1 after open() starts and 0 after close(); it chooses which edge band counts as the tab bar
     * on DOWN.
     */
    private int openState = 0;
    /**
     * 1 while the Scroller is still running and 0 when idle; refreshed on each DOWN and in open().
     */
    private int scrollState = 0;
    /**
     * 1 when the current gesture began in the tab bar band, otherwise 0.
     */
    private int edgeTouched = 0;
    private int flingVelocity = 0;
    private int tabHeight;
    private int screenHeight;
    /**
     * Set by a DOWN on the tab bar while open, and cleared by a move in onInterceptTouchEvent. On
     * UP it is cleared, and if a move was seen the UP is withheld from the children.
     */
    private boolean tabClickPending = false;
    private LinearLayout tabBar = null;
    private ArrayList<TextView> tabViews = null;
    private ScrollView contentScroll = null;
    /**
     * Package-private so TabClickListener can fetch the content for its index; setTabItems
     * replaces the whole list.
     */
    ArrayList<View> contentViews = null;
    /**
     * Whether gestures and toggle treat the layout as open; kept apart from openState, which
     * open() and close() set.
     */
    private boolean expanded = false;
    /**
     * activeIndex is the tab whose content counts as current, and selectedIndex is the last tab
     * clicked; both start at -1.
     */
    private int activeIndex = -1;
    int selectedIndex = -1;
    /**
     * 1 once a move has been seen since the last DOWN.
     */
    private int dragged = 0;

    public VerticalFlipperLayout(final Context context) {
        super(context);
        initLayout(context);
    }

    public VerticalFlipperLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void recycleVelocityTracker() {
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    private void initLayout(final Context context) {
        this.scroller = new Scroller(context);
        this.contentViews = new ArrayList<View>();
        // The tab bar is 120 dp tall, converted to pixels for this display; at 3x density that is
        // 360 px.
        this.tabHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, this.getResources().getDisplayMetrics());
        final LayoutParams vparams = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(vparams);
        this.setOrientation(VERTICAL);

        this.tabBar = new LinearLayout(context);
        final LayoutParams lparams = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, this.tabHeight);
        this.tabBar.setOrientation(HORIZONTAL);
        this.addView(this.tabBar, lparams);
        final LayoutParams cparams = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.contentScroll = new ScrollView(context);
        this.addView(this.contentScroll, cparams);
        // Every open and close offset uses the screen height from display metrics, not this view's
        // height.
        this.screenHeight =
            (int)context.getResources().getDisplayMetrics().heightPixels;
        this.openState = 0;
        // Starts closed: from scrollY 0 it animates by tabHeight - screenHeight, for example 360 -
        // 1920 = -1560, leaving the bar at the bottom of a 1920 px screen.
        this.scroller.startScroll(0, this.getScrollY(), 0, this.tabHeight - this.screenHeight, VerticalFlipperLayout.DURATION);
        this.invalidate();

    }

    private void trackVelocity(final MotionEvent event) {
        // All three touch methods feed events through here, so the tracker exists before any MOVE
        // reads it.
        if (this.velocityTracker == null) this.velocityTracker = VelocityTracker.obtain();
        this.velocityTracker.addMovement(event);
    }

    public void close() {
        this.openState = 0;
        // From any scrollY at or below 0, the scroll ends at tabHeight - screenHeight. From 0 with
        // 1920 and 360 it moves by -1560; already at -1560 it moves by 0. Unlike open(), it does
        // not wait for a running scroll.
        this.scroller.startScroll(0, this.getScrollY(),
            0, -(this.screenHeight - Math.abs(this.getScrollY()) - this.tabHeight),
            VerticalFlipperLayout.DURATION);
        this.invalidate();
    }

    public void close(final View contentView) {
        this.openState = 0;
        this.scroller.startScroll(0, this.getScrollY(),
                0, -(this.screenHeight - Math.abs(this.getScrollY()) - this.tabHeight),
                VerticalFlipperLayout.DURATION);
        this.invalidate();
        // Swaps the content while the close animation runs.
        this.setContentView(contentView);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame advances the Scroller, applies its position with scrollTo, and posts another
        // invalidate until the scroll finishes; this is what makes startScroll visible.
        if (this.scroller.computeScrollOffset()) {
            this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            this.postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        this.trackVelocity(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.scrollState = this.scroller.isFinished() ? 0 : 1;
            this.dragged = 0;
            // Returning false on DOWN while a scroll is running declines the whole gesture, so its
            // later events are not delivered here.
            if (this.scrollState != 0) return false;
            final int ey = (int)event.getY();
            // The tab bar band depends on state: when open, within tabHeight of the top; when
            // closed, within tabHeight of the screen bottom. With a 1920 px screen and 360 px
            // tabs, a closed DOWN at y 1600 counts and one at y 1500 does not.
            if ((ey <= this.getTop() + this.tabHeight && this.openState == 1 && this.scrollState == 0) ||
                (ey >= this.screenHeight - this.tabHeight && this.openState == 0 && this.scrollState == 0)) {
                if (this.openState == 1) {
                    this.tabClickPending = true;
                }
                this.edgeTouched = 1;
            } else {
                this.tabClickPending = false;
                this.edgeTouched = 0;
            }
            break;
        case MotionEvent.ACTION_UP:
            this.recycleVelocityTracker();
            // A tap that began on the open tab bar is let through, but if a move happened the UP
            // never reaches the children, so the tab's click listener does not fire.
            if (this.tabClickPending) {
                this.tabClickPending = false;
                if (this.dragged == 1) return false;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            this.velocityTracker.computeCurrentVelocity(1000,
                ViewConfiguration.get(this.getContext()).getScaledMaximumFlingVelocity());
            this.dragged = 1;
            // During an edge gesture, moves inside the top or bottom tabHeight band are withheld
            // from the children.
            if (this.edgeTouched == 1) {
                final int y = (int)event.getY();
                if ((y < this.tabHeight) || (event.getY() > this.screenHeight - this.tabHeight)) {
                    return false;
                }
            }
            break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        this.trackVelocity(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.scrollState = this.scroller.isFinished() ? 0 : 1;
            // A gesture that starts during an animation is never intercepted.
            if (this.scrollState == 1) return false;
            break;
        case MotionEvent.ACTION_UP:
            this.recycleVelocityTracker();
            // Returning true takes the release from the children, which receive a cancel instead.
            if (this.edgeTouched == 1 && this.dragged == 1) {
                return true;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // Any move seen here ends a pending tab tap.
            this.tabClickPending = false;
            this.velocityTracker.computeCurrentVelocity(1000,
                ViewConfiguration.get(this.getContext()).getScaledMaximumFlingVelocity());
            if (this.edgeTouched == 1) {
                // Vertical speed above 200 px/s on an edge gesture takes the events away from
                // the children.
                if(Math.abs(this.velocityTracker.getYVelocity()) > 200) {
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        this.trackVelocity(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.scrollState = this.scroller.isFinished() ? 0 : 1;
            this.dragged = 0;
            if (this.scrollState == 1) return false;
            break;
        case MotionEvent.ACTION_UP:
            // A dragged edge gesture opens or closes on release and consumes the UP; expanded is
            // flipped here as well as in toggle().
            if (this.edgeTouched == 1 && this.dragged == 1) {
                if (this.expanded) {
                    this.expanded = false;
                    this.close();
                } else {
                    this.expanded = true;
                    this.open();
                }
                return true;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            this.velocityTracker.computeCurrentVelocity(1000,
                ViewConfiguration.get(this.getContext()).getScaledMaximumFlingVelocity());
            this.dragged = 1;
            this.flingVelocity = (int)this.velocityTracker.getXVelocity();
            break;
        }
        return super.onTouchEvent(event);
    }

    public void open() {
        // Ignored while a scroll is running; otherwise animates from the current scrollY back to
        // 0, which puts the tab bar at the top.
        this.scrollState = this.scroller.isFinished() ? 0 : 1;
        if (this.scrollState == 0) {
            this.openState = 1;
            this.scroller.startScroll(0, this.getScrollY(),
                0, -this.getScrollY(), VerticalFlipperLayout.DURATION);
            this.invalidate();
        }
    }

    public void setContentView(final View contentView) {
        // A ScrollView takes one child, so earlier content is removed first; the new child reuses
        // this layout's own LayoutParams object.
        if (this.contentScroll.getChildCount() > 0) this.contentScroll.removeAllViews();
        this.contentScroll.addView(contentView, this.getLayoutParams());
    }

    /**
     * icons sets the tab count; labels must have at least as many entries, and views must be
     * non-empty because view 0 is shown. Equal weights give every tab an equal share of the bar
     * width. Each tab's TabClickListener later indexes views with its own position.
     */
    public void setTabItems(final int[] icons, final String[] labels, final ArrayList<View> views) {
        this.contentViews = views;
        this.tabViews = new ArrayList<TextView>();
        this.tabBar.removeAllViews();
        for (int i = 0; i < icons.length; i++) {
            final TextView tv = new TextView(this.getContext());
            final LinearLayout.LayoutParams lparams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, this.tabHeight, 1.0f);
            tv.setLayoutParams(lparams);
            final int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, this.getResources().getDisplayMetrics());
            tv.setPadding(padding, 0, padding, 0);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
            tv.setText(labels[i]);
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            // Runs on each pass but always sets view 0, so the first tab's content is showing
            // after setup.
            this.setContentView(this.contentViews.get(0));
            tv.setOnClickListener(new TabClickListener(this, i));
            this.tabBar.addView(tv);
        }
    }

    /**
     * When open, clicking a different tab swaps the content and stays open, and clicking the
     * active tab closes. When closed, the clicked tab becomes active and the layout opens.
     * Example: open on tab 0, a tap on tab 2 shows view 2, and a second tap on tab 2 closes.
     */
    public void toggle() {
        if(this.expanded) {
            if (this.selectedIndex != this.activeIndex) {
                this.setContentView(this.contentViews.get(this.selectedIndex));
                this.activeIndex = this.selectedIndex;
            } else {
                this.expanded = false;
                this.close();
            }
        } else {
            this.activeIndex = this.selectedIndex;
            this.expanded = true;
            this.open();
        }
    }
}
