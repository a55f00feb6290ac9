package com.zalvator.edu.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch. With a listener set, a tap does not change the state by itself: the listener is
 * told which way the user wants it and decides with setOpened.
 */
public class SwitchView extends SwitchCompat {

    private OnStateChangedListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return isChecked();
    }

    public void setOpened(boolean opened) {
        setChecked(opened);
    }

    @Override
    public void toggle() {
        if (listener == null) {
            super.toggle();
        } else if (isChecked()) {
            listener.onSwitchTurnedOff(this);
        } else {
            listener.onSwitchTurnedOn(this);
        }
    }

    public interface OnStateChangedListener {
        void onSwitchTurnedOn(SwitchView view);

        void onSwitchTurnedOff(SwitchView view);
    }
}
