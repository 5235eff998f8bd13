/*
 * Forwards a click to the resume fragment's message screen. Because it extends
 * DebouncingOnClickListener, taps arriving right after an accepted one are dropped before doClick
 * runs, so a quick double tap does not open it twice.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyResumeMessageClickListener extends DebouncingOnClickListener
{
    final MyResumeFragment$$ViewBinder binder;
    final MyResumeFragment fragment;

    MyResumeMessageClickListener(MyResumeFragment$$ViewBinder binder, MyResumeFragment fragment)
    {


        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.toMessage();
    }
}
