/*
 * Handles the result of loading a practice test. On success it gives the test to the presenter,
 * caches it and asks the view to show it. On failure it shows the message and reports the load
 * failure.
 */
package app.exam.presenter;

import app.cache.PracticeTestCache;

import com.zalvator.edu.ui.exam.bean.PracticeTest;
import com.zalvator.edu.utils.net.HttpCallback;

class PracticeLoadCallback implements HttpCallback<PracticeTest> {

    final PracticeTestPresenter presenter;

    PracticeLoadCallback(PracticeTestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PracticeTest data) {
        // Set before showTest, so the presenter's getters return this test by the time the view is
        // told to show it.
        presenter.test = data;
        // Cached so a later loadTest for the same id finds it in PracticeTestCache and sends no
        // request.
        PracticeTestCache.getInstance().save(data);
        presenter.view.showTest();
    }

    @Override
    public void onFailure(String failure) {
        presenter.view.showMessage(failure);
        presenter.view.onLoadFailed();
    }
}
