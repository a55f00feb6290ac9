/*
 * Differs from the base dialog only in its holder: it creates the custom DialogViewHolder that the
 * custom DialogAdapter casts to.
 */
package com.zalvator.edu.widget.dialog.custom;

import android.view.View;

/**
 * Dialog built by {@link DialogBuilder}.
 */
public class CommonDialog extends com.zalvator.edu.widget.dialog.base.CommonDialog {

    @Override
    protected com.zalvator.edu.widget.dialog.base.DialogViewHolder createViewHolder(View view) {
        return new DialogViewHolder(view);
    }
}
