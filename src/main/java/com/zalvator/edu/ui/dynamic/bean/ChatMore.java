/*
 * Pairs a drawable resource id with a string resource id for one entry of a menu grid, and
 * ChatMoreFragment's click handler switches on the string id to pick an action.
 */
package com.zalvator.edu.ui.dynamic.bean;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class ChatMore {
    @StringRes
    private int chatMoreName;
    @DrawableRes
    private int chatMoreIcon;

    /**
     * The icon id comes first, the reverse of the field order; both are plain ints, so swapped
     * arguments still compile.
     */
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
