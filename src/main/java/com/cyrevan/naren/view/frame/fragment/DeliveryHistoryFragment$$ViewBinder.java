/*
 * Fills DeliveryHistoryFragment's deliveryTabs and deliveryViewPager from the views with matching
 * ids; unbind sets both fields back to null.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

/**
 * Binds the tab strip and pager of DeliveryHistoryFragment.
 */
public class DeliveryHistoryFragment$$ViewBinder<T extends DeliveryHistoryFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when the id is absent from source, and
   * castView types the view to the field's class, TabLayout or ViewPager.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deliveryTabs, "field 'deliveryTabs'");
    target.deliveryTabs = finder.castView(view, R.id.deliveryTabs, "field 'deliveryTabs'");
    view = finder.findRequiredView(source, R.id.deliveryViewPager, "field 'deliveryViewPager'");
    target.deliveryViewPager = finder.castView(view, R.id.deliveryViewPager, "field 'deliveryViewPager'");
  }

  @Override public void unbind(T target) {
    target.deliveryTabs = null;
    target.deliveryViewPager = null;
  }
}
