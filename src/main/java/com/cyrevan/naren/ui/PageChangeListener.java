/*
 * One-method callback whose int argument, named to, gives the page change's destination.
 */
package com.cyrevan.naren.ui;

public interface PageChangeListener {
    public void onPageChange(int to);
}
