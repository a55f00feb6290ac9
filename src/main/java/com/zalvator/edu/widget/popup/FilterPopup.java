/*
 * Four-option filter menu on AnchorMenuPopup. All options share this class's onClick, which
 * dismisses the popup and, if a FilterListener is set, picks one of its four methods by view id.
 */
package com.zalvator.edu.widget.popup;

import android.content.Context;
import android.view.View;

import com.zalvator.edu.R;

/**
 * 文件描述：动态类型筛选popup（全部、系统、教师、学生）
 */
public class FilterPopup extends AnchorMenuPopup implements View.OnClickListener {

    private FilterListener listener;

    public FilterPopup(Context context) {
        super(context, R.layout.popup_filter);
        contentView.findViewById(R.id.tv_all).setOnClickListener(this);
        contentView.findViewById(R.id.tv_system).setOnClickListener(this);
        contentView.findViewById(R.id.tv_teacher).setOnClickListener(this);
        contentView.findViewById(R.id.tv_student).setOnClickListener(this);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Closing runs before the listener check, so a click always hides the popup.
        dismiss();
        if (listener == null) {
            return;
        }
        // Only the four ids registered in the constructor have a case; any other id does nothing
        // after the dismissal.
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

    /**
     * Each method runs after the popup has already been dismissed.
     */
    public interface FilterListener {
        void onSelectAll();

        void onSelectSystem();

        void onSelectTeacher();

        void onSelectStudent();
    }
}
