/*
 * A full-screen popup with a single wheel that picks one entry from a list of strings and reports
 * its index. The builder collects context, items, title, start position and listener; the private
 * constructor copies them and initView binds the layout. The wheel's listener keeps selectedIndex
 * current. Any click on confirm, cancel or the background starts the slide-down dismissal, and
 * only confirm with a listener reports the index. showAtBottom slides the picker container up from
 * the bottom.
 */
package com.zalvator.edu.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.widget.pickview.LoopView;

import java.util.List;

/**
 * 文件描述：列表选择器popup
 */
public class LoopPickerPopup extends PopupWindow implements View.OnClickListener {

    /**
     * The index refers to the list given to the builder's setItems.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }


    private OnItemSelectedListener listener;
    private Context context;
    private LoopView loopView;
    private TextView titleView;
    private Button cancelButton;
    private Button confirmButton;

    private View container;
    private List<String> items;
    /**
     * Starts at the builder's position (0 if setPosition was never called) and follows the wheel
     * afterwards.
     */
    private int selectedIndex;
    private String title;

    /**
     * The fields must be copied before initView, which reads items, selectedIndex and title.
     */
    private LoopPickerPopup(LoopPickerBuilder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.items = builder.items;
        this.selectedIndex = builder.position;
        this.title = builder.title;
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_pop, null);
        loopView = (LoopView) view.findViewById(R.id.select_name);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        container = view.findViewById(R.id.container_picker);
        // Called after titleView is found; a null or empty builder title keeps whatever text the
        // layout defines.
        setTitle(title);
        // Each wheel move overwrites the index, so confirm reports the last position the wheel
        // reported.
        loopView.setLoopListener(item -> selectedIndex = item);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The root view shares onClick, so a tap outside the picker dismisses like cancel.
        view.setOnClickListener(this);
        // The list must be set before the initial position is applied.
        loopView.setDataList(items);
        loopView.setInitPosition(selectedIndex);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable()); // 去除背景阴影
        setAnimationStyle(R.style.FadeInPopWin); // 动画效果

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

    }


    /**
     * Ignores a null or empty title and keeps the previous text; can also be called after build().
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Every handled click dismisses, and only confirm with a non-null listener reports
        // selectedIndex first.
        if (v == confirmButton && listener != null) {
            listener.onItemSelected(selectedIndex);
        }
        dismissWithAnimation();
    }

    /**
     * 关闭选择器的动画效果
     */
    public void dismissWithAnimation() {
        // Slides the container down by its own height over 400 ms; this method only starts the
        // animation and passes this popup to PickerDismissListener.
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new PickerDismissListener(this));
        container.startAnimation(trans);
    }

    /**
     * 显示在Android屏幕的下部
     */
    public void showAtBottom(Activity activity) {
        // A null activity shows nothing; otherwise the popup is shown at the bottom of the decor
        // view, then the container slides up from one own-height below.
        if (activity == null) {
            return;
        }

        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        container.startAnimation(trans);
    }


    /**
     * Chained setters; position defaults to 0 and the other fields to null until set.
     */
    public static class LoopPickerBuilder {

        private Context context;
        private List<String> items;
        private String title;
        private int position;
        private OnItemSelectedListener listener;

        public LoopPickerBuilder(Context context) {
            this.context = context;
        }

        public LoopPickerPopup build() {
            return new LoopPickerPopup(this);
        }

        public LoopPickerBuilder setListener(OnItemSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public LoopPickerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public LoopPickerBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        public LoopPickerBuilder setItems(List<String> items) {
            this.items = items;
            return this;
        }
    }
}
