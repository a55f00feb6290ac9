/*
 * Two-item menu on AnchorMenuPopup whose items each have their own lambda: the popup is dismissed,
 * then the matching PopupMenuListener method runs if a listener is set.
 */
package com.zalvator.edu.widget.popup;

import android.content.Context;
import android.view.View;

import com.zalvator.edu.R;

/**
 * 文件描述：更多菜单popup（发布动态、帮助与反馈）
 */
public class ExamMorePopup extends AnchorMenuPopup {

    private PopupMenuListener menuListener;

    public ExamMorePopup(Context context) {
        super(context, R.layout.popup_exam_more);
        contentView.findViewById(R.id.tv_release_dynamic).setOnClickListener(v -> {
            dismiss();
            // The listener is read at click time, so it may be set after construction.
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

    public void showAt(View anchor) {
        // Same placement as showAtAnchor: below the anchor with right edges aligned.
        showAtAnchor(anchor);
    }

    public interface PopupMenuListener {
        void onDynamicReleaseClick();

        void onHelpAndFeedbackClick();
    }
}
