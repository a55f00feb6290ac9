/*
 * Stand-in for the Tencent IM SDK demo's MessageEvent (presentation helper of the IM SDK, absent from the tree; the
 * SDK is not served for the JVM: the served client needs Android ARM native libraries and Tencent's cloud): one
 * Observable for messages. Observers get each received TIMMessage, what the app posts through onNewMessage (a sent
 * message, or null when a send completed), and the TIMMessageLocator of a revoked message.
 */
package com.tencent.qcloud.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.List;
import java.util.Observable;

public class MessageEvent extends Observable implements TIMMessageListener {

    private static volatile MessageEvent instance;

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config.setMessageRevokedListener(locator -> {
            setChanged();
            notifyObservers(locator);
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage item : list) {
            setChanged();
            notifyObservers(item);
        }
        return false;
    }

    public void onNewMessage(TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }

    /** Drops the instance; the next getInstance makes a new one. */
    public void clear() {
        instance = null;
    }
}
