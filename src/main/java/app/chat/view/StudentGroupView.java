/*
 * Declares a BaseContract.View that shows group names, toggles editability and shows a group
 * title.
 */
package app.chat.view;

import com.zalvator.edu.base.BaseContract;

import java.util.List;

public interface StudentGroupView extends BaseContract.View {

    void showGroupNames(List<String> names);

    void setEditable(boolean editable);

    void showGroupTitle();

}
