package app.api;

import com.zalvator.edu.base.ApiResponse;
import com.zalvator.edu.ui.course.bean.Pay;
import com.zalvator.edu.ui.mine.bean.Order;
import com.zalvator.edu.utils.net.ApiClient;
import com.zalvator.edu.utils.net.CallbackWrapper;

import d.a.m;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderRepository {

    private static OrderRepository sInstance;

    public static OrderRepository getInstance() {
        if (sInstance == null) {
            sInstance = new OrderRepository();
        }
        return sInstance;
    }

    public void addOrder(String orderApiDto, CallbackWrapper<Order> listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderApiDto);
        m<ApiResponse<Order>> observable = ApiClient.getInstance()
                .getApiService()
                .addOrder(requestBody);
        ApiClient.getInstance().request(observable, listener);
    }

    public void getOrders(int status, String search, CallbackWrapper<List<Order>> listener) {
        m<ApiResponse<List<Order>>> observable = ApiClient.getInstance()
                .getApiService()
                .getOrderList(status, search);
        ApiClient.getInstance().request(observable, listener);
    }

    public void updateOrder(String orderId, int status, String systemCode, CallbackWrapper<String> listener) {
        m<ApiResponse<String>> observable = ApiClient.getInstance().getApiService()
                .updateOrderStatus(orderId, status, systemCode);
        ApiClient.getInstance().request(observable, listener);
    }

    public void deleteOrder(String orderId, String systemCode, CallbackWrapper<String> listener) {
        m<ApiResponse<String>> observable = ApiClient.getInstance().getApiService()
                .deleteOrder(orderId, systemCode);
        ApiClient.getInstance().request(observable, listener);
    }

    public void payOrder(String orderId, String systemCode, CallbackWrapper<Pay> listener) {
        m<ApiResponse<Pay>> observable = ApiClient.getInstance().getApiService()
                .payOrder(orderId, systemCode);
        ApiClient.getInstance().request(observable, listener);
    }

    public void queryOrderStatus(String orderId, String systemCode, CallbackWrapper<String> listener) {
        m<ApiResponse<String>> observable = ApiClient.getInstance().getApiService()
                .queryOrderStatus(orderId, systemCode);
        ApiClient.getInstance().request(observable, listener);
    }

    public void addOrderForApp(String orderApiDto, CallbackWrapper<Order> listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderApiDto);
        m<ApiResponse<Order>> observable = ApiClient.getInstance()
                .getApiService()
                .addOrderForApp(requestBody);
        ApiClient.getInstance().request(observable, listener);
    }
}
