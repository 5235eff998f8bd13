/*
 * The three layout manager kinds that EndlessScrollListener switches on.
 */
package com.cyrevan.naren.callback;

public enum LayoutType {
    LINEAR,
    GRID,
    STAGGERED_GRID
}
