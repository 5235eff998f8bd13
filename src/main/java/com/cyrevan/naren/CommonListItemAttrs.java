package com.cyrevan.naren;

/**
 * The attribute arrays the custom widgets pass to obtainStyledAttributes (TitleBar, ToggleButton,
 * RoundProgressBar, the profile items and SearchPostionSelectItemView). Each is the styleable of
 * the same name in res/values/attrs.xml, whose order matches the indices the widgets read.
 */
public final class CommonListItemAttrs {

    /** 0 left image, 1 right image, 2 right text, 3 left text. */
    public static final int[] TitleBar = R.styleable.TitleBar;

    /** 0 left background, 1 right background. */
    public static final int[] ToggleButton = R.styleable.ToggleButton;

    /**
     * 0 ring color, 1 progress color, 2 ring width, 3 progress width, 4 text color, 5 text size,
     * 6 max, 7 text visible, 8 style.
     */
    public static final int[] RoundProgressBar = R.styleable.RoundProgressBar;

    /** 0 title, 1 detail. */
    public static final int[] ProfileItem = R.styleable.ProfileItem;

    /** 0 image, 1 title, 2 detail. */
    public static final int[] CommonListItem = R.styleable.CommonListItem;

    private CommonListItemAttrs() {
    }
}
