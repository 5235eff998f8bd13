/*
 * Six snackbar lifecycle hooks, each given the snackbar: show, shown, dismiss, dismissed, and
 * by-replace variants of show and dismiss.
 */
package com.nispok.snackbar.listener;

import com.nispok.snackbar.Snackbar;

public interface SnackbarCallback {

    public void onShow(Snackbar snackbar);

    public void onShown(Snackbar snackbar);

    public void onShowByReplace(Snackbar snackbar);

    public void onDismiss(Snackbar snackbar);

    public void onDismissed(Snackbar snackbar);

    public void onDismissByReplace(Snackbar snackbar);

}
