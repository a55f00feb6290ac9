package app.common.widget;

import com.zalvator.edu.R;

/**
 * Attribute array of DrawableTextView (res/values/attrs_widget.xml): drawable, height and width of the
 * bottom (0-2), end (3-5), start (6-8) and top (9-11) drawables.
 */
public final class AttrStyleables {
    public static final int[] DrawableTextView = R.styleable.DrawableTextView;

    private AttrStyleables() {
    }
}
