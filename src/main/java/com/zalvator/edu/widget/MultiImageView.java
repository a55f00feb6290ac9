/*
 * Lays out a list of images as a vertical stack of horizontal rows. One image is sized from its
 * thumbnail's aspect ratio, four images form a 2×2 grid, and any other count fills rows of three
 * square cells. All sizes depend on containerWidth, which comes from onMeasure. Until a width is
 * known, setList only adds an empty placeholder; the first measurement that yields a width calls
 * setList again to build the real layout. Each image view loads the original image URL and reports
 * clicks, with the list position, through OnItemClickListener.
 */
package com.zalvator.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.dynamic.bean.DynamicImg;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;

import java.util.List;

public class MultiImageView extends LinearLayout {

    private List<DynamicImg> images;

    private LayoutParams wrapParams; // 高宽自适应布局参数
    private LayoutParams squareParams; // 正方形布局参数
    private LayoutParams marginParams; // 左边有空隙的正方形布局参数
    private LayoutParams rowParams; // 新行布局参数

    /**
     * The field is static, so the width measured by the first instance is shared by every
     * instance, and later instances skip measuring.
     */
    public static int containerWidth = 0; // 容器宽度
    private int bigImageSize; // 大图宽度（1图时）
    private int minImageSize; // 大图最小宽高（1图时）
    private int itemSize = 0; // 条目宽度(多图时)
    /**
     * Field initializers run after the LinearLayout constructor, so getContext is already
     * available here.
     */
    private int spacing = DensityUtils.dp2px(getContext(), 3.0F); // 图片之间默认间距
    /**
     * layoutImages overwrites this for each list, and createImageView reads it to tell which cells
     * start a row.
     */
    private int columnCount = 3; // 列数

    private OnItemClickListener onItemClickListener;

    // 设置监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null list is ignored and the current layout stays; an empty list removes all children.
     */
    public void setList(List<DynamicImg> lists) {
        if (lists == null) {
            return;
        }
        images = lists;
        // With containerWidth 300 and spacing 6 px, itemSize is (300 - 12) / 3 = 96, bigImageSize
        // is 180 and minImageSize is 120.
        if (containerWidth > 0) {
            // 计算item大小
            itemSize = (containerWidth - spacing * 2) / 3;
            // 单张图片，大图宽度为容器的3/5，默认正方形
            bigImageSize = containerWidth * 3 / 5;
            // 单张图片时，图片最小大小为大图宽度的2/3
            minImageSize = bigImageSize * 2 / 3;

            // The params are built only once a width is known, which is the only case where
            // layoutImages goes on to call createImageView.
            initLayoutParams();
        }
        layoutImages();
    }

