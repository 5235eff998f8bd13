/*
 * Defines two size presets, each holding a minimum height, a maximum height and a line limit.
 * SINGLE_LINE fixes the height at 48. MULTI_LINE allows 48 to 80 over two lines.
 */
package com.nispok.snackbar.layout;

public enum SnackbarSize {
    SINGLE_LINE(48, 48, 1),
    MULTI_LINE(48, 80, 2);

    private int maxHeight;
    private int minHeight;
    private int maxLines;

    SnackbarSize(int minHeight, int maxHeight, int maxLines) {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.maxLines = maxLines;
    }

    public int getMinHeight(){
        return minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxLines() {
        return maxLines;
    }

}
