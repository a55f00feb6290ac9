package lib.ui.kit;

import com.zalvator.edu.R;

/**
 * Attribute arrays of the input, praise list and round image widgets (res/values/attrs_widget.xml).
 */
public final class AttrStyleables {
    /** 0 password visibility toggle */
    public static final int[] inputEditText = R.styleable.InputEditText;
    /** 0 name colour, 1 selected colour */
    public static final int[] PraiseListView = R.styleable.PraiseListView;
    /** 0 border width, 1 border colour, 2 corner radius */
    public static final int[] RoundImageView = R.styleable.RoundImageView;

    private AttrStyleables() {
    }
}
