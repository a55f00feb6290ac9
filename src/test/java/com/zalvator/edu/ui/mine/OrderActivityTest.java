package com.zalvator.edu.ui.mine;

import static com.zalvator.edu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.mine.activity.OrderActivity;
import com.zalvator.edu.ui.mine.activity.OrderInfoActivity;
import com.zalvator.edu.ui.mine.activity.OrderSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order lists by status, opened from the order row of the mine page, an order's detail and deleting a closed one. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private OrderActivity open(int row) {
        click(Mine.page("student").findViewById(row));
        return Mine.open(OrderActivity.class);
    }

    /** The list of the page the pager shows. */
    private static RecyclerView list(OrderActivity orders) {
        ViewPager pager = orders.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page.findViewById(R.id.recycle_course);
        }
        throw new AssertionError("no page");
    }

    @Test
    public void allOrdersThenDetailAndDeletingAClosedOne() {
        OrderActivity orders = open(R.id.tv_order_info);
        TestServer.waitFor(() -> Mine.shows(orders, "交易关闭"));
        assertTrue(Mine.shows(orders, "交易成功"));
        assertTrue(Mine.shows(orders, "全部"));
        RecyclerView list = list(orders);
        View closed = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestServer.texts(list.getChildAt(i)).contains("交易关闭")) closed = list.getChildAt(i);
        }
        click(closed);
        OrderInfoActivity info = Mine.open(OrderInfoActivity.class);
        assertTrue(Mine.shows(info, "交易关闭"));
        assertTrue(Mine.shows(info, "Excel财务建模实战"));
        info.finish();

        click(closed.findViewById(R.id.tv_delete));
        TestServer.waitFor(() -> !Mine.shows(orders, "交易关闭"));
        assertTrue(Mine.shows(orders, "交易成功"));
    }

    @Test
    public void unpaidRowOpensTheEmptyUnpaidList() {
        OrderActivity orders = open(R.id.tv_order_un_pay);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
        TestServer.waitFor(() -> list(orders).getRootView() != null && ((ViewGroup) list(orders).getParent()).findViewById(R.id.empty).isShown());
        assertFalse(Mine.shows(orders, "交易关闭"));
        click(orders.findViewById(R.id.tv_right_img));
        assertEquals(OrderSearchActivity.class.getName(), Mine.nextIntent().getComponent().getClassName());
    }
}
