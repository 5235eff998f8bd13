/*
 * Renders as an empty string, so appending it leaves response text unchanged.
 */
package com.cyrevan.naren.http;

final class EmptyHeadSuffix {

    public String toString() {
        return "";
    }
}
