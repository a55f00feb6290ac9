/*
 * Drives a purchase of a priced good course from the course list, through the order summary
 * screen, to the payment screen. It then checks that the server holds the new order as unpaid.
 * setUp registers this instance on the default EventBus, so orderCreated captures the Order that
 * the order screen posts under tag_order_pay. tearDown unregisters it before stopping the server,
 * so later posts cannot reach a finished test. The captured order id is matched against the
 * server's order list, and a pay result posted by hand makes the payment screen check the status
 * and report the order unpaid.
 */
package com.zalvator.edu.ui.course;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.course.activity.GoodCourseInfoActivity;
import com.zalvator.edu.ui.course.activity.GoodCoursePayActivity;
import com.zalvator.edu.ui.course.activity.PayActivity;
import com.zalvator.edu.ui.mine.bean.Order;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/** Buying a good course: the order screen, the order on the server, paying with WeChat (not installed: unpaid). */
@RunWith(RobolectricTestRunner.class)
public class GoodCoursePayTest {
    /**
     * Holds the last Order posted under tag_order_pay; it stays null until the order screen posts
     * one.
     */
    private Order posted;

    @Before
    public void setUp() throws Exception {
        CourseSteps.start();
        // Registration has to come before the pay click, because an event posted earlier would
        // never reach orderCreated.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        TestServer.stop();
    }

    /**
     * Called only for posts with this exact tag and an Order payload; a second post would
     * overwrite the first.
     */
    @Subscriber(tag = "tag_order_pay")
    public void orderCreated(Order order) {
        posted = order;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void wholeCourseOrderIsCreatedAndStaysUnpaid() throws Exception {
        // goodCourses signs in and hosts the list itself, so this test needs no sign-in of its
        // own.
        click(row(GoodCourseTest.goodCourses(), "Excel财务建模实战"));
        GoodCourseInfoActivity detail = TestServer.next(GoodCourseInfoActivity.class);
        TestServer.waitFor(() -> detail.findViewById(R.id.tv_buy).getVisibility() == android.view.View.VISIBLE);
        click(detail.findViewById(R.id.tv_buy));
        GoodCoursePayActivity confirm = TestServer.next(GoodCoursePayActivity.class);
        assertEquals("订单信息", confirm.getToolbar().getTitle().toString());
        assertEquals("全集购买", text(confirm, R.id.tv_buy_type));
        // The prices add up: original ¥199.0 minus the ¥100.0 special gives the ¥99.0 total for
        // one item.
        assertEquals("¥199.0", text(confirm, R.id.tv_original_money));
        assertEquals("-¥100.0", text(confirm, R.id.tv_special_money));
        assertEquals("共1件，合计 ¥ 99.0", text(confirm, R.id.tv_order_money));

        click(confirm.findViewById(R.id.tv_pay));
        // The payment screen opens only after the order request has answered, so the test waits
        // for a started screen before taking it.
        TestServer.waitForNext();
        PayActivity pay = TestServer.next(PayActivity.class);
        assertTrue(confirm.isFinishing());
        assertNotNull(posted);
        assertEquals("Excel财务建模实战", text(pay, R.id.tv_buy_name));
        assertEquals("¥99.00", text(pay, R.id.tv_buy_money));
        // Only the prefix is compared because the countdown keeps running: a few seconds in, it
        // reads anything from 29:50 to 29:59.
        assertTrue(text(pay, R.id.tv_pay_time).startsWith("支付剩余时间 29:5"));
        // The server's list for user u1 with status 0 must contain the captured id, so the order
        // was stored.
        assertTrue(TestServer.post("restOrder/getOrderList?status=0&userId=u1").contains(posted.getOrderId()));

        // WeChat is not installed: the pay request goes nowhere, and a status check finds the order unpaid
        click(pay.findViewById(R.id.tv_pay));
        // A pay result with value 0 is posted by hand, because the tapped pay request produces no
        // callback.
        EventBus.getDefault().post(0, "tag_pay_success");
        TestServer.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open because the status check found the order unpaid.
        assertFalse(pay.isFinishing());
    }
}
