/*
 * View callbacks driven by the practice test presenter and its callbacks.
 */
package app.exam.view;

import com.zalvator.edu.base.BaseContract;

public interface PracticeTestView extends BaseContract.View {

    void showTest();

    void showPlacing(String placing);

    void onSubmitFailed();

    void onLoadFailed();
}
