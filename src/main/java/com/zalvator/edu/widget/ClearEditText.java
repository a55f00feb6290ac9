/*
 * An edit text that shows a clear icon at its right end only while it has focus and holds text,
 * and empties itself when a tap is lifted over that icon. Every constructor ends in the
 * three-argument one, which picks the icon, hides it and registers the view as its own focus and
 * text listener. Focus changes store the focus flag in hasFocus, and text changes read that flag,
 * so the icon follows the text only while focused. Showing or hiding swaps just the right compound
 * drawable and keeps the other three.
 */
package com.zalvator.edu.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalvator.edu.R;

/**
 * 带清除按钮的EditText
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Kept even while hidden, so hiding only removes it from the compound drawables and showing
     * puts the same instance back.
     */
    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearDrawable();
    }

    /**
     * Uses a drawableRight given in XML if there is one, otherwise the bundled delete icon. Bounds
     * must be set because setCompoundDrawables, unlike the intrinsic-bounds variant, draws with
     * the bounds as given. Because the view registers itself as focus listener, a later outside
     * setOnFocusChangeListener call replaces it and the icon stops following focus.
     */
    private void initClearDrawable() {
        // 获取EditText的DrawableRight
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.mipmap.icon_delete);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearDrawable != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The horizontal range is the icon's strip inside the right padding: with width
                // 500, paddingRight 10 and a 40 px icon, getTotalPaddingRight is 50, so x must lie
                // in (450, 490). With no right drawable the total equals the plain padding and the
                // range is empty, so taps never clear a hidden icon.
                int x = (int) event.getX();
                // 判断触摸点是否在水平范围内
                boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight()))
                        && (x < (getWidth() - getPaddingRight()));
                // 获取删除图标的边界，返回一个Rect对象
                Rect rect = clearDrawable.getBounds();
                // 获取删除图标的高度
                int height = rect.height();
                // The icon is taken as vertically centred: height 100 and icon height 40 give
                // distance 30, so y must lie in (30, 70).
                int y = (int) event.getY();
                // 计算图标底部到控件底部的距离
                int distance = (getHeight() - height) / 2;
                // 判断触摸点是否在竖直范围内(可能会有点误差)
                // 触摸点的纵坐标在distance到（distance+图标自身的高度）之内，则视为点中删除图标
                boolean isInnerHeight = (y > distance) && (y < (distance + height));
                if (isInnerHeight && isInnerWidth) {
                    // Emptying the text fires onTextChanged, which hides the icon again while
                    // focused.
                    this.setText("");
                }
            }
        }
        // The event is always passed on, so cursor placement and focus still work after a clear.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // 保留left, top, bottom这三个drawable
        setCompoundDrawables(getCompoundDrawables()[0],
            getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // On gaining focus the icon reflects the current text; on losing focus it is always
        // hidden.
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
