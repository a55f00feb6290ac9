/*
 * Marker view for the login screen, adding nothing beyond BaseView.
 */
package app.login.view;

import com.zalvator.edu.base.BaseView;

public interface LoginView extends BaseView {
}
