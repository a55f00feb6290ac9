/*
 * Wraps the order endpoints of ApiService behind a lazily created singleton: each public method
 * asks HttpManager for the Retrofit API service, builds an Observable for one endpoint, and passes
 * it with the caller's ResponseObserver to HttpManager.request. The typed result reaches the
 * caller only through that observer. The class keeps no state beyond its single instance, so the
 * methods can be called in any order. Order creation takes an already serialized JSON string as
 * the request body, while the other calls pass identifiers as query parameters.
 */
package app.api;

import com.zalvator.edu.base.ApiResponse;
import com.zalvator.edu.ui.course.bean.Pay;
import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.utils.net.HttpManager;
import com.zalvator.edu.utils.net.ResponseObserver;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderRepository {

    private static OrderRepository sInstance;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static OrderRepository getInstance() {
        if (sInstance == null) {
            sInstance = new OrderRepository();
        }
        return sInstance;
    }

    public void addOrder(String orderApiDto, ResponseObserver<Order> listener) {
        // The string is sent verbatim as the request body with a JSON UTF-8 content type. The
        // caller must therefore pass ready-made JSON, because nothing here parses or checks it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderApiDto);
        Observable<ApiResponse<Order>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .addOrder(requestBody);
        HttpManager.getInstance().request(observable, listener);
    }

    /**
     * status and search become the status and search query keys of restOrder/getOrderList. No
     * paging value is sent.
     */
    public void getOrders(int status, String search, ResponseObserver<List<Order>> listener) {
        Observable<ApiResponse<List<Order>>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .getOrderList(status, search);
        HttpManager.getInstance().request(observable, listener);
    }

    public void updateOrder(String orderId, int status, String systemCode, ResponseObserver<String> listener) {
        Observable<ApiResponse<String>> observable = HttpManager.getInstance().getRepoApiService()
                .updateOrderStatus(orderId, status, systemCode);
        HttpManager.getInstance().request(observable, listener);
    }

    public void deleteOrder(String orderId, String systemCode, ResponseObserver<String> listener) {
        Observable<ApiResponse<String>> observable = HttpManager.getInstance().getRepoApiService()
                .deleteOrder(orderId, systemCode);
        HttpManager.getInstance().request(observable, listener);
    }

    public void payOrder(String orderId, String systemCode, ResponseObserver<Pay> listener) {
        Observable<ApiResponse<Pay>> observable = HttpManager.getInstance().getRepoApiService()
                .payOrder(orderId, systemCode);
        HttpManager.getInstance().request(observable, listener);
    }

    public void queryOrderStatus(String orderId, String systemCode, ResponseObserver<String> listener) {
        Observable<ApiResponse<String>> observable = HttpManager.getInstance().getRepoApiService()
                .queryOrderStatus(orderId, systemCode);
        HttpManager.getInstance().request(observable, listener);
    }

    /**
     * Builds the body the same way as addOrder but posts to restOrder/addOrderForApp, which also
     * answers with an Order.
     */
    public void addOrderForApp(String orderApiDto, ResponseObserver<Order> listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderApiDto);
        Observable<ApiResponse<Order>> observable = HttpManager.getInstance()
                .getRepoApiService()
                .addOrderForApp(requestBody);
        HttpManager.getInstance().request(observable, listener);
    }
}
