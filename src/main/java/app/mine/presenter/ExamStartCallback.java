/*
 * Handles the start-exam request for ExamPresenter. Success only redraws the view, and any error
 * message other than the one checked below is shown to the user.
 */
package app.mine.presenter;

import com.zalvator.edu.utils.net.ResultCallback;

class ExamStartCallback implements ResultCallback<String> {

    final ExamPresenter presenter;

    ExamStartCallback(ExamPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String data) {

         presenter.view.showData();
    }

    @Override
    public void onError(String message) {
        // “开始考核成功”也可能经错误回调返回，此时重新加载
        if(message.equals("开始考核成功")){
            presenter.loadExams();
        }else{
            presenter.view.showMessage(message);
        }
    }
}
