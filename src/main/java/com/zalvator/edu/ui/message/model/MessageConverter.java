/*
 * Picks a display class for a chat message by looking only at the type of its first element: text
 * and face elements both become a TextMessage, images an ImageMessage and custom elements a
 * CustomMessage.
 */
package com.zalvator.edu.ui.message.model;

import com.tencent.imsdk.TIMMessage;

/**
 * 按第一个元素的类型把 TIMMessage 转成显示用的消息；不支持的类型返回 null
 */
public class MessageConverter {

    public static MessageElement convert(TIMMessage message) {
        // A null message or one with no elements gives null, the same result as an unsupported
        // type, so callers must check for null before rendering.
        if (message == null || message.getElementCount() == 0) return null;
        switch (message.getElement(0).getType()) {
            case Text:
            case Face:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Custom:
                return new CustomMessage(message);
            default:
                return null;
        }
    }
}
