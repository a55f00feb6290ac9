/*
 * Draws an image view's bitmap clipped to a rounded rectangle, with an optional border. The
 * radius, border width and border colour come from styled attributes and default to 5 dp, 0 dp and
 * white. On each draw, onDraw copies the bitmap, and createRoundBitmap stretches it to the view
 * size and masks it to a rounded rectangle inset by the border width. drawBitmapView then paints a
 * border-coloured rounded rectangle underneath, so the inset shows as the border.
 */
package com.zalvator.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import lib.ui.kit.AttrStyleables;

/**
 * 自定义ImageView实现图片圆角功能以及边框
 */
public class RoundImageView extends AppCompatImageView {

    private int cornerRadius; // 圆角半径大小
    private int borderWidth; // 边界宽度大小
    private int borderColor; // 边界颜色
    private final int defaultRadius = 5; // 默认圆角半径大小 (dp)
    private final int defaultBorderWidth = 0; // 默认边界宽度大小  (dp)
    private Paint paint; // 圆角矩形的画笔
    private Bitmap scaledBitmap;

    public RoundImageView(Context context) {
        this(context, null, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Styleable index 2 is the radius, 0 the border width and 1 the border colour. The dp
        // defaults are converted to pixels using the display density.
        TypedArray a = context.obtainStyledAttributes(attrs,
                AttrStyleables.RoundImageView, defStyle, 0);
        // 获取自定义属性和默认值
        cornerRadius = a.getDimensionPixelSize(2,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultRadius,
                        getResources().getDisplayMetrics()));

        borderWidth = a.getDimensionPixelSize(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultBorderWidth,
                        getResources().getDisplayMetrics()));

        borderColor = a.getColor(1, Color.WHITE);

        a.recycle();

        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAntiAlias(true); // 设置画笔抗锯齿
        paint.setColor(borderColor); // 设置画笔颜色

        Drawable drawable = getDrawable();
        // With no drawable, or before the view has a size, nothing is drawn at all, not even by
        // the superclass.
        if (null == drawable) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Only BitmapDrawable content is rounded; any other drawable is drawn by super.onDraw
        // without rounding.
        if (drawable instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) drawable).getBitmap();
            // Copying to a mutable ARGB_8888 bitmap leaves the drawable's own bitmap unchanged and
            // provides an alpha channel.
            Bitmap bitmap = b.copy(Bitmap.Config.ARGB_8888, true); // 支持透明背景
            int w = getWidth(); // 控件的宽和高
            int h = getHeight();
            RectF drawRect = new RectF(0, 0, w, h); // 创建RectF对象
            // The image is stretched to exactly w by h, so neither the view's scale type nor the
            // bitmap's aspect ratio is applied.
            Bitmap roundBitmap = createRoundBitmap(bitmap, w, h, cornerRadius); // 返回一张图片
            drawBitmapView(canvas, roundBitmap, w, h, drawRect, cornerRadius);
        } else {
            super.onDraw(canvas);
        }
    }

    private void drawBitmapView(Canvas canvas, Bitmap roundConer, int w, int h,
                                RectF drawRect, int corner) {
        canvas.drawARGB(0, 0, 0, 0); // 绘制透明背景
        // The border colour fills the whole rounded rectangle. The masked image drawn next covers
        // all of it except the border-width ring and any transparent pixels.
        canvas.drawRoundRect(drawRect, corner, corner, paint); // 绘制圆角矩形(用于边框)
        canvas.drawBitmap(roundConer, 0, 0, null); // 最后将图片画到背景上
    }

    public Bitmap createRoundBitmap(Bitmap bmp, int w, int h, int radius) {
        // Scaling is skipped when the bitmap already matches the view size. scaledBitmap is a
        // field and is replaced on each call.
        if ((bmp.getWidth() != w) || (bmp.getHeight() != h)) {
            // 调用缩放API
            scaledBitmap = Bitmap.createScaledBitmap(bmp, w, h, false);
        } else {
            scaledBitmap = bmp;
        }
        Bitmap output = Bitmap.createBitmap(scaledBitmap.getWidth(),
                scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888); // 创建一张指定长宽的图片
        Canvas canvas = new Canvas(output); // 创建画布
        final Rect rect = new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight()); // 创建Rect对象
        // For a 200×200 view with borderWidth 4, the mask spans 4 to 196 on both axes, which
        // leaves a 4-pixel ring for the border.
        final RectF rectF = new RectF(borderWidth, borderWidth,
                scaledBitmap.getWidth() - borderWidth, scaledBitmap.getHeight() - borderWidth); // 创建RectF对象,给边框预留空间
        final Paint paint = new Paint();

        paint.setAntiAlias(true); // 设置抗锯齿
        paint.setFilterBitmap(true); // 对位图进行滤波处理
        paint.setDither(true); // 设置是否使用图像抖动处理，会使绘制出来的图片颜色更加平滑和饱满

        // The rounded rectangle is drawn first as the destination. With SRC_IN, the bitmap drawn
        // next keeps only the pixels that fall inside its opaque area.
        canvas.drawRoundRect(rectF, radius, radius, paint); // 根据具体传入的宽和高设置圆角大小
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); // 取两层绘制交集，显示上层图片
        canvas.drawBitmap(scaledBitmap, rect, rect, paint); // 将图片画上去

        return output; // 最后返回圆角图片
    }
}
