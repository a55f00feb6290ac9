/*
 * Handles touches on a TextView so that a tapped ClickableSpan is highlighted while pressed and
 * then clicked. On ACTION_DOWN it finds the span under the finger, selects its text range and adds
 * a BackgroundColorSpan over it. The clickableSpans and selectedSpan fields carry that state from
 * the down event to the later up or cancel event. On ACTION_UP the first span's onClick runs and
 * the highlight is removed. Every event is also passed to Touch.onTouchEvent, whose result is
 * returned.
 */
package app.text.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.MyApplication;

public class ClickableSpanMovement extends BaseMovementMethod {
    public final String tag = ClickableSpanMovement.class.getSimpleName();
    private boolean passToTv = true;
    /**
     * Both are resolved color values, not resource ids, since they go straight to
     * BackgroundColorSpan and setBackgroundColor.
     */
    private int textViewBgColor, clickableSpanBgColor;
    private ClickableSpan[] clickableSpans;

    private BackgroundColorSpan selectedSpan;

    public ClickableSpanMovement() {
        textViewBgColor = MyApplication.getInstance().getResources().getColor(R.color.transparent);
        clickableSpanBgColor = MyApplication.getInstance().getResources().getColor(R.color.default_clickable_color);
    }

    public ClickableSpanMovement(int backgroundClickSpan) {
        clickableSpanBgColor = backgroundClickSpan;
        textViewBgColor = MyApplication.getInstance().getResources().getColor(R.color.transparent);
    }

    public ClickableSpanMovement(int backgroundClickSpan,
                                 int backgroundTextView) {
        textViewBgColor = backgroundTextView;
        clickableSpanBgColor = backgroundClickSpan;
    }

    public boolean getPassToTv() {
        return passToTv;
    }

    /**
     * Records whether the last ACTION_DOWN missed every ClickableSpan; getPassToTv exposes it to
     * callers.
     */
    private void setPassToTv(boolean passToTv) {
        this.passToTv = passToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Turns view coordinates into layout coordinates: remove padding, add scroll. For
            // example, a touch at x=50 with left padding 10 and scrollX 30 gives layout x=70.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-length range returns every ClickableSpan covering the touched offset; only
            // the first one is used when spans overlap.
            clickableSpans = buffer.getSpans(off, off, ClickableSpan.class);
            if (clickableSpans.length > 0) {
                setPassToTv(false);
                Selection.setSelection(buffer,
                        buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]));
                // A new span is made on each press and kept in a field, so the up or cancel branch
                // removes exactly this instance.
                selectedSpan = new BackgroundColorSpan(clickableSpanBgColor);
                buffer.setSpan(selectedSpan, buffer.getSpanStart(clickableSpans[0]), buffer.getSpanEnd(clickableSpans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                setPassToTv(true);
                widget.setBackgroundColor(textViewBgColor);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Reads the spans found by the preceding ACTION_DOWN, so a click fires only when that
            // press landed on a span.
            if (clickableSpans.length > 0) {
                clickableSpans[0].onClick(widget);
                if (selectedSpan != null) {
                    buffer.removeSpan(selectedSpan);
                }
            }
            Selection.removeSelection(buffer);
            widget.setBackgroundResource(R.color.transparent);
        } else if (action == MotionEvent.ACTION_MOVE) {
        } else {
            // Any other action, such as ACTION_CANCEL, removes the highlight without clicking.
            if (selectedSpan != null) {
                buffer.removeSpan(selectedSpan);
            }
            widget.setBackgroundResource(R.color.transparent);
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
