/*
 * FrameLayout that fills itself with one of two inflated loading layouts, chosen at construction.
 * The normal layout exposes its image and progress bar through the getters. The lock-state layout
 * sets neither, so for that type both getters return null.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cyrevan.naren.R;

/**
 * 加载 view
 *
 */
public class LoadingView extends FrameLayout {

    public LoadingView(final Context context) {
        super(context);
        this.context = context;
        this.initNormalView();
    }

    /**
     * Any loadingType other than 10001 gets the normal layout; the one-argument constructor leaves
     * the type at 0.
     */
    public LoadingView(final Context context,  final int loadingType) {
        super(context);
        this.context = context;
        this.loadingType = loadingType;
        // 10001 selects the lock-state layout
        if (this.loadingType == 10001) {
            this.initLockView();
        } else {
            this.initNormalView();
        }
    }

    private void initNormalView() {

        // Inflating with a null parent drops the root's own layout params, so MATCH_PARENT is set
        // explicitly before the view is added.
        final View layout = LayoutInflater.from(this.context).inflate(R.layout.image_loading_view, null);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.imageView = (ImageView) layout.findViewById(R.id.img);
        this.progressBar = (ProgressBar) layout.findViewById(R.id.progress_normal);

        this.addView(layout);
    }

    private void initLockView() {

        final View layout = LayoutInflater.from(this.context).inflate(R.layout.image_loading_view_lockstate, null);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(layout);
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public ProgressBar getProgressBarLoading() {
        return this.progressBar;
    }

    private Context context;

    private int loadingType;

    private ImageView imageView;

    private ProgressBar progressBar;
}
