/*
 * Text view that sizes its four compound drawables from custom attributes rather than from their
 * intrinsic size. Drawables and pixel sizes are read once at construction, onMeasure sets the
 * bounds of each drawable that is present to its configured width and height, and onDraw passes
 * all four to setCompoundDrawables.
 */
package com.zalvator.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import app.common.widget.AttrStyleables;

public class DrawableTextView extends AppCompatTextView {

    /**
     * Null when the attribute is absent, so onMeasure skips that side and setCompoundDrawables
     * shows no drawable there.
     */
    private Drawable drawableTop, drawableBottom, drawableStart, drawableEnd;
    /**
     * Pixel sizes applied as drawable bounds; each defaults to 0 when unset, which gives an empty
     * bound so that drawable shows nothing.
     */
    private int drawableTopWidth, drawableTopHeight, drawableBottomWidth, drawableBottomHeight, drawableStartWidth, drawableStartHeight, drawableEndWidth, drawableEndHeight;

    public DrawableTextView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * 获取自定义样式属性值
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads by index into the AttrStyleables.DrawableTextView array; each drawable's height
        // index is one past its drawable index and its width index one past that, e.g. top uses 9
        // for the drawable, 10 for height and 11 for width.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.DrawableTextView);
        drawableTop = typedArray.getDrawable(9);
        drawableTopWidth = typedArray.getDimensionPixelOffset(11, 0);
        drawableTopHeight = typedArray.getDimensionPixelOffset(10, 0);

        drawableBottom = typedArray.getDrawable(0);
        drawableBottomWidth = typedArray.getDimensionPixelOffset(2, 0);
        drawableBottomHeight = typedArray.getDimensionPixelOffset(1, 0);

        drawableStart = typedArray.getDrawable(6);
        drawableStartWidth = typedArray.getDimensionPixelOffset(8, 0);
        drawableStartHeight = typedArray.getDimensionPixelOffset(7, 0);

        drawableEnd = typedArray.getDrawable(3);
        drawableEndWidth = typedArray.getDimensionPixelOffset(5, 0);
        drawableEndHeight = typedArray.getDimensionPixelOffset(4, 0);

        // Recycling returns the TypedArray to its pool, so it must come after the last read.
        typedArray.recycle();
    }

    /**
     * 在measure之后重写设置Drawable宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, drawableTopWidth, drawableTopHeight);
        }
        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, drawableBottomWidth, drawableBottomHeight);
        }
        if (drawableStart != null) {
            drawableStart.setBounds(0, 0, drawableStartWidth, drawableStartHeight);
        }
        if (drawableEnd != null) {
            drawableEnd.setBounds(0, 0, drawableEndWidth, drawableEndHeight);
        }
    }

    /**
     * 在OnDraw中设置DrawCompound
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Passing the drawables on each draw picks up setter changes, and setCompoundDrawables
        // uses their current bounds, so the sizes set in onMeasure apply.
        setCompoundDrawables(drawableStart, drawableTop, drawableEnd, drawableBottom);
    }

    public void setDrawableStart(Drawable drawableStart) {
        this.drawableStart = drawableStart;
        // invalidate leads to onDraw, which hands the new drawable to setCompoundDrawables; its
        // bounds are not reset here.
        invalidate();
    }

    public void setDrawableEnd(Drawable drawableEnd) {
        this.drawableEnd = drawableEnd;
        invalidate();
    }

    public void setDrawableTop(Drawable drawableTop) {
        this.drawableTop = drawableTop;
        invalidate();
    }

    public void setDrawableBottom(Drawable drawableBottom) {
        this.drawableBottom = drawableBottom;
        invalidate();
    }
}
