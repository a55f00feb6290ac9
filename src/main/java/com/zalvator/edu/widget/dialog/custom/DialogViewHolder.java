package com.zalvator.edu.widget.dialog.custom;

import android.view.View;

/**
 * View holder handed to a custom {@link DialogAdapter}.
 */
public class DialogViewHolder extends com.zalvator.edu.widget.dialog.base.DialogViewHolder {

    public DialogViewHolder(View convertView) {
        super(convertView);
    }
}
