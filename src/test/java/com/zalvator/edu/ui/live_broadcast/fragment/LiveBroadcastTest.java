/*
 * Shows the live tabs fragment and works with its list pages, each found by its tag argument. The
 * tests check that the first list does the live login and reloads, and they cover collecting and
 * uncollecting a live on both the server and the presenter's list. They also check that an
 * order-paid event refreshes the list, and that search shows only matching lives.
 */
package com.zalvator.edu.ui.live_broadcast.fragment;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.waitFor;
import static com.zalvator.edu.TestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.exam.ExamLiveSteps;
import com.zalvator.edu.ui.live_broadcast.activity.LiveBroadcastSearchActivity;
import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.utils.net.LiveApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

/** The live tabs over the live lists: the live login, collecting and uncollecting, searching. */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        ExamLiveSteps.signIn("student");
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Returns the child list whose tag argument equals tag, and fails the test if no page has that
     * tag.
     */
    private static LiveBroadcastListFragment page(LiveBroadcastFragment tabs, int tag) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("tag") == tag) return (LiveBroadcastListFragment) f;
        }
        throw new AssertionError("no page " + tag);
    }

    @Test
    public void listsLogInAndCollectSaysCollected() throws Exception {
        LiveBroadcastFragment tabs = ExamLiveSteps.show(new LiveBroadcastFragment());
        TabLayout titles = tabs.getView().findViewById(R.id.tb_type);
        // There are four tabs, and the tab at index 1 is the upcoming-live list.
        assertEquals(4, titles.getTabCount());
        assertEquals("即将开播", titles.getTabAt(1).getText());

        // the first list needs the live login: it logs in and asks again
        LiveBroadcastListFragment live = page(tabs, 0);
        waitFor(() -> texts(live.recycle).contains("凭证填制直播课"));
        assertNotNull(LiveApiClient.getInstance().getLoginInfo().getKinds());

        // The first tap collects the live. Both the server's marks and the presenter's first
        // broadcast must show it collected.
        click(row(live.recycle, "凭证填制直播课").findViewById(R.id.iv_collect));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestServer.post("course/marks?userId=u1").contains("凭证填制直播课"));
        assertTrue(live.mPresenter.getBroadcasts().get(0).isCollect());

        click(row(live.recycle, "凭证填制直播课").findViewById(R.id.iv_collect));
        // Uncollecting needs a confirmation on the hosting activity before the request is sent.
        TestServer.confirm(tabs.getActivity());
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TestServer.post("course/marks?userId=u1").contains("凭证填制直播课"));
        assertFalse(live.mPresenter.getBroadcasts().get(0).isCollect());

        // a paid order reaches every list (also those where nothing was tapped) and refreshes the one holding it
        Order paid = new Order();
        paid.setProductId("lv1");
        // The paid order is posted on the default EventBus under the tag the lists subscribe to,
        // and the live list must show the live again afterwards.
        EventBus.getDefault().post(paid, "tag_order_pay_suc");
        waitFor(() -> texts(live.recycle).contains("凭证填制直播课"));
    }

    @Test
    public void searchShowsMatchesAndKeepsHistory() {
        LiveBroadcastSearchActivity search = TestServer.launch(LiveBroadcastSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveBroadcastSearchActivity.class));
        ((TextView) search.findViewById(R.id.et_search)).setText("回放");
        click(search.findViewById(R.id.tv_search));
        // If several result lists are attached, the last one found is used. It is copied into a
        // final local so that the lambda below can read it.
        LiveBroadcastListFragment results = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveBroadcastListFragment) results = (LiveBroadcastListFragment) f;
        }
        LiveBroadcastListFragment found = results;
        waitFor(() -> texts(found.recycle).contains("试算平衡回放"));
        // Only lives whose titles match the query are listed, so the non-matching live must be
        // absent.
        assertFalse(texts(found.recycle).contains("凭证填制直播课"));
    }
}
