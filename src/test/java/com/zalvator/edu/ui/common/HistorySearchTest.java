/*
 * Drives the order search screen to check how its search history is kept in preferences under the
 * key "history_order". Searches are typed and submitted through TestServer helpers, and the
 * activity is opened again after each stage so the list is rebuilt from what was stored. The
 * history rows are then tapped to reuse a term, delete one entry or clear them all. A TestServer
 * runs for each test.
 */
package com.zalvator.edu.ui.common;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.launch;
import static com.zalvator.edu.TestServer.setText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.mine.activity.OrderSearchActivity;
import com.zalvator.edu.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order search (opened from the order list) keeps what was searched: shown, reused, deleted, cleared. */
@RunWith(RobolectricTestRunner.class)
public class HistorySearchTest {
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private OrderSearchActivity open() {
        // Each call builds a new activity, so the list shows the history as it was saved, not as
        // it is held in memory.
        return launch(OrderSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderSearchActivity.class));
    }

    private static void search(OrderSearchActivity screen, String text) {
        setText(screen, R.id.et_search, text);
        click(screen.findViewById(R.id.tv_search));
    }

    /** The history row at position, laid out so it can be tapped. */
    private static View row(OrderSearchActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycle);
        // Without a measure and layout pass the RecyclerView makes no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String history() {
        // The stored history is a comma-joined string, newest first.
        return PreferenceUtils.getString("history_order");
    }

    @Test
    public void historyIsKeptReusedDeletedAndCleared() {
        OrderSearchActivity screen = open();
        // With no history yet, the empty label is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
        // The blank search is not saved, and searching "java" again moves it to the front instead
        // of adding it twice, giving "java,数学".
        search(screen, " ");
        search(screen, "java");
        search(screen, "数学");
        search(screen, "java");
        assertEquals("java,数学", history());

        screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty).getVisibility());
        // Tapping a row puts its term in the search box and moves that term to the front of the
        // history.
        click(row(screen, 1));
        assertEquals("数学", ((TextView) screen.findViewById(R.id.et_search)).getText().toString());
        assertEquals("数学,java", history());

        screen = open();
        // The delete icon on a row removes only that entry.
        click(row(screen, 1).findViewById(R.id.iv_clean));
        assertEquals("数学", history());
        search(screen, "c");
        assertEquals("c,数学", history());

        screen = open();
        // The clear control in row 1 empties the stored history to an empty string and brings back
        // the empty label.
        click(row(screen, 1).findViewById(R.id.tv_clean));
        assertEquals("", history());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
    }
}
