/*
 * Abstract ClickableSpan that draws its text in one fixed color, with no underline and no shadow;
 * subclasses supply onClick.
 */
package app.text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalvator.edu.R;
import com.zalvator.edu.base.MyApplication;

public abstract class ColorClickableSpan extends ClickableSpan implements View.OnClickListener {
    private int textColorRes = R.color.reply_user_name_color;
    private int textColor;

    public ColorClickableSpan() {
        this.textColor = MyApplication.getInstance().getResources().getColor(this.textColorRes);
    }

    /**
     * The argument is stored as the color itself and is not resolved as a resource.
     */
    public ColorClickableSpan(int colorRes) {
        this.textColor = colorRes;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(this.textColor);
        // Setting the color after super.updateDrawState replaces the link color that the super
        // call applied.
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
