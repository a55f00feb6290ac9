/*
 * Holds one entry of the chat screen's extra-functions panel as two int values, an icon and a
 * name, both set by the constructor and changeable through setters; the name is an int, not text.
 */
package com.zalvator.edu.ui.message.bean;

/**
 *     描述：聊天界面更多功能Item
 */

public class ChatMore {
    private int chatMoreIcon;// 图标
    private int chatMoreName;// 名称

    public ChatMore(int chatMoreIcon, int chatMoreName) {
        this.chatMoreIcon = chatMoreIcon;
        this.chatMoreName = chatMoreName;
    }

    public int getChatMoreIcon() {
        return chatMoreIcon;
    }

    public void setChatMoreIcon(int chatMoreIcon) {
        this.chatMoreIcon = chatMoreIcon;
    }

    public int getChatMoreName() {
        return chatMoreName;
    }

    public void setChatMoreName(int chatMoreName) {
        this.chatMoreName = chatMoreName;
    }
}
