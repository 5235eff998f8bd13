package com.cyrevan.naren.ui.pageTransformer;

import android.support.v4.view.ViewPager;

/**
 * Page change callbacks of a ViewPagerCompat (the guide pages use it).
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
