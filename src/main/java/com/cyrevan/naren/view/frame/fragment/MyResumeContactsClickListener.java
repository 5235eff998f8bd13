/*
 * Forwards a click to the resume fragment's contacts-follow screen. Because it extends
 * DebouncingOnClickListener, taps arriving right after an accepted one are dropped before doClick
 * runs, so a quick double tap does not navigate twice.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyResumeContactsClickListener extends DebouncingOnClickListener
{
    final MyResumeFragment$$ViewBinder binder;
    final MyResumeFragment fragment;

    MyResumeContactsClickListener(MyResumeFragment$$ViewBinder binder, MyResumeFragment fragment)
    {


        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.toContactsFollow();
    }
}
