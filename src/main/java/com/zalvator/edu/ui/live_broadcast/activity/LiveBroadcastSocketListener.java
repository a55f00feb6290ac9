/*
 * Receives text frames from an OkHttp WebSocket and parses each one as JSON into LBWebSocket. Each
 * result is posted on the main thread through EventBus under the tag
 * tag_live_broadcast_socket_msg, so subscribers can update views.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalvator.edu.ui.live_broadcast.bean.LBWebSocket;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.simple.eventbus.EventBus;

/**
 * 直播聊天 socket：每条文本消息（JSON）解析为 LBWebSocket，在主线程以 tag_live_broadcast_socket_msg 发出
 */
class LiveBroadcastSocketListener extends WebSocketListener {
    final LiveBroadcastActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    LiveBroadcastSocketListener(LiveBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            // Gson returns null for empty input, hence the null check. Malformed text throws
            // JsonSyntaxException, which the catch below drops.
            LBWebSocket message = gson.fromJson(text, LBWebSocket.class);
            if (message != null) {
                handler.post(() -> EventBus.getDefault().post(message, "tag_live_broadcast_socket_msg"));
            }
        } catch (JsonSyntaxException ignored) {
            // 不是 JSON 的消息（如心跳）不处理
        }
    }
}
