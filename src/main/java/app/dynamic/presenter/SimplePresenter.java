/*
 * A presenter with no behaviour of its own, which only holds a view between attachView and
 * detachView through the raw BasePresenter type.
 */
package app.dynamic.presenter;

import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.base.BaseView;

public class SimplePresenter implements BasePresenter {
    private BaseView view;

    @Override
    public void attachView(BaseView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    public void reset() {

    }

}
