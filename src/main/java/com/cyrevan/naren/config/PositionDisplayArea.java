/*
 * Tells PositionStateHelper which label to return: the short one or the detail.
 */
package com.cyrevan.naren.config;

public enum PositionDisplayArea {

    TOP, BOTTOM
}
