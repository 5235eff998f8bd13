/*
 * The constructor builds the dimmed background once, with the sheet pinned to its bottom. show
 * adds that background to parent and slides the sheet up; dismiss removes it at once, with no
 * animation. The show flag makes a repeated show or dismiss do nothing. Taps on the background
 * close the sheet; the sheet itself is clickable, so its taps stay on it.
 */
package com.cyrevan.naren.ui.sweetsheet.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Shows a SheetCustomView at the bottom of a screen layout over a dimmed background, sliding it
 * up; a tap on the background closes it.
 */
public class SweetSheetController implements View.OnClickListener {

    private static final long DURATION = 300;

    private final ViewGroup parent;
    private final FrameLayout background;
    private final SheetCustomView sheetView;
    private boolean show = false;

    public SweetSheetController(ViewGroup parent) {
        this.parent = parent;
        background = new FrameLayout(parent.getContext());
        // A half-transparent black, so the screen shows through dimmed.
        background.setBackgroundColor(0x88000000);
        background.setOnClickListener(this);
        sheetView = new SheetCustomView(parent.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        background.addView(sheetView, lp);
    }

    public SheetCustomView getSheetView() {
        return sheetView;
    }

    public boolean isShow() {
        return show;
    }

    public void show() {
        if (show) {
            return;
        }
        // The flag is set before addView, so a second show does not add the background again;
        // adding a view that already has a parent throws.
        show = true;
        parent.addView(background, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The sheet starts one own height lower, fully below its final place, and moves up to its
        // laid-out position.
        TranslateAnimation slideUp = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        slideUp.setDuration(DURATION);
        sheetView.startAnimation(slideUp);
    }

    public void dismiss() {
        if (!show) {
            return;
        }
        show = false;
        parent.removeView(background);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
