/*
 * Debounced click listener that passes the clicked view, cast to TextView, to the resume
 * fragment's subscription handler.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class MyResumeSubscriptionClickListener extends DebouncingOnClickListener
{
    final MyResumeFragment$$ViewBinder binder;
    final MyResumeFragment fragment;
    final ButterKnife.Finder finder;

    MyResumeSubscriptionClickListener(MyResumeFragment$$ViewBinder binder, MyResumeFragment fragment, ButterKnife.Finder finder)
    {


        this.binder = binder;
        this.fragment = fragment;
        this.finder = finder;
    }

    @Override
    public void doClick(View view)
    {
        // castParam performs the TextView cast. Its string and index arguments name the listener
        // method, the target method and the parameter positions. They are only used to build the
        // error raised if the view is not a TextView.
        fragment.toSubscription(finder.<TextView>castParam(view, "doClick", 0, "toSubscription", 0));
    }
}
