/*
 * Handles the server reply to DynamicDetailPresenter.sendComment. On success it adds the same text
 * to the local data through addComment, so the list updates without a reload; on error it shows
 * the message as a toast.
 */
package app.dynamic.presenter;

import com.zalvator.edu.ui.dynamic.bean.CommentConfig;
import com.zalvator.edu.utils.net.ResultCallback;

class DynamicCommentCallback implements ResultCallback<String> {
    final DynamicDetailPresenter presenter;
    final String content;
    final CommentConfig config;

    DynamicCommentCallback(DynamicDetailPresenter presenter1, String content1, CommentConfig config1) {
        presenter = presenter1;
        content = content1;
        config = config1;
    }

    @Override
    public void onSuccess(String result) {
        // The reply string is not read; the text and config come from the request.
        presenter.addComment(content, config);
    }

    @Override
    public void onError(String errorMsg) {
        presenter.view.showToast(errorMsg);
    }
}
