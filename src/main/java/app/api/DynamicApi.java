package app.api;

import com.zalvator.edu.ui.dynamic.bean.Dynamic;
import com.zalvator.edu.ui.dynamic.bean.DynamicInform;
import com.zalvator.edu.utils.net.ApiClient;
import com.zalvator.edu.utils.net.CallbackWrapper;

import d.a.m;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DynamicApi {
    private static DynamicApi instance = null;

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
    public void getDynamics(Long lastDate, String pageSize, String schoolId, String type, CallbackWrapper<List<Dynamic>> observer){
        m dynamicsObservable = ApiClient.getInstance().getApiService().getDynamics(lastDate, pageSize, schoolId, type);
        ApiClient.getInstance().request(dynamicsObservable, observer);
    }

    /**
     * 获取动态详情
     * @param id 动态id
     */
    public void getDynamicDetail(String id, String userId, CallbackWrapper<Dynamic> observer){
        m dynamicObservable = ApiClient.getInstance().getApiService().getDynamicDetail(id);
        ApiClient.getInstance().request(dynamicObservable, observer);
    }

    /**
     * 获取好友动态列表
     * @param lastDate 最后一条动态时间（时间戳）
     * @param pageSize 每页条数
     * @param friendId 好友的id
     */
    public void getFriendDynamics(Long lastDate, String pageSize, String userId, String friendId, CallbackWrapper<List<Dynamic>> observer){
        m dynamicsObservable = ApiClient.getInstance().getApiService().getFriendDynamics(lastDate, pageSize, friendId);
        ApiClient.getInstance().request(dynamicsObservable, observer);
    }

    /**
     * 删除动态
     * @param id 动态id
     */
    public void deleteDynamic(String id, CallbackWrapper<String> observer){
        m dynamicObservable = ApiClient.getInstance().getApiService().deleteDynamic(id);
        ApiClient.getInstance().request(dynamicObservable, observer);
    }

    /**
     * 点赞动态
     * @param id 动态id
     */
    public void likeDynamic(String id, String studentNo, CallbackWrapper<String> observer){
        m dynamicObservable = ApiClient.getInstance().getApiService().likeDynamic(id);
        ApiClient.getInstance().request(dynamicObservable, observer);
    }

    /**
     * 取消点赞动态
     * @param id 动态id
     */
    public void unlikeDynamic(String id, String studentNo, CallbackWrapper<String> observer){
        m dynamicObservable = ApiClient.getInstance().getApiService().unlikeDynamic(id);
        ApiClient.getInstance().request(dynamicObservable, observer);
    }


    /**
     * 学员参与动态
     * @param id 动态id
     * @param isJoin 是否参与
     */
    public void joinDynamic(String id, String studentNo, String isJoin, CallbackWrapper<String> observer){
        m dynamicObservable = ApiClient.getInstance().getApiService().joinDynamic(id, isJoin);
        ApiClient.getInstance().request(dynamicObservable, observer);
    }

    /**
     * 评论或者回复动态
     * @param dynamicId 动态id
     * @param content 回复或者评论内容
     * @param otherUserId 被评论人id
     */
    public void commentDynamic(String dynamicId, String userId, String isOther, String content, String otherUserId, CallbackWrapper<String> observer){
        m dynamicObservable = ApiClient.getInstance().getApiService().commentDynamic(dynamicId, isOther, otherUserId, content);
        ApiClient.getInstance().request(dynamicObservable, observer);
    }


    /**
     * 发布动态
     * @param content 内容
     * @param imgs 图片
     */
    public void publishDynamic(String content, String isReceipt, String userType, List<String> imgs, CallbackWrapper<String> observer){
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                final File file = new File(imgs.get(i));
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                multipartBuilder.addFormDataPart("file", file.getName(), requestBody);
            }
        } else {
            // 无图片时添加空表单项
            multipartBuilder.addFormDataPart("", "");
        }

        List<MultipartBody.Part> parts = multipartBuilder.build().parts();
        m dynamicObservable =  ApiClient.getInstance().getApiService().publishDynamic(content, isReceipt, userType, parts);
        ApiClient.getInstance().request(dynamicObservable, observer);
    }

    /**
     * 获取学员消息列表
     * @param lastDate 最后一条记录时间（时间戳）
     */
    public void getDynamicInforms(String userId, String type, Long lastDate, CallbackWrapper<List<DynamicInform>> observer){
        m dynamicInformsObservable = ApiClient.getInstance().getApiService().getDynamicInforms(type, lastDate);
        ApiClient.getInstance().request(dynamicInformsObservable, observer);
    }

    /**
     * 获取未读消息数量
     * @param studentNo 学号
     */
    public void getUnreadCount(String studentNo, CallbackWrapper<String> observer){
        String unFriendCount = "0";

        m dynamicInformsObservable = ApiClient.getInstance().getApiService().getUnreadCount(unFriendCount);
        ApiClient.getInstance().request(dynamicInformsObservable, observer);
    }
}
