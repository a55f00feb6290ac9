package com.zalvator.edu.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalvator.edu.R;

/**
 * 文件描述：动态类型筛选popup（全部、系统、教师、学生）
 */
public class FilterPopup extends PopupWindow implements View.OnClickListener {

    private final View contentView;
    private FilterListener listener;

    public FilterPopup(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_filter, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popup_menu_window_anim);
        contentView.findViewById(R.id.tv_all).setOnClickListener(this);
        contentView.findViewById(R.id.tv_system).setOnClickListener(this);
        contentView.findViewById(R.id.tv_teacher).setOnClickListener(this);
        contentView.findViewById(R.id.tv_student).setOnClickListener(this);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Drops down below the anchor, right-aligned with it.
     */
    public void showAtAnchor(View anchor) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, anchor.getWidth() - contentView.getMeasuredWidth(), 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_all:
                listener.onSelectAll();
                break;
            case R.id.tv_system:
                listener.onSelectSystem();
                break;
            case R.id.tv_teacher:
                listener.onSelectTeacher();
                break;
            case R.id.tv_student:
                listener.onSelectStudent();
                break;
        }
    }

    public interface FilterListener {
        void onSelectAll();

        void onSelectSystem();

        void onSelectTeacher();

        void onSelectStudent();
    }
}
