/*
 * Robolectric test of NewsFragment as hosted by NewsCollectionActivity, signed in as a student
 * against the local test server. It reads the fragment's adapter and list directly, triggers
 * load-more through ExamLiveSteps, and follows a tapped item into NewsInfoActivity's WebView.
 */
package com.zalvator.edu.ui.news.fragment;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.exam.ExamLiveSteps;
import com.zalvator.edu.ui.mine.activity.NewsCollectionActivity;
import com.zalvator.edu.ui.news.activity.NewsInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news list of the saved-news screen (source 2): paging on by the last item, opening one. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        ExamLiveSteps.signIn("student");
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void pagesGoOnAndAnItemOpens() throws Exception {
        NewsCollectionActivity saved = TestServer.launch(NewsCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsCollectionActivity.class));
        NewsFragment news = (NewsFragment) saved.getSupportFragmentManager().findFragmentById(R.id.content);
        // The first page brings 10 items, and the test goes on only once they are in the adapter.
        waitFor(() -> news.adapter.getItemCount() == 10);

        // the second page holds the 11th saved item; past the end the list stays as it is
        ExamLiveSteps.gestures(news.recycleNews).onLoadMore();
        waitFor(() -> news.adapter.getItemCount() == 11);
        // Two more load-more calls past the end are each settled and must leave the count at 11:
        // they neither add items nor clear the list.
        ExamLiveSteps.gestures(news.recycleNews).onLoadMore();
        ExamLiveSteps.settle();
        ExamLiveSteps.gestures(news.recycleNews).onLoadMore();
        ExamLiveSteps.settle();
        assertEquals(11, news.adapter.getItemCount());
        // After the extra calls the list still starts with n3, the same item that is tapped below.
        assertEquals("n3", news.adapter.getList().get(0).getId());

        click(TestServer.row(news.recycleNews, "2024年初级会计考试报名开始"));
        NewsInfoActivity info = TestServer.next(NewsInfoActivity.class);
        WebView page = info.findViewById(R.id.web_view);
        // The detail page is loaded from a URL that has the item id n3 in its path.
        assertEquals("http://www.app.example/mobile-interface/discovery/detail/n3/u1/1", shadowOf(page).getLastLoadedUrl());
    }
}
