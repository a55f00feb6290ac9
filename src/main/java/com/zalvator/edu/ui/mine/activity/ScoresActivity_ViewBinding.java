/*
 * Binds the web view and the progress layout of the score page into the activity's fields, and
 * nulls them again in unbind. Unbind throws if it is called a second time, because the first call
 * clears target.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class ScoresActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ScoresActivity target;

    public ScoresActivity_ViewBinding(ScoresActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ScoresActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.flProgress = null;

        super.unbind();
    }
}
