package com.cyrevan.naren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Base of the app's own dialogs. A subclass puts its content in setContainerView and binds its
 * views in initViews or setupViews; all three run once, when the dialog is first shown, so the
 * views can be used only after show(). Gravity and window animation may be set before show().
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerView();
        // The content spans the screen width; the layout decides its own margins.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
        setupViews();
    }

    /**
     * Sets the dialog's content view.
     */
    public abstract void setContainerView();

    /**
     * Binds views after setContainerView has run.
     */
    protected void initViews() {
    }

    /**
     * Binds views after setContainerView and initViews have run.
     */
    protected void setupViews() {
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /**
     * Takes a style with windowEnterAnimation/windowExitAnimation.
     */
    public void setAnimationStyle(int style) {
        getWindow().setWindowAnimations(style);
    }
}
