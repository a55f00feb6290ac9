/*
 * Runnable that, when run, redisplays the held ChatActivity's messages for the peerName that
 * activity holds at that moment.
 */
package com.zalvator.edu.ui.dynamic.activity;

class ChatRefreshTask implements Runnable {

    final ChatActivity chatActivity;

    ChatRefreshTask(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void run() {
        chatActivity.showMessages(chatActivity.peerName);
    }
}
