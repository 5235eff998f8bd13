/*
 * Touch filter for the guide's browse button that swallows move events, while down and up events
 * still reach the view's own handling, so taps still produce clicks.
 */
package com.cyrevan.naren.view.home.fragment;

import android.view.MotionEvent;
import android.view.View;

class CasualLookTouchListener implements View.OnTouchListener{
    final GuideFourFragment fragment;
    CasualLookTouchListener(GuideFourFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()== MotionEvent.ACTION_MOVE){
            return true;
        }
        return false;
    }
}
