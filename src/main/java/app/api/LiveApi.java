/*
 * Wraps the live streaming endpoints, which go through LiveApiClient and its own service instead
 * of HttpManager. Each method builds a request Observable from that service and submits it in one
 * of three ways. requestRaw serves the category list and the room state, and request serves login.
 * requestWithTimeout serves the rest and also carries a TagListener receiver and a fixed integer.
 * Callers get results through the observer.
 */
package app.api;

import app.live.listener.TagListener;

import com.zalvator.edu.ui.live_broadcast.bean.Kinds;
import com.zalvator.edu.ui.live_broadcast.bean.LBLogin;
import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.zalvator.edu.utils.net.LiveApiClient;

import io.reactivex.Observable;

import java.util.List;

/**
 * 功能： 直播接口调用工具类
 */
public class LiveApi {

    private static LiveApi instance = null;

    /**
     * Creates the instance on first use and returns that same object from then on.
     */
    public static LiveApi getInstance() {
        if (instance == null) {
            instance = new LiveApi();
        }
        return instance;
    }

    /**
     *  获取云平台直播分类列表
     * @param observer 回调
     */
    public void getKinds(ResponseObserver<List<Kinds>> observer) {
        Observable kindsObservable = LiveApiClient.getInstance().getApiService().getKinds();
        LiveApiClient.getInstance().requestRaw(kindsObservable, observer);
    }

    /**
     *  登录到直播平台
     * @param liveNo 学员号
     * @param observer 回调
     */
    public void getLoginInfo(String liveNo, ResponseObserver<LBLogin> observer) {
        Observable loginInfoObservable = LiveApiClient.getInstance().getApiService().getLoginInfo(liveNo);
        // This is the only call here that goes through request rather than requestRaw or
        // requestWithTimeout.
        LiveApiClient.getInstance().request(loginInfoObservable, observer);
    }

    /**
     * 获取App推荐直播列表
     * @param observer 回调
     */
    public void getRecommendedLives(TagListener receiver, ResponseObserver<List<LiveBroadcast>> observer) {
        // The service gets the fixed value 10. The integer 2 passed with the receiver differs from
        // the one each other method passes, as do 3, 4, 5, 7, 8, 9 and 16 below.
        Observable recommendedLivesObservable = LiveApiClient.getInstance().getApiService().getRecommendedLives(10);
        LiveApiClient.getInstance().requestWithTimeout(recommendedLivesObservable, observer, receiver, 2);
    }

    /**
     * 直播
     * @param observer 回调
     */
    public void getLivesByType(TagListener receiver, ResponseObserver<List<LiveBroadcast>> observer) {
        // The service argument is fixed at 1.
        Observable livesByTypeObservable = LiveApiClient.getInstance().getApiService().getLivesByType(1);
        LiveApiClient.getInstance().requestWithTimeout(livesByTypeObservable, observer, receiver, 3);
    }

    /**
     * 直播
     * @param observer 回调
     * @param pagePoint 分页位置
     * @param pageSize 每页条数
     */
    public void getLivesBackById(Long pagePoint, int pageSize, TagListener receiver, ResponseObserver<List<LiveBroadcast>> observer) {
        // This method calls getLives, while getLiveBackById below calls getLiveBacks. The two
        // method names differ by one letter, so check which endpoint is meant before editing. A
        // null pagePoint is forwarded as is.
        Observable livesObservable = LiveApiClient.getInstance().getApiService().getLives(pagePoint, pageSize);
        LiveApiClient.getInstance().requestWithTimeout(livesObservable, observer, receiver, 4);
    }

    /**
     * 往期直播
     * @param observer 回调
     * @param pagePoint 分页位置
     * @param pageSize 每页条数
     */
    public void getLiveBackById(Long pagePoint, int pageSize, TagListener receiver, ResponseObserver<List<LiveBroadcast>> observer) {
        Observable liveBackObservable = LiveApiClient.getInstance().getApiService().getLiveBacks(pagePoint, pageSize);
        LiveApiClient.getInstance().requestWithTimeout(liveBackObservable, observer, receiver, 5);
    }

    /**
     * 取得关联课程直播信息
     * @param observer 回调
     * @param courseId 课程id
     */
    public void getCourseLiveInfo(String courseId, String tId, TagListener receiver, ResponseObserver<String> observer) {
        // courseId and tId are forwarded unchanged, in that order.
        Observable courseLiveInfoObservable = LiveApiClient.getInstance().getApiService().getCourseLiveInfo(courseId, tId);
        LiveApiClient.getInstance().requestWithTimeout(courseLiveInfoObservable, observer, receiver, 7);
    }

    /**
     * 检测当前课程是否可观看直播
     * @param observer 回调
     * @param courseId 课程id
     */
    public void getCourseLiveStatus(String courseId, String tId, TagListener receiver, ResponseObserver<String> observer) {
        Observable courseLiveStatusObservable = LiveApiClient.getInstance().getApiService().getCourseLiveStatus(courseId, tId);
        LiveApiClient.getInstance().requestWithTimeout(courseLiveStatusObservable, observer, receiver, 8);
    }

    /**
     * 搜索直播功能
     * @param observer 回调
     * @param key 搜索关键字
     */
    public void searchLives(String key, TagListener receiver, ResponseObserver<List<LiveBroadcast>> observer) {
        // The second service argument is always the fixed string "-1"; only key comes from the
        // caller.
        Observable searchLivesObservable = LiveApiClient.getInstance().getApiService().searchLives(key, "-1");
        LiveApiClient.getInstance().requestWithTimeout(searchLivesObservable, observer, receiver, 9);
    }

    /**
     * 获取直播间的直播状态
     * @param id 直播id
     * @param observer 回调
     */
    public void getLiveRoomState(String id, ResponseObserver<String> observer) {
        Observable liveRoomStateObservable = LiveApiClient.getInstance().getApiService().getLiveRoomState(id);
        // Uses requestRaw with no receiver, like getKinds, unlike getLiveDetail, which passes a
        // receiver and an integer.
        LiveApiClient.getInstance().requestRaw(liveRoomStateObservable, observer);
    }

    /**
     * 获取直播间详情信息
     * @param observer 回调
     * @param id 直播id
     */
    public void getLiveDetail(String id, TagListener receiver, ResponseObserver<LiveBroadcast> observer) {
        Observable liveDetailObservable = LiveApiClient.getInstance().getApiService().getLiveDetail(id);
        LiveApiClient.getInstance().requestWithTimeout(liveDetailObservable, observer, receiver, 16);
    }
}
