/*
 * Draws a list of strings as a vertical wheel around one pixel offset that touch handling, the
 * Scroller and drawing all share. Drags change the offset directly, while flings start the
 * Scroller and computeScroll copies its position back. When movement stops, settle snaps to the
 * nearest row and, once aligned, reports the centred index. With at least VISIBLE_ITEMS entries
 * the offset is unbounded and indexes wrap; with fewer it is clamped between the first and last
 * row.
 */
package com.zalvator.edu.widget.pickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直拖动或快速滑动，停下后对齐到最近的一项，中间一项为选中项。
 * 项数不少于可见行数时首尾相接循环滚动。
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    public interface LoopListener {
        void onItemSelect(int item);
    }

    private final int itemHeight;
    private final Paint centerPaint;
    private final Paint outerPaint;
    private final Paint linePaint;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private List<String> dataList = new ArrayList<>();
    private LoopListener loopListener;
    // 滚动距离（像素），offset / itemHeight 为选中项
    private int offset;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        // 40 dp per row, e.g. 80 px at density 2; text sizes use scaledDensity so they follow the
        // font scale.
        itemHeight = (int) (40 * density);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(0xFF333333);
        centerPaint.setTextSize(18 * scaled);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(0xFFAAAAAA);
        outerPaint.setTextSize(15 * scaled);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint();
        linePaint.setColor(Color.LTGRAY);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling or snap, and returning true lets the detector
                // go on to deliver scroll and fling events.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises the offset and
                // brings later rows to the centre.
                offset = limit(offset + (int) distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated to match that direction; in loop mode half the int range
                // serves as no limit.
                int min = isLoop() ? Integer.MIN_VALUE / 2 : 0;
                int max = isLoop() ? Integer.MAX_VALUE / 2 : maxOffset();
                scroller.fling(0, offset, 0, (int) -velocityY, 0, 0, min, max);
                invalidate();
                return true;
            }
        });
    }

    public void setLoopListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    public void setDataList(List<String> list) {
        dataList = list == null ? new ArrayList<>() : list;
        offset = limit(offset);
        invalidate();
    }

    public void setInitPosition(int position) {
        scroller.forceFinished(true);
        // No animation and no listener call; outside loop mode the row is clamped, e.g. 9 in a
        // 3-item list gives row 2.
        offset = limit(position * itemHeight);
        invalidate();
    }

    public int getSelectedItem() {
        if (dataList.isEmpty()) {
            return 0;
        }
        // With 80 px rows, offset 250 rounds to row 3; in loop mode offset -100 rounds to -1, and
        // floorMod turns that into the last index.
        return Math.floorMod(Math.round((float) offset / itemHeight), dataList.size());
    }

    private boolean isLoop() {
        return dataList.size() >= VISIBLE_ITEMS;
    }

    private int maxOffset() {
        return Math.max(0, dataList.size() - 1) * itemHeight;
    }

    private int limit(int value) {
        return isLoop() ? value : Math.max(0, Math.min(maxOffset(), value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (dataList.isEmpty()) {
            return;
        }
        // floorDiv rounds down, so shift stays in [0, itemHeight) also for negative offsets.
        int first = Math.floorDiv(offset, itemHeight);
        int shift = offset - first * itemHeight;
        // Half the rows that fit plus two covers the partly shown rows at both edges, e.g. 400 px
        // with 80 px rows draws i from -4 to 4.
        int rows = getHeight() / itemHeight / 2 + 2;
        for (int i = -rows; i <= rows; i++) {
            int index = first + i;
            if (isLoop()) {
                index = Math.floorMod(index, dataList.size());
            } else if (index < 0 || index >= dataList.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - shift;
            // A row counts as centred within half a row of the middle, the same rounding that
            // getSelectedItem and settle use.
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            Paint paint = center ? centerPaint : outerPaint;
            // Subtracting half of descent plus ascent centres the glyphs on y, since ascent is
            // negative.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(dataList.get(index), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // onFling has already started the Scroller for this event, so only a drag or tap settles
        // here; a fling settles in computeScroll.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = limit(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            }
            invalidate();
        }
    }

    // 对齐到最近的一项；已对齐时通知选中项
    private void settle() {
        // When not aligned, e.g. 250 with 80 px rows, a 200 ms snap to 240 starts; computeScroll
        // calls settle again when it ends, now aligned, and the listener is told.
        int target = limit(Math.round((float) offset / itemHeight) * itemHeight);
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, 200);
            invalidate();
        } else if (loopListener != null && !dataList.isEmpty()) {
            loopListener.onItemSelect(getSelectedItem());
        }
    }
}
