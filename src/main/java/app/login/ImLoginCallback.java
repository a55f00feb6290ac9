/*
 * Handles the IM login result, the third login step: success moves on to loading the user's own IM
 * profile, while failure passes the IM error code and message to the listener and closes the
 * progress dialog.
 */
package app.login;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

class ImLoginCallback implements IUIKitCallBack {
    final LoginManager manager;
    final LoginManager.LoginListener listener;

    ImLoginCallback(LoginManager manager, LoginManager.LoginListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        manager.loadSelfProfile(listener);
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {

        listener.onError(errCode, errMsg);

        if (manager.dialog != null)
            manager.dialog.dismiss();
    }
}
