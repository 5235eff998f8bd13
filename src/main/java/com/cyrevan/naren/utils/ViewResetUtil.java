/*
 * Puts a view back to a neutral transform: full alpha, unit scale, no translation or rotation, a
 * centred pivot and the default animator interpolator.
 */
package com.cyrevan.naren.utils;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * 初始化view视图中可能,可能会影响的属性，我们叫他垃圾属性
 */
public class ViewResetUtil {

    /**
     * 清楚view的垃圾属性
     *
     * @param view
     */
    public static void clear(View view) {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);
        // The pivot uses the measured size with integer division, so a height of 201 gives 100,
        // and a view that has not been measured gets pivot 0.
        view.setPivotY(view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.animate(view).setInterpolator(null);

    }
}
