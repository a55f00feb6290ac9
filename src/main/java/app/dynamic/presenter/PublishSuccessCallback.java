package app.dynamic.presenter;

import com.zalvator.edu.utils.cache.FileConstants;
import com.zalvator.edu.utils.net.HttpCallback;

import java.io.File;

class PublishSuccessCallback implements HttpCallback<String> {
    final PhotoUploadPresenter presenter;

    PublishSuccessCallback(PhotoUploadPresenter presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.showToast("发布成功");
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
        presenter.view.showToast(errorMsg);
    }
}
