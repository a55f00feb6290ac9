/*
 * Draws a background made of a grey copy of an image under a gradient overlay, both made square to
 * the screen width. Each constructor reads the colours and image resource from attributes, then
 * initView inflates the layout, sizes both layers, removes the image's colour and applies the
 * image and gradient. The setters load a new image by resource or path, or recolour the gradient,
 * after the view is built.
 */
package com.zalvator.edu.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvator.edu.AppRes;
import com.zalvator.edu.R;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;

/**
 * 灰度图片加渐变遮罩的背景
 */
public class ImageBackground extends RelativeLayout {

    /**
     * Stored in readAttributes and cast to Activity in initView, so this view needs an activity
     * context.
     */
    private Context context;
    private ImageView imageView;
    private FrameLayout gradientLayout;
    private int gradientStart;
    private int gradientEnd;
    private int imageResId;

    public ImageBackground(Context context) {
        super(context);
        readAttributes(context, null);
        initView();
    }

    public ImageBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView();
    }

    public ImageBackground(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initView();
    }

    /**
     * Index 1 of the ImageBackground styleable is the gradient start colour, index 0 the end
     * colour, and index 2 the image resource, where 0 means none.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
            AppRes.StyleableAttrs.ImageBackground, 0, 0);
        try {
            gradientStart = typedArray.getColor(1,
                    context.getResources().getColor(R.color.image_gradual_start));
            gradientEnd = typedArray.getColor(0,
                    context.getResources().getColor(R.color.image_gradual_end));
            imageResId = typedArray.getResourceId(2, 0);
        } finally {
            typedArray.recycle();
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_image_background, this);
        imageView = findViewById(R.id.iv_bg);
        gradientLayout = findViewById(R.id.fl_bg);
        ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
        ViewGroup.LayoutParams flParams = gradientLayout.getLayoutParams();
        // Both layers get a height equal to the screen width, so the image and its overlay form
        // the same square.
        imageLayoutParams.height = DensityUtils.getScreenWidth((Activity) context);
        flParams.height = DensityUtils.getScreenWidth((Activity) context);
        imageView.setLayoutParams(imageLayoutParams);
        gradientLayout.setLayoutParams(flParams);

        // 图片去色为灰度
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns every pixel to grey while keeping its brightness.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        imageView.setColorFilter(filter);
        setImageBg(imageResId);
        setGradientColors(gradientStart, gradientEnd);
        // The area below the square is filled with the gradient end colour so it continues the
        // overlay.
        setBackgroundColor(gradientEnd);
    }

    /**
     * A resource id of 0 leaves the current image in place.
     */
    public void setImageBg(int image) {
        if (image == 0) {
            return;
        }
        ImageLoader.loadResourceBitmap(context, image, imageView);
    }

    /**
     * A null or empty path leaves the current image in place.
     */
    public void setImageBg(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        ImageLoader.loadBitmap(context, imagePath, imageView);
    }

    public void setGradientColors(int gradientStart, int gradientEnd) {
        // The fl_bg background must be a GradientDrawable. mutate gives this view its own drawable
        // state, so recolouring it does not change other views using the same resource. The new
        // colours are not written back to the gradient fields.
        GradientDrawable gradientDrawable = (GradientDrawable) gradientLayout.getBackground().mutate();
        gradientDrawable.setColors(new int[]{gradientStart, gradientEnd});
    }
}
