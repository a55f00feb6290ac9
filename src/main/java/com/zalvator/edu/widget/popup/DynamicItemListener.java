package com.zalvator.edu.widget.popup;

import android.content.Context;
import android.view.View;

/**
 * The dynamic type filter popup for the screens that listen under other names.
 */
public class DynamicItemListener extends FilterPopup {

    public DynamicItemListener(Context context) {
        super(context);
    }

    public void setListener(MenuListener menuListener) {
        setListener(new FilterListener() {
            @Override
            public void onSelectAll() {
                menuListener.showAllDynamic();
            }

            @Override
            public void onSelectSystem() {
                menuListener.showSystemDynamic();
            }

            @Override
            public void onSelectTeacher() {
                menuListener.showTeacherDynamic();
            }

            @Override
            public void onSelectStudent() {
                menuListener.showStudentDynamic();
            }
        });
    }

    public void setListener(PopupListener popupListener) {
        setListener(new FilterListener() {
            @Override
            public void onSelectAll() {
                popupListener.onAllDynamicSelected();
            }

            @Override
            public void onSelectSystem() {
                popupListener.onSystemDynamicSelected();
            }

            @Override
            public void onSelectTeacher() {
                popupListener.onTeacherDynamicSelected();
            }

            @Override
            public void onSelectStudent() {
                popupListener.onStudentDynamicSelected();
            }
        });
    }

    public void show(View anchor) {
        showAtAnchor(anchor);
    }

    public interface MenuListener {
        void showAllDynamic();

        void showSystemDynamic();

        void showTeacherDynamic();

        void showStudentDynamic();
    }

    public interface PopupListener {
        void onAllDynamicSelected();

        void onSystemDynamicSelected();

        void onTeacherDynamicSelected();

        void onStudentDynamicSelected();
    }
}
