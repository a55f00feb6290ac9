/*
 * Creates, lists and updates orders through OrderRepository, with one callback class per request
 * reporting back to a BaseContract.View. Course and live-broadcast orders are built locally as
 * Order objects, filled with the current user's details from UserInfo, and sent as Gson JSON
 * strings. Callbacks write results into the package-private orders and order fields, then send the
 * view a numeric state, so the view calls getOrders or getOrder once that state arrives.
 * attachView must come first, because most requests read the view's loading dialog and every
 * callback reports to the view.
 */
package app.mine.presenter;

import android.text.TextUtils;

import app.api.OrderRepository;
import app.session.UserInfo;
import com.google.gson.Gson;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.course.bean.GoodCourseDetail;
import com.zalvator.edu.ui.course.bean.GoodCourseSource;
import com.zalvator.edu.ui.live_broadcast.bean.Kinds;
import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.ui.mine.bean.OrderCatalogue;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.zalvator.edu.utils.net.LiveApiClient;

import java.util.ArrayList;
import java.util.List;

public class OrderPresenter implements BaseContract.Presenter<BaseContract.View> {

    BaseContract.View view;
    /**
     * Holds the last list delivered by OrderListCallback; it is null until the first load
     * succeeds, and null again if a response carries none.
     */
    List<Order> orders ;
    /**
     * Holds the most recently created order, set by both create callbacks.
     */
    Order order;

    @Override
    public void attachView(BaseContract.View v) {
        view = v;
    }

    @Override
    public void detachView() {
        if (view != null)
            view = null;
    }

    /**
     * 更改订单的状态
     */
    public void updateOrderStatus(String courseId, int type, String content) {
        // Passes the course id, type and content to updateOrder. Success goes through
        // CancelOrderCallback, which moves the view to state code 3 whatever type was sent.
        OrderRepository.getInstance().updateOrder(
                courseId,
                type,
                content,
                new ResponseObserver<String>(new CancelOrderCallback(this),
                        view.getLoadingDialog()));
    }

    /**
     * 创建订单
     */
    public void createCourseOrder(GoodCourseDetail data, String courseName, String courseImg,
                           int courseType, int selectedIndex, String price){

        // The JSON is built before the request, so an exception while building (such as a
        // selectedIndex out of range) stops the method before anything is sent.
        String orderStr = buildCourseOrderJson(data, courseName, courseImg, courseType, selectedIndex, price);

        OrderRepository.getInstance().addOrder(orderStr, new ResponseObserver<Order>(new CreateOrderCallback(this), view.getLoadingDialog()));
    }

    /**
     * 创建订单（直播）
     */
    public void createLiveOrder(LiveBroadcast data){
        String orderStr = buildLiveOrderJson(data);
        // Live orders go to addOrderForApp rather than addOrder and report back through
        // CreateLiveOrderCallback.
        OrderRepository.getInstance().addOrderForApp(orderStr, new ResponseObserver<Order>(new CreateLiveOrderCallback(this), view.getLoadingDialog()));
    }

    public Order getOrder() {
        return order;
    }

    public void payOrder(String orderId, String userId){
        // Calls the repository's deleteOrder with the order and user ids and passes no loading
        // dialog. Success moves the view to state code 2 through ConfirmOrderCallback.
        OrderRepository.getInstance().deleteOrder(orderId, userId,new ResponseObserver<String>(new ConfirmOrderCallback(this)));
    }

