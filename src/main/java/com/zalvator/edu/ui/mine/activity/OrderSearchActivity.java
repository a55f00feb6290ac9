/*
 * Order search screen built on HistorySearchActivity: it supplies an OrderFragment to show results
 * and the history key "history_order" that the base class asks for.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Context;
import android.content.Intent;

import com.zalvator.edu.ui.common.activity.HistorySearchActivity;
import com.zalvator.edu.ui.common.fragment.BaseListFragment;
import com.zalvator.edu.ui.mine.fragment.OrderFragment;

public class OrderSearchActivity extends HistorySearchActivity {
    /**
     * Opens the search screen with no extras attached.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, OrderSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BaseListFragment createResultFragment() {
        return new OrderFragment();
    }

    @Override
    public String getHistoryKey() {
        return "history_order";
    }
}
