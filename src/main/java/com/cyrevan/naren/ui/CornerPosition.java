/*
 * Names the four corners of a rectangle, plus None for no corner.
 */
package com.cyrevan.naren.ui;

public enum CornerPosition {
    LeftTop, LeftBottom, RightTop, RightBottom, None
}
