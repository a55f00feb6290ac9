/*
 * A text block that clamps long content to a set number of lines and shows a 全文/收起 toggle only
 * when the text is longer than that. setText defers the check to a one-off pre-draw listener,
 * because the line count is only known after layout. Tapping the toggle switches the line limit
 * and label, stores the new state through setExpand and tells the listener. The expanded flag
 * survives later setText calls, so a recycled row can show a text in its stored state.
 */
package com.zalvator.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvator.edu.AppRes;
import com.zalvator.edu.R;
import app.text.span.ClickableSpanMovement;

/**
 * 带自动判断的是否展开（全文\收起）TextView(有的时候展开全文，但是有第2次点击收起，所以当文本行数较少的时候需要展开全文按钮显示或者隐藏)
 */
public class ExpandTextView extends LinearLayout {

    private TextView contentText;
    private TextView toggleView;

    /**
     * Comes from the ExpandTextView attribute (default 3) in the constructors that get attributes.
     * With the one-argument constructor it stays 0, so no limit is applied and setText always
     * hides the toggle.
     */
    private int maxLines;
    private boolean expanded;

    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        initView();
    }

    /**
     * initView must follow readAttributes so maxLines is known when the initial limit is applied.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);

        contentText = findViewById(R.id.contentText);
        if (maxLines > 0) {
            contentText.setMaxLines(maxLines);
        }
        toggleView = findViewById(R.id.textPlus);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read from the toggle's label, not from the expanded field,
                // so the label and the field must stay in step.
                if ("全文".equals(toggleView.getText().toString().trim())) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    toggleView.setText("收起");
                    setExpand(true);
                } else {
                    contentText.setMaxLines(maxLines);
                    toggleView.setText("全文");
                    setExpand(false);
                }
                if (expandStatusListener != null) {
                    expandStatusListener.onExpandChanged(isExpand());
                }
            }
        });
    }

    /**
     * The TypedArray is recycled in finally so it is released even if reading fails.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
            AppRes.StyleableAttrs.ExpandTextView, 0, 0);
        try {
            maxLines = typedArray.getInt(0, 3);
        } finally {
            typedArray.recycle();
        }
    }

    public void setText(CharSequence text) {
        // The listener is added before the text is set so it runs on the first draw after the
        // change. It removes itself first, so it runs once per setText call. Returning true lets
        // that frame draw.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: maxLines 3 and six laid-out lines shows the toggle; a two-line text
                // hides it. When shown, the stored expanded flag decides the limit and label.
                if (maxLines > 0 && contentText.getLineCount() > maxLines) {
                    if (expanded) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        toggleView.setText("收起");
                    } else {
                        contentText.setMaxLines(maxLines);
                        toggleView.setText("全文");
                    }
                    toggleView.setVisibility(VISIBLE);
                } else {
                    toggleView.setVisibility(GONE);
                }
                return true;
            }
        });
        contentText.setText(text);
        // The movement method makes clickable spans in the content respond to taps.
        contentText.setMovementMethod(new ClickableSpanMovement(getResources().getColor(R.color.default_clickable_color)));
    }

    /**
     * Only stores the state; the text and toggle change on the next setText or toggle tap.
     */
    public void setExpand(boolean expand) {
        this.expanded = expand;
    }

    public boolean isExpand() {
        return expanded;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }

    public interface ExpandStatusListener {
        void onExpandChanged(boolean isExpand);
    }
}
