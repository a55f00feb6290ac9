package app.exam.view;

import com.zalvator.edu.base.BaseView;

/**
 * Screen for a practice test. It shows the loaded test and the submit placing, and is told when a
 * submit fails.
 */
public interface PracticeTestView extends BaseView {

    void showTest();

    void showPlacing(String placing);

    void onSubmitFailed();
}
