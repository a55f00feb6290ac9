package app.dynamic.presenter;

import com.zalvator.edu.utils.bitmap.BitmapSaver;
import com.zalvator.edu.utils.net.ResultCallback;

import java.io.File;

class FeedbackCallback implements ResultCallback<String> {
    final PhotoUploadPresenter presenter;

    FeedbackCallback(PhotoUploadPresenter presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.showToast("反馈成功");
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
        // Shows fixed text instead of errorMsg and keeps the page and image.
        presenter.view.showToast("反馈失败");
    }
}
