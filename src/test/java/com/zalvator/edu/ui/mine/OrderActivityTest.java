/*
 * Tests the order screen reached from the order rows of the student's mine page, a ViewPager of
 * order lists by status. open taps the given row and starts the order screen after the launch
 * guard. list finds the page on screen by matching each attached child's left edge against the
 * pager's scroll offset, since a ViewPager also keeps neighbouring pages attached. The tests cover
 * the detail and deletion of a closed order, cancelling an unpaid one after a confirmation, and
 * searching for an order and paying it.
 */
package com.zalvator.edu.ui.mine;

import static com.zalvator.edu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.course.activity.PayActivity;
import com.zalvator.edu.ui.mine.activity.OrderActivity;
import com.zalvator.edu.ui.mine.activity.OrderInfoActivity;
import com.zalvator.edu.ui.mine.activity.OrderSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order lists by status, opened from the order row of the mine page: an order's detail, deleting a closed one, cancelling, searching and paying an unpaid one. */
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
            // The page whose left edge equals the scroll offset is the one shown. With pages of
            // width W at pager item 1, the scroll is W and the second page's left is W.
            if (page.getLeft() == pager.getScrollX()) return page.findViewById(R.id.recycle_course);
        }
        // No attached page lines up with the scroll offset, so the current list cannot be chosen.
        throw new AssertionError("no page");
    }

    @Test
    public void allOrdersThenDetailAndDeletingAClosedOne() {
        OrderActivity orders = open(R.id.tv_order_info);
        // Waiting for the closed order's status makes sure the first list has loaded.
        TestServer.waitFor(() -> Mine.shows(orders, "交易关闭"));
        assertTrue(TestServer.texts(list(orders)).contains("等待付款"));
        assertTrue(Mine.shows(orders, "全部"));
        // The row view is kept, so its delete button can be tapped after the detail screen closes.
        View closed = TestServer.row(list(orders), "交易关闭");
        click(closed);
        OrderInfoActivity info = Mine.open(OrderInfoActivity.class);
        assertTrue(Mine.shows(info, "交易关闭"));
        assertTrue(Mine.shows(info, "Excel财务建模实战"));
        info.finish();

        click(closed.findViewById(R.id.tv_delete));
        // Afterwards the closed order is gone while a successful one is still listed, so the list
        // reloaded rather than emptied.
        TestServer.waitFor(() -> !Mine.shows(orders, "交易关闭") && Mine.shows(orders, "交易成功"));
    }

    @Test
    public void unpaidOrderIsCancelledAfterConfirming() throws Exception {
        OrderActivity orders = open(R.id.tv_order_un_pay);
        // The unpaid row opens the pager on item 1.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
        TestServer.waitFor(() -> TestServer.texts(list(orders)).contains("等待付款"));
        View unpaid = TestServer.row(list(orders), "第2讲 货币市场");
        assertFalse(TestServer.texts(list(orders)).contains("交易成功"));
        click(unpaid.findViewById(R.id.tv_cancel));
        Mine.confirm();
        // The empty view belongs to the list's parent, not the list. It shows once the only unpaid
        // order is cancelled.
        TestServer.waitFor(() -> ((ViewGroup) list(orders).getParent()).findViewById(R.id.empty).isShown());
        assertFalse(TestServer.texts(list(orders)).contains("等待付款"));
        // The server's unpaid list for user u1 must also no longer contain order o3.
        assertFalse(TestServer.post("restOrder/getOrderList?status=0&userId=u1").contains("\"o3\""));
    }

    @Test
    public void searchFindsAnOrderAndPayOpensThePaymentScreenWithItsCountdown() {
        click(open(R.id.tv_order_info).findViewById(R.id.tv_right_img));
        OrderSearchActivity search = Mine.open(OrderSearchActivity.class);
        TestServer.setText(search, R.id.et_search, "货币");
        click(search.findViewById(R.id.tv_search));
        RecyclerView found = search.findViewById(R.id.recycle_course);
        TestServer.waitFor(() -> TestServer.texts(found).contains("第2讲 货币市场"));
        // The search results must not include the closed order.
        assertFalse(TestServer.texts(found).contains("交易关闭"));
        click(TestServer.row(found, "等待付款").findViewById(R.id.tv_pay));
        PayActivity pay = Mine.open(PayActivity.class);
        assertTrue(Mine.shows(pay, "20500101000000003"));
        // The pattern accepts 29:50 through 29:59 or 30:00, which leaves a few seconds between
        // opening the screen and reading the countdown.
        assertTrue(((TextView) pay.findViewById(R.id.tv_pay_time)).getText().toString().matches("支付剩余时间 (29:5\\d|30:00)"));
    }
}
