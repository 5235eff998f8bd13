package com.cyrevan.naren.ui.jazzyViewpager;

/**
 * How JazzyViewPager animates the two pages while swiping.
 */
public enum TransitionEffect {
    /** Plain ViewPager slide. */
    Standard,
    /** The pages turn like the outside faces of a cube. */
    CubeOut
}
