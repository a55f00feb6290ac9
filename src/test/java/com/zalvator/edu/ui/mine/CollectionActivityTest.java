/*
 * Checks "my collection" on the mine page for the student account: the collection entry leads to
 * collected news. Only collected titles are listed there, and tapping one starts NewsInfoActivity.
 */
package com.zalvator.edu.ui.mine;

import static com.zalvator.edu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.mine.activity.CollectionActivity;
import com.zalvator.edu.ui.mine.activity.NewsCollectionActivity;
import com.zalvator.edu.ui.news.activity.NewsInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "My collection" on the mine page: the collected news and opening one. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void collectedNewsAreListedAndOpen() {
        View page = Mine.page("student");
        RecyclerView list = page.findViewById(R.id.recycle_mine);
        // Scrolls to the last item and lets the main looper run before fl_collection is looked up
        // in the page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.idle();
        click(page.findViewById(R.id.fl_collection));
        CollectionActivity collection = Mine.open(CollectionActivity.class);
        click(collection.findViewById(R.id.fl_release_inspection));
        NewsCollectionActivity news = Mine.open(NewsCollectionActivity.class);
        TestServer.waitFor(() -> Mine.shows(news, "新会计准则解读"));
        // Collected news and the collected-posts entry are shown, while news that was never
        // collected is absent.
        assertTrue(Mine.shows(news, "收藏的帖子"));
        assertFalse(Mine.shows(news, "财政部发布会计信息化新规"));

        RecyclerView items = news.findViewById(R.id.recycle_news);
        // Clicks every visible row that contains the title; nextIntent then checks that the tap
        // started the news page.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (TestServer.texts(items.getChildAt(i)).contains("新会计准则解读")) click(items.getChildAt(i));
        }
        Intent open = Mine.nextIntent();
        assertEquals(NewsInfoActivity.class.getName(), open.getComponent().getClassName());
    }
}
