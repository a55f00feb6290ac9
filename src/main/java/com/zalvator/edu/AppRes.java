package com.zalvator.edu;

/**
 * Attribute arrays of the app's widgets (the styleables declared in res/values/attrs_widget.xml).
 */
public final class AppRes {

    private AppRes() {
    }

    public static final class StyleableAttrs {
        /** 0 gradient end colour, 1 gradient start colour, 2 image */
        public static final int[] ImageBackground = R.styleable.ImageBackground;
        /** 0 collapsed max lines */
        public static final int[] ExpandTextView = R.styleable.ExpandTextView;
        /** 0 name colour, 1 pressed colour */
        public static final int[] PraiseListView = R.styleable.PraiseListView;

        private StyleableAttrs() {
        }
    }
}
