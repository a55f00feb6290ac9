/*
 * Keeps the user on a holding screen while an exam runs. The refresh button asks the server for
 * the exam control state, and a type of 0 ends the screen with RESULT_OK. The back key sends the
 * whole task to the background instead of leaving this screen.
 */
package com.zalvator.edu.ui.main.activity;

import android.app.Activity;
import android.view.KeyEvent;

import com.zalvator.edu.R;
import com.zalvator.edu.api.CourseApi;
import com.zalvator.edu.base.BaseSimpleActivity;
import com.zalvator.edu.ui.main.bean.ExamControl;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.zalvator.edu.utils.ToastUtils;

public class ControlActivity extends BaseSimpleActivity {

  /**
   * Set only when the server reports the exam over, so the farewell toast in onDestroy shows only
   * in that case.
   */
  private boolean examEnded;

  @Override protected void initView() {
    findViewById(R.id.tv_refresh).setOnClickListener(view -> CourseApi.getInstance().getExamControl(new ResponseObserver<ExamControl>(new HttpCallback<ExamControl>() {
      @Override public void onSuccess(ExamControl examControl) {
        // Type 0 means the exam is over; any other value keeps the user on this screen and shows a
        // wait message.
        if (examControl.getType() == 0) {
          examEnded = true;
          setResult(Activity.RESULT_OK);
          finish();
        } else {
          ToastUtils.showToast("考核进行中，请稍后重试。。。");
        }
      }

      @Override public void onFailure(String err) {
        ToastUtils.showToast(err);
      }
    })));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // With false, Android moves the task back only if this activity is the task's root; true is
      // returned either way, so back never finishes this screen.
      moveTaskToBack(false);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onDestroy() {
    if (examEnded) {
      ToastUtils.showToast("考试结束，欢迎使用");
    }
    super.onDestroy();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_control;
  }
}
