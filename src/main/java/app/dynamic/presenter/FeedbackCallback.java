package app.dynamic.presenter;

import com.zalvator.edu.utils.cache.FileConstants;
import com.zalvator.edu.utils.net.HttpCallback;

import java.io.File;

class FeedbackCallback implements HttpCallback<String> {
    final PhotoUploadPresenter presenter;

    FeedbackCallback(PhotoUploadPresenter presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.showToast("反馈成功");
        presenter.view.showGroupTitle();
        // After the page is closed, the image at FileConstants.savePath is deleted if present. The
        // result of delete is ignored.
        File file = new File(FileConstants.savePath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // Shows fixed text instead of errorMsg and keeps the page and image.
        presenter.view.showToast("反馈失败");
    }
}
