/*
 * Full-width, centered loading dialog that shows a message and a row of animated dots. onCreate
 * inflates the layout, binds the message and progress views, and adds one SpotView per spot the
 * ProgressLayout reports. onStart builds a fresh set of staggered animators and plays them, and
 * onStop stops them, so the dots move only while the dialog is visible.
 */
package com.cyrevan.naren.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.sportsdialog.SpotInterpolator;
import com.cyrevan.naren.ui.sportsdialog.SpotView;
import com.cyrevan.naren.ui.sportsdialog.SpotsAnimator;

import dmax.dialog.ProgressLayout;

public class LoadingDialog extends Dialog {

    private TextView messageView;
    private ProgressLayout progressLayout;
    private SpotView[] spots;
    private int spotsCount;
    private SpotsAnimator animatorSet;
    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    private void bindViews() {
        messageView = ((TextView)findViewById(R.id.tv_message));
        progressLayout = ((ProgressLayout)findViewById(R.id.progress));
    }


    /**
     * The local ProgressLayout shadows the field; both come from the same view id. Each spot is
     * added as a square child, radius by radius, starting at xFactor -1 with the progress width as
     * its target.
     */
    private void createSpots() {
        ProgressLayout progressLayout = ((ProgressLayout) findViewById(R.id.progress));

        spotsCount = progressLayout.getSpotsCount();

        spots = new SpotView[spotsCount];

        int radius = getContext().getResources().getDimensionPixelSize(R.dimen.spot_size);
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.progress_width);

        for (int i = 0; i < spots.length; i++) {
            SpotView spot = new SpotView(getContext());
            spot.setBackgroundResource(R.drawable.spot);
            spot.setTarget(padding);
            spot.setXFactor(-1);

            progressLayout.addView(spot, radius, radius);

            spots[i] = spot;
        }
    }

    private Animator[] createAnimators() {
        Animator[] animators = new Animator[spotsCount];

        for (int i = 0; i < spots.length; i++) {
            // ObjectAnimator drives the "xFactor" property by name, calling SpotView's setXFactor
            // with values from 0 to 1. The delay staggers the dots: spot 0 starts at once and spot
            // 3 after 450 ms, each running for 1500 ms.
            Animator animator = ObjectAnimator.ofFloat(spots[i], "xFactor", new float[]{0, 1});
            animator.setDuration(1500);
            animator.setInterpolator(new SpotInterpolator());
            animator.setStartDelay(i * 150);

            animators[i] = animator;
        }

        return animators;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        Window window = this.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = window.getAttributes();
        // Stretches the window to the display's width, so the dialog spans the screen.
        attr.width = display.getWidth();
        window.setAttributes(attr);
        window.setGravity(Gravity.CENTER);

        bindViews();
        createSpots();
    }

    @Override
    protected void onStart() {
        super.onStart();
        animatorSet = new SpotsAnimator(createAnimators());
        animatorSet.play();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // animatorSet is assigned only in onStart, so this relies on onStart having run first.
        animatorSet.stop();
    }

    /**
     * Dialog.onCreate runs on the first show(), so until then messageView is null and the text is
     * dropped.
     */
    public void setMessage(CharSequence text) {
        if (messageView != null) {
            messageView.setText(text);
        }
    }

}
