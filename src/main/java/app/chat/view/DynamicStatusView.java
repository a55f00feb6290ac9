/*
 * Marker interface extending BaseView with no methods of its own.
 */
package app.chat.view;

import com.zalvator.edu.base.BaseView;

public interface DynamicStatusView extends BaseView {
}