    /**
     * 测量的适合由父容器制定，若是scroll就有可能测不出
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the first measurement with a usable width is taken. After that the width is not
        // read again, even if the view is resized.
        if (containerWidth == 0) {
            // 获取控件宽度
            int width = measureSize(widthMeasureSpec);
            if (width > 0) {
                containerWidth = width;
                if (images != null && images.size() > 0) {
                    // Running setList again computes the sizes and replaces the placeholder with
                    // the real layout.
                    setList(images);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 获取不同模式的长度
     */
    private int measureSize(int measureSpec) {

        // EXACTLY and AT_MOST specs yield the spec size. UNSPECIFIED returns 0, so
        // containerWidth stays unset under it.
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = 0;
        if (mode == MeasureSpec.EXACTLY) {//指定大小
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {//不能超过某个值
            result = size;
        }
        return result;
    }

    /**
     * 初始化布局参数
     */
    private void initLayoutParams() {
        //高宽自适应布局参数
        wrapParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        //正方形布局参数
        squareParams = new LayoutParams(itemSize, itemSize);
        //非一个图片的时候,使用正方形布局
        marginParams = new LayoutParams(itemSize, itemSize);
        marginParams.setMargins(spacing, 0, 0, 0);
        //新行布局参数
        rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 摆放图片
     */
    private void layoutImages() {

        // 先清空 在添加
        setOrientation(VERTICAL);
        removeAllViews();
        // 容器最大宽度未获取到,先不进行排版
        if (containerWidth == 0) {
            // The placeholder keeps the view non-empty until onMeasure supplies a width.
            addView(new View(getContext()));
            return;
        }
        // 没有图片
        if (images == null || images.size() == 0) {

            return; //不显示
        }
        // 只有一张图片
        if (images.size() == 1) {
            // A single image is added straight to the vertical layout, without a row.
            addView(createImageView(0, false));
            return;
        }
        int allCount = images.size();
        // 列数
        if (allCount == 4) {
            columnCount = 2; // 四张图片特殊处理,2*2布局
        } else {
            columnCount = 3; // 其他情况一律三列
        }
        // 行数
        int rowCount = allCount / columnCount + (allCount % columnCount > 0 ? 1 : 0);
        // 根据行数,逐行添加
        for (int rowCursor = 0; rowCursor < rowCount; rowCursor++) {

            // 新建一行
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            rowLayout.setLayoutParams(rowParams);
            if (rowCursor != 0) {
                // Rows after the first get top padding equal to the spacing, which forms the
                // vertical gap between rows.
                rowLayout.setPadding(0, spacing, 0, 0);
            }
            // 计算列数
            int columnCount = this.columnCount;
            // Only the last row can be short; for 5 images it holds 5 % 3 = 2 cells.
            if (allCount % columnCount != 0 && rowCursor == rowCount - 1) {// 最后一行
                columnCount = allCount % columnCount;
            }
            addView(rowLayout);
            // 行的起始序号
            int rowOffset = this.columnCount * rowCursor;
            // 每行的每一列
            for (int columnCursor = 0; columnCursor < columnCount; columnCursor++) {

                int position = columnCursor + rowOffset; // 图片的位置
                rowLayout.addView(createImageView(position, true)); // 创建ImageView

            }
        }
    }

    /**
     * 创建图片控件
     *
     *  position 图片序号
     */
    private ImageView createImageView(int position, boolean multiImages) {

        ImageView imageView = new SquareImageView(getContext());

        // 多图情况
        if (multiImages) {
            // 默认正方形剪切模式
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //每一行最左边的图片(position%columnCount==0)没有左边距,其余图片左边有margin
            imageView.setLayoutParams((position % columnCount == 0) ? squareParams : marginParams);
        } else {
            //按比例绘制,即可以对图片的宽高进行拉伸操作
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int w = Integer.valueOf(images.get(position).getThumbnail().getWidth());
            int h = Integer.valueOf(images.get(position).getThumbnail().getHeight());
            // A zero width or height would leave the ratio undefined, so such images fall back to
            // wrap-content params.
            if (w != 0 && h != 0) {
                // oW is the height-to-width ratio. The longer side is set to bigImageSize, the
                // other side is scaled, and then both are raised to at least minImageSize. With
                // the setList example sizes, a 400×800 thumbnail gives oW 2, so h = 180 and w =
                // 90, which is raised to 120.
                float oW = (float) h / (float) w;
                //单独的图片是参照着容器宽度的3/5进行宽高的缩放
                if (oW > 1) { // 竖图,按照比例设定宽高
                    h = bigImageSize;
                    w = (int) (h / oW);
                } else if (oW < 1) { // 横图, 按照比例设定宽高
                    w = bigImageSize;
                    h = (int) (w * oW);
                } else { // 正方形
                    h = w = bigImageSize;
                }
                if (h < minImageSize) {
                    h = minImageSize;
                }
                if (w < minImageSize) {
                    w = minImageSize;
                }
                imageView.setLayoutParams(new LayoutParams(w, h));
            } else {
                //如果数据错误,则以自适应布局加入
                imageView.setLayoutParams(wrapParams);
            }
        }
        // The view ID is the hash of the thumbnail URL, so two images with the same URL get the
        // same ID.
        imageView.setId(images.get(position).getThumbnail().getUrl().hashCode());
        //每个图片设置点击监听
        imageView.setOnClickListener(new PositionClickListener(position));
        imageView.setBackgroundColor(getResources().getColor(R.color.im_font_color_text_hint));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The original image is loaded into the view, not the thumbnail.
        ImageLoader.loadWithErrorIcon(getContext(), images.get(position).getOriginalImg().getUrl(), imageView);
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The listener captures the position when it is created and reads onItemClickListener only at
     * click time, so a listener set later still receives clicks.
     */
    private class PositionClickListener implements OnClickListener {

        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        }
    }
}
