package app.dynamic.presenter;

import com.zalvator.edu.utils.bitmap.BitmapSaver;
import com.zalvator.edu.utils.net.ResultCallback;

import java.io.File;

class PublishSuccessCallback implements ResultCallback<String> {
    final PhotoUploadPresenter presenter;

    PublishSuccessCallback(PhotoUploadPresenter presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.showToast("发布成功");
        presenter.view.closePage();
        // After the page is closed, the image at BitmapSaver.savePath is deleted if present. The
        // result of delete is ignored.
        File file = new File(BitmapSaver.savePath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showToast(errorMsg);
    }
}
