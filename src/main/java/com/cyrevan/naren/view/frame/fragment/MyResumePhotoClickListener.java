/*
 * Forwards a click to the resume fragment's photo action. Because it extends
 * DebouncingOnClickListener, taps arriving right after an accepted one are dropped before doClick
 * runs, so a quick double tap does not trigger it twice.
 */
package com.cyrevan.naren.view.frame.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyResumePhotoClickListener extends DebouncingOnClickListener
{
    final MyResumeFragment$$ViewBinder binder;
    final MyResumeFragment fragment;

    MyResumePhotoClickListener(MyResumeFragment$$ViewBinder binder, MyResumeFragment fragment)
    {


        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.toPhoto();
    }
}
