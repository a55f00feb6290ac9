package app.chat.view;

import com.zalvator.edu.base.BaseView;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;

public interface ChatView extends BaseView {

    /**
     * 显示消息
     */
    void showMessage(int pos, String identify, TIMMessage data);

    /**
     * Shows a whole batch at once, where showMessage places one message at a given position.
     */
    void showMessages(List<TIMMessage> messages);

    /**
     * 加载完成
     */
    void onLoadComplete();

    /**
     * 滚动至底部
     */
    void scrollToBottom();

    /**
     * 显示草稿
     */
    void showDraft(TIMMessageDraft draft);

    /**
     * 显示暂无消息
     */
    void showEmpty();

}
