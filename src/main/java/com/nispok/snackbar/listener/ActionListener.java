/*
 * A callback interface that receives the snackbar whose action was clicked.
 */
package com.nispok.snackbar.listener;

import com.nispok.snackbar.Snackbar;

public interface ActionListener {

    public void onActionClicked(Snackbar snackbar);

}
