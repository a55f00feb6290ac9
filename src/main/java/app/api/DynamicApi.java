/*
 * Wraps the feed and message endpoints behind one lazily created shared instance. Every method
 * takes the same path: it builds a request Observable from HttpManager's repository service and
 * hands it, with the caller's observer, to HttpManager.request. Outcomes are therefore delivered
 * only through the observer. Publishing is the one method that prepares data first, turning local
 * image paths into multipart form parts before the call.
 */
package app.api;

import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.ui.dynamic.bean.DynamicInform;
import com.zalvator.edu.utils.net.HttpManager;
import com.zalvator.edu.utils.net.ResponseObserver;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DynamicApi {
    private static DynamicApi instance = null;

    /**
     * Creates the shared instance on the first call and hands back the same object on later calls.
     */
    public static DynamicApi getInstance() {
        if (instance == null) {
            instance = new DynamicApi();
        }
        return instance;
    }

    /**
     * 获取动态列表
     * @param lastDate 最后一条动态时间（时间戳）
     * @param pageSize 每页条数
     * @param schoolId 学校id
     */
    public void getDynamics(Long lastDate, String pageSize, String schoolId, String type, ResponseObserver<List<Dynamic>> observer){
        // lastDate is passed through as given, so the caller chooses the cursor for each next
        // page; pageSize travels as a string.
        Observable dynamicsObservable = HttpManager.getInstance().getRepoApiService().getDynamics(lastDate, pageSize, schoolId, type);
        HttpManager.getInstance().request(dynamicsObservable, observer);
    }

    /**
     * 获取动态详情
     * @param id 动态id
     */
    public void getDynamicDetail(String id, String userId, ResponseObserver<Dynamic> observer){
        Observable dynamicObservable = HttpManager.getInstance().getRepoApiService().getDynamicDetail(id);
        HttpManager.getInstance().request(dynamicObservable, observer);
    }

    /**
     * 获取好友动态列表
     * @param lastDate 最后一条动态时间（时间戳）
     * @param pageSize 每页条数
     * @param friendId 好友的id
     */
    public void getFriendDynamics(Long lastDate, String pageSize, String userId, String friendId, ResponseObserver<List<Dynamic>> observer){
        Observable dynamicsObservable = HttpManager.getInstance().getRepoApiService().getFriendDynamics(lastDate, pageSize, friendId);
        HttpManager.getInstance().request(dynamicsObservable, observer);
    }

    /**
     * 删除动态
     * @param id 动态id
     */
    public void deleteDynamic(String id, ResponseObserver<String> observer){
        Observable dynamicObservable = HttpManager.getInstance().getRepoApiService().deleteDynamic(id);
        HttpManager.getInstance().request(dynamicObservable, observer);
    }

    /**
     * 点赞动态
     * @param id 动态id
     */
    public void likeDynamic(String id, String studentNo, ResponseObserver<String> observer){
        Observable dynamicObservable = HttpManager.getInstance().getRepoApiService().likeDynamic(id);
        HttpManager.getInstance().request(dynamicObservable, observer);
    }

    /**
     * 取消点赞动态
     * @param id 动态id
     */
    public void unlikeDynamic(String id, String studentNo, ResponseObserver<String> observer){
        Observable dynamicObservable = HttpManager.getInstance().getRepoApiService().unlikeDynamic(id);
        HttpManager.getInstance().request(dynamicObservable, observer);
    }


    /**
     * 学员参与动态
     * @param id 动态id
     * @param isJoin 是否参与
     */
    public void joinDynamic(String id, String studentNo, String isJoin, ResponseObserver<String> observer){
        // isJoin is sent as a string exactly as received; this method does not check its value.
        Observable dynamicObservable = HttpManager.getInstance().getRepoApiService().joinDynamic(id, isJoin);
        HttpManager.getInstance().request(dynamicObservable, observer);
    }

    /**
     * 评论或者回复动态
     * @param dynamicId 动态id
     * @param content 回复或者评论内容
     * @param otherUserId 被评论人id
     */
    public void commentDynamic(String dynamicId, String userId, String isOther, String content, String otherUserId, ResponseObserver<String> observer){
        // The service takes isOther, otherUserId, content in a different order from this method's
        // parameters (isOther, content, otherUserId), so keep the mapping when editing either
        // signature.
        Observable dynamicObservable = HttpManager.getInstance().getRepoApiService().commentDynamic(dynamicId, isOther, otherUserId, content);
        HttpManager.getInstance().request(dynamicObservable, observer);
    }


    /**
     * 发布动态
     * @param content 内容
     * @param imgs 图片
     */
    public void publishDynamic(String content, String isReceipt, String userType, List<String> imgs, ResponseObserver<String> observer){
        // The form-type builder collects one part per image before the body is built.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // imgs must not be null, because size() is called on it without a check.
        if (imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                final File file = new File(imgs.get(i));
                // The file is not read here; the body reads it when the request is written, so a
                // missing path fails at send time rather than at this line.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Every image uses the same part name "file", with the file's own name as the
                // filename; two paths give two parts, both named file.
                multipartBuilder.addFormDataPart("file", file.getName(), requestBody);
            }
        } else {
            // 无图片时添加空表单项
            multipartBuilder.addFormDataPart("", "");
        }

        // build() throws IllegalStateException when no part was added, which is why the no-image
        // branch adds a blank field. Only the resulting part list is handed to the service.
        List<MultipartBody.Part> parts = multipartBuilder.build().parts();
        Observable dynamicObservable =  HttpManager.getInstance().getRepoApiService().publishDynamic(content, isReceipt, userType, parts);
        HttpManager.getInstance().request(dynamicObservable, observer);
    }

    /**
     * 获取学员消息列表
     * @param lastDate 最后一条记录时间（时间戳）
     */
    public void getDynamicInforms(String userId, String type, Long lastDate, ResponseObserver<List<DynamicInform>> observer){
        Observable dynamicInformsObservable = HttpManager.getInstance().getRepoApiService().getDynamicInforms(type, lastDate);
        HttpManager.getInstance().request(dynamicInformsObservable, observer);
    }

    /**
     * 删除消息
     * @param msgIds 消息id，"0" 为全部
     */
    public void deleteMessage(String msgIds, ResponseObserver<String> observer){
        Observable deleteObservable = HttpManager.getInstance().getRepoApiService().deleteMsg(msgIds);
        HttpManager.getInstance().request(deleteObservable, observer);
    }

    /**
     * 获取未读消息数量
     * @param studentNo 学号
     */
    public void getUnreadCount(String studentNo, ResponseObserver<String> observer){
        // The service call always receives this fixed string "0".
        String unFriendCount = "0";

        Observable dynamicInformsObservable = HttpManager.getInstance().getRepoApiService().getUnreadCount(unFriendCount);
        HttpManager.getInstance().request(dynamicInformsObservable, observer);
    }
}
