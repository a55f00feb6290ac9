/*
 * Declares a BaseView that shows DynamicInform lists, toggles a refreshing state and reports a
 * type string.
 */
package app.chat.view;

import com.zalvator.edu.base.BaseView;
import com.zalvator.edu.ui.dynamic.bean.DynamicInform;

import java.util.List;

/**
 * 通知 view
 */
public interface DynamicInformView extends BaseView {
    void showInforms(List<DynamicInform> infoList);

    void setRefreshing(boolean isRefreshing);

    String getType();
}
