package app.mine.view;

import android.widget.EditText;

import com.zalvator.edu.base.BaseContract;

/**
 * 修改密码界面（旧密码 / 手机验证码两种方式）
 */
public interface ChangePwdView extends BaseContract.View {

    /**
     * 输入有误：焦点移到该输入框并提示
     */
    void showFieldError(EditText et, String msg);

    /**
     * 修改成功
     */
    void showSuccess();
}
