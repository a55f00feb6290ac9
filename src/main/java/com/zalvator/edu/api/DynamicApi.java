/*
 * Issues the social-feed requests: listing, reading, publishing and deleting trends, likes, joins,
 * comments and notification messages. Each method builds an Observable from HttpManager's
 * ApiService and passes it with the caller's ResponseObserver to HttpManager.request. No method
 * returns data, so callers get results only through the observer. Publishing first turns local
 * file paths into multipart parts. The class holds no state beyond its single instance, which is
 * created on first use.
 */
package com.zalvator.edu.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import com.zalvator.edu.base.ApiResponse;
import com.zalvator.edu.ui.message.bean.Dynamic;
import com.zalvator.edu.ui.message.bean.DynamicInform;
import com.zalvator.edu.utils.net.HttpManager;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.io.File;
import java.util.List;

public class DynamicApi {

    private static DynamicApi instance;

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static DynamicApi getInstance() {
        if (instance == null) {
            instance = new DynamicApi();
        }
        return instance;
    }


    public void getTrends(Long lastDate, String pageSize, String status, String type, ResponseObserver<List<Dynamic>> observer) {
        // lastDate is a boxed Long. When it is null, Retrofit leaves it out of the query;
        // otherwise it is sent as its decimal digits. pageSize and type go out as strings.
        Observable<ApiResponse<List<Dynamic>>> observable =
                HttpManager.getInstance().getApiService().getAllTrends(lastDate, pageSize, type);
        HttpManager.getInstance().request(observable, observer);
    }

    public void getTrendInfo(String trendsId, String pageSize, ResponseObserver<Dynamic> observer) {
        Observable<ApiResponse<Dynamic>> observable =
                HttpManager.getInstance().getApiService().getTrendInfo(trendsId);
        HttpManager.getInstance().request(observable, observer);
    }

    public void getFriendTrends(Long lastDate, String pageSize, String friendListIds, String selfId, ResponseObserver<List<Dynamic>> observer) {
        Observable<ApiResponse<List<Dynamic>>> observable =
                HttpManager.getInstance().getApiService().getFriendTrends(lastDate, pageSize, selfId);
        HttpManager.getInstance().request(observable, observer);
    }

    public void deleteTrend(String trendsId, ResponseObserver<String> observer) {
        Observable<ApiResponse<String>> observable =
                HttpManager.getInstance().getApiService().deleteTrend(trendsId);
        HttpManager.getInstance().request(observable, observer);
    }

    public void thumbUp(String trendsId, String selfId, ResponseObserver<String> observer) {
        Observable<ApiResponse<String>> observable =
                HttpManager.getInstance().getApiService().thumbUp(trendsId);
        HttpManager.getInstance().request(observable, observer);
    }

    public void revokeThumbUp(String trendsId, String selfId, ResponseObserver<String> observer) {
        Observable<ApiResponse<String>> observable =
                HttpManager.getInstance().getApiService().revokeThumbUp(trendsId);
        HttpManager.getInstance().request(observable, observer);
    }


    public void joinTrend(String trendsId, String selfId, String isJoin, ResponseObserver<String> observer) {
        // isJoin is sent exactly as given. This one endpoint both joins and leaves a trend,
        // depending on that value.
        Observable<ApiResponse<String>> observable =
                HttpManager.getInstance().getApiService().joinTrend(trendsId, isJoin);
        HttpManager.getInstance().request(observable, observer);
    }


    public void commentTrend(String trendsId, String selfId, String isOther, String content, String otherUserId, ResponseObserver<String> observer) {
        // The service takes its arguments in a different order, so the last two swap places here.
        // The wrapper's order ends content, otherUserId, while the service call ends otherUserId,
        // content.
        Observable<ApiResponse<String>> observable =
                HttpManager.getInstance().getApiService().commentTrend(trendsId, isOther, otherUserId, content);
        HttpManager.getInstance().request(observable, observer);
    }


    public void getNewestTrend(String selfId, ResponseObserver<Dynamic> observer) {
        Observable<ApiResponse<Dynamic>> observable =
                HttpManager.getInstance().getApiService().getNewestTrend();
        HttpManager.getInstance().request(observable, observer);
    }


    //上传多个文件
    public void publishTrend(String contents, String isReceipt, String userType, List<String> filePaths, ResponseObserver<String> observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // filePaths must be non-null. Each path becomes a part named "file", with the file's name
        // as the filename and multipart/form-data as the part's Content-Type.
        if (filePaths.size() > 0) {
            for (int i = 0; i < filePaths.size(); i++) {
                File file = new File(filePaths.get(i));
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", file.getName(), requestBody);
            }
        } else {
            // An empty list still gets one empty form part, because OkHttp's
            // MultipartBody.Builder.build throws IllegalStateException when no part has been
            // added.
            builder.addFormDataPart("", "");
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        // contents, isReceipt and userType travel in the URL query string and only the parts go in
        // the multipart body, so long contents make the URL longer.
        Observable<ApiResponse<String>> observable = HttpManager.getInstance().getApiService().introduceTrend(contents, isReceipt, userType, parts);
        HttpManager.getInstance().request(observable, observer);
    }

    public void getMessages(String userId, String pageSize, Long lastDate, ResponseObserver<List<DynamicInform>> observer) {
        // A null lastDate is left out of the query by Retrofit, so the request then carries only
        // the other value.
        Observable<ApiResponse<List<DynamicInform>>> observable =
                HttpManager.getInstance().getApiService().getMessageList(pageSize, lastDate);
        HttpManager.getInstance().request(observable, observer);
    }

    public void deleteMessage(String msgIds, ResponseObserver<String> observer) {
        Observable<ApiResponse<String>> observable =
                HttpManager.getInstance().getApiService().deleteMessage("0");
        HttpManager.getInstance().request(observable, observer);
    }


}
