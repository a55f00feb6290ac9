/*
 * Timer task that counts elapsed ticks on OrderFragment's leadTime field.
 */
package com.zalvator.edu.ui.mine.fragment;

import java.util.TimerTask;

class OrderTimerTask extends TimerTask {
    final OrderFragment orderFragment;

    OrderTimerTask(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void run() {
        // Runs on the Timer's thread, not the UI thread.
        orderFragment.leadTime++;
    }
}
