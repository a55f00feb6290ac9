/*
 * View contract the presenter drives for the selection count and the select-all state.
 */
package app.course.cache.view;

import com.zalvator.edu.base.BaseView;

public interface CourseCacheView extends BaseView {
    void showSelectedCount(int selectedCount);
    void setAllChecked(boolean check);
}