    private String buildCourseOrderJson(GoodCourseDetail data, String courseName,
                                        String courseImg, int courseType,
                                        int selectedIndex, String price){
        Order addOrderRequest = new Order();
        List<OrderCatalogue> list = new ArrayList<>();
        // Type 0 adds one catalogue entry per source, in source-list order, and uses the course
        // name as the content; for example, three sources give three OrderCatalogue entries.
        if (courseType == 0) {
            for (GoodCourseSource sourcesBean :
                    data.getSourceList()) {
                OrderCatalogue orderCatalogue = new OrderCatalogue(
                        sourcesBean.getSourceName(),
                        sourcesBean.getSourceId());
                list.add(orderCatalogue);
            }
            addOrderRequest.setContent(courseName);
        } else {
            // Any other type orders only the source at selectedIndex, which also becomes the
            // content; for example, selectedIndex 1 picks the second source.
            list.add(new OrderCatalogue(
                    data.getSourceList().get(selectedIndex).getSourceName(),
                    data.getSourceList().get(selectedIndex).getSourceId()));
            addOrderRequest.setContent(data.getSourceList().get(selectedIndex).getSourceName());
        }
        addOrderRequest.setCourseCatalogueList(list);
        addOrderRequest.setCourseId(data.getCourseId());
        addOrderRequest.setCourseLogo(courseImg);
        addOrderRequest.setCourseName(courseName);
        // The price string is passed through exactly as the caller gave it, without parsing.
        addOrderRequest.setMoney(price);
        addOrderRequest.setPhone(UserInfo.getInstance().getPhone());
        // New course orders start at status 0 and carry system code 001, while live orders carry
        // 002.
        addOrderRequest.setStatus(0);
        addOrderRequest.setSystemCode("001");
        addOrderRequest.setType(courseType);
        addOrderRequest.setUserId(UserInfo.getInstance().getUserId());
        addOrderRequest.setUserName(UserInfo.getInstance().getUserName());
        addOrderRequest.setUserType(UserInfo.getInstance().getUserType());
        Gson gson = new Gson();
        return gson.toJson(addOrderRequest);
    }

    /**
     * Builds the live-broadcast order. courseId takes the broadcast's kind and productId takes its
     * id, while courseName is the name of the matching entry in the login info's kinds list.
     */
    private String buildLiveOrderJson(LiveBroadcast data){
        Order addOrderRequest = new Order();
        addOrderRequest.setContent(data.getName());
        addOrderRequest.setCourseId(data.getKind());
        addOrderRequest.setProductId(data.getId());
        // Keeps this initial value when no kind in the login info matches.
        String code = "";

        List<Kinds> list = LiveApiClient.getInstance().getLoginInfo().getKinds();

        // The first entry whose kind equals the broadcast's kind wins. Each entry's getKind must
        // be non-null, because equals is called on it.
        for (Kinds k: list) {
            if (k.getKind().equals(data.getKind())) {
                code = k.getName();
                break;
            }
        }
        addOrderRequest.setCourseName(code);
        addOrderRequest.setCourseLogo(data.getImgUlr());
        // The special price is used only when it parses above zero: special 0 with original 99
        // gives 99, and special 49 gives 49. A null or non-numeric special price makes
        // Double.parseDouble throw.
        String price = Double.parseDouble(data.getSpecialPrice()) > 0 ? data.getSpecialPrice():data.getOriginalPrice();

        // Unlike course orders, live orders set unitPrice and a buy count of 1 in place of money,
        // status and type.
        addOrderRequest.setUnitPrice(price);
        addOrderRequest.setPhone(UserInfo.getInstance().getPhone());
        addOrderRequest.setSystemCode("002");
        addOrderRequest.setUserId(UserInfo.getInstance().getUserId());
        addOrderRequest.setUserName(UserInfo.getInstance().getUserName());
        addOrderRequest.setBuyNum("1");
        addOrderRequest.setPhone(UserInfo.getInstance().getPhone());
        addOrderRequest.setUserType(UserInfo.getInstance().getUserType());
        Gson gson = new Gson();
        return gson.toJson(addOrderRequest);
    }

    /**
     * With an empty or null course, as TextUtils.isEmpty decides, no loading dialog is shown;
     * otherwise the view's dialog is used.
     */
    public void loadOrders(int OrderStatus, String course) {
        OrderRepository.getInstance()
                .getOrders( OrderStatus,course,
                        new ResponseObserver<List<Order>>(
                                new OrderListCallback(this),
                                TextUtils.isEmpty(course)   ? null: view.getLoadingDialog()));
    }

    public List<Order> getOrders() {
        return orders;
    }
}
