/*
 * Butter Knife binding for PrivateActivity. It finds the blacklist entry and gives it a debounced
 * listener that calls the activity's onViewClicked with the tapped view. On unbind it detaches
 * that listener once, and it throws on a second call.
 */
package com.zalvator.edu.ui.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity_ViewBinding;

public class PrivateActivity_ViewBinding extends BaseActivity_ViewBinding {

    private PrivateActivity target;
    /**
     * Held only so unbind can remove the listener, because that listener captures the activity.
     */
    private View blacklistView;

    public PrivateActivity_ViewBinding(PrivateActivity target, View root) {
        super(target, root);
        this.target = target;

        View temp;
        temp = Utils.findRequiredView(root, R.id.tv_contacts_blacklists, "method 'onViewClicked'");
        blacklistView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw rather than touch the already-cleared
        // view.
        target = null;

        blacklistView.setOnClickListener(null);
        blacklistView = null;

        super.unbind();
    }
}
