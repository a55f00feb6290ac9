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
 * 文件描述：更多菜单popup（发布动态、帮助与反馈）
 */
public class ExamMorePopup extends PopupWindow {

    private final View contentView;
    private PopupMenuListener menuListener;

    public ExamMorePopup(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_exam_more, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popup_menu_window_anim);
        contentView.findViewById(R.id.tv_release_dynamic).setOnClickListener(v -> {
            dismiss();
            if (menuListener != null) {
                menuListener.onDynamicReleaseClick();
            }
        });
        contentView.findViewById(R.id.tv_help).setOnClickListener(v -> {
            dismiss();
            if (menuListener != null) {
                menuListener.onHelpAndFeedbackClick();
            }
        });
    }

    public void setMenuListener(PopupMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * Drops down below the anchor, right-aligned with it.
     */
    public void showAt(View anchor) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, anchor.getWidth() - contentView.getMeasuredWidth(), 0);
    }

    public interface PopupMenuListener {
        void onDynamicReleaseClick();

        void onHelpAndFeedbackClick();
    }
}
