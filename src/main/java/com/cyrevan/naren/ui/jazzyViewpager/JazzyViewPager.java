/*
 * The adapter records the object of each page by position; while the pager scrolls, onPageScrolled
 * looks up the views of the two pages on either side and, for CubeOut, rotates them about their
 * shared edge before the base ViewPager handles the scroll. With Standard the pages are left as
 * they are. Entries in the map are only added or replaced here, never removed.
 */
package com.cyrevan.naren.ui.jazzyViewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager that animates its pages while they are swiped, by the chosen TransitionEffect. The
 * adapter registers each page view with setObjectForPosition so the pager can find it.
 * ui.HackyViewPager extends it.
 */
public class JazzyViewPager extends ViewPager {

    private TransitionEffect effect = TransitionEffect.Standard;
    /**
     * Maps each position to the adapter object registered for it; registering the same position
     * again replaces the object.
     */
    private final HashMap<Integer, Object> objects = new HashMap<Integer, Object>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    public void setObjectForPosition(Object obj, int position) {
        objects.put(position, obj);
    }

    /**
     * The page view registered for position, or null.
     */
    public View findViewFromObject(int position) {
        // Returns null when nothing is registered, when there is no adapter, or when the page is
        // not among the current children.
        Object o = objects.get(position);
        if (o == null || getAdapter() == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (getAdapter().isViewFromObject(v, o)) {
                return v;
            }
        }
        return null;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        // The left page turns about its right edge from 0 to -90 degrees and the right page about
        // its left edge from 90 to 0; at offset 0.5 they stand at -45 and 45.
        if (effect == TransitionEffect.CubeOut) {
            View left = findViewFromObject(position);
            View right = findViewFromObject(position + 1);
            if (left != null) {
                left.setPivotX(left.getMeasuredWidth());
                left.setPivotY(left.getMeasuredHeight() * 0.5f);
                left.setRotationY(-90f * offset);
            }
            if (right != null) {
                right.setPivotX(0);
                right.setPivotY(right.getMeasuredHeight() * 0.5f);
                right.setRotationY(90f * (1 - offset));
            }
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }
}
