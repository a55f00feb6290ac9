/*
 * Extends an edit text with one right-hand compound icon that works either as a clear button or as
 * a password visibility toggle, chosen by a boolean styled attribute. init picks and sizes the
 * icon, then registers the view as its own focus listener and text watcher. In clear mode the icon
 * shows only while the field is focused and non-empty, and a tap on it empties the text. In toggle
 * mode the icon stays visible, and a tap swaps both the icon and the transformation method.
 */
package com.zalvator.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lib.ui.kit.AttrStyleables;

import com.zalvator.edu.R;

import java.util.Objects;

public class InputEditText extends AppCompatEditText implements View.OnFocusChangeListener,
        TextWatcher {

    private Drawable endIcon;
    private boolean showPasswordToggle;

    private boolean passwordVisible;
    private boolean hasFocusState;
    private Context context;

    public InputEditText(Context context) {
        this(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, AttrStyleables.inputEditText, 0, 0
        );
        try {
            // Index 0 of the styleable is read as the toggle flag and defaults to false. The
            // finally block recycles the array even if reading throws.
            showPasswordToggle = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }

        // Index 2 of the compound drawables is the right-hand one, so an icon set in layout XML
        // takes precedence over the built-in icons.
        endIcon = getCompoundDrawables()[2];
        if (endIcon == null) {
            if (showPasswordToggle) {
                // 显示密码可切换
                endIcon = getResources().getDrawable(R.mipmap.ic_pwd_un_see);
            } else {
                // 默认显示清除按钮
                endIcon = getResources().getDrawable(R.mipmap.ic_clean);
            }
        }
        // Bounds are needed because setCompoundDrawables, which setIconVisible uses, draws each
        // drawable at its own bounds instead of sizing it.
        endIcon.setBounds(0, 0, endIcon.getIntrinsicWidth(), endIcon.getIntrinsicHeight());

        if (showPasswordToggle) {
            setIconVisible(true);
        } else {
            setIconVisible(false);
        }

        // Set the listener which will decide if the icon should or should not be visible.
        setOnFocusChangeListener(this);
        // Set the text watcher that will make the icon visible/invisible as the user types/erases.
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (endIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // A tap counts only when it lands in the strip between the text area's right edge
                // and the inner padding edge, which is where the right drawable sits. For width
                // 500, paddingRight 20 and total right padding 80, x must fall strictly between
                // 420 and 480.
                boolean isClick = x > getWidth() - getTotalPaddingRight()
                        && x < (getWidth() - getPaddingRight());
                if (isClick) {
                    if (showPasswordToggle) {
                        // passwordVisible starts false, so the first tap shows plain text and
                        // switches to the open-eye icon.
                        if (passwordVisible) {
                            passwordVisible = false;
                            endIcon = getResources().getDrawable(R.mipmap.ic_pwd_un_see);
                            setTransformationMethod(PasswordTransformationMethod.getInstance());
                        } else {
                            passwordVisible = true;
                            endIcon = getResources().getDrawable(R.mipmap.ic_pwd_see);
                            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        }
                        endIcon.setBounds(0, 0, endIcon.getIntrinsicWidth(), endIcon.getIntrinsicHeight());
                        setIconVisible(true);
                    } else {
                        // Clearing fires onTextChanged, which hides the icon again because the
                        // text is now empty.
                        setText("");
                    }
                }
            }
        }
        // The event is still passed to the superclass, so cursor placement and focus handling also
        // run.
        return super.onTouchEvent(event);
    }

    /**
     * Only the right slot is swapped; any left, top and bottom drawables are kept.
     */
    private void setIconVisible(boolean visible) {
        Drawable x = null;
        if (visible) {
            x = endIcon;
        }
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框焦点发生变化的时候调用该函数，只有在焦点改变的地方显示或者不显示按钮。
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // In toggle mode focus has no effect on the icon, which stays visible from init.
        if (showPasswordToggle) {
            return; //显示密码可切换
        }
        // Stored so that onTextChanged can tell whether the field currently has focus.
        this.hasFocusState = hasFocus;
        if (hasFocus) {
            // requireNonNull throws if getText returns null.
            setIconVisible(Objects.requireNonNull(getText()).length() > 0);
        } else {
            setIconVisible(false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * 当字符有变化的时候会调用，这里查看的是输入框的焦点，当焦点在当前地址的时候，才会显示删除按钮。
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        if (showPasswordToggle) {
            return;//显示密码可切换
        }

        // Text changes while the field is unfocused, such as a setText call from code, leave the
        // icon as it is.
        if (hasFocusState) {
            setIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
