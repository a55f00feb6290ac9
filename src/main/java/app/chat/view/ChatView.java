package app.chat.view;

import com.zalvator.edu.base.BaseView;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;

public interface ChatView extends BaseView {

    /**
     * Reports a failed send of message with its result code and description.
     */
    void updateMessageStatus(int code, String desc, TIMMessage message);

    /**
     * Shows a whole batch at once.
     */
    void showMessages(List<TIMMessage> messages);

    /**
     * 拍照
     */
    void takePhoto();

    /**
     * 选择要分享的动态
     */
    void pickDynamicToShare();

    /**
     * 显示草稿
     */
    void showDraft(TIMMessageDraft draft);

    /**
     * 从相册选择图片
     */
    void pickPhotos();

}
