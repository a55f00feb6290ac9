/*
 * Wraps a TIMMessage whose custom element carries a small JSON object with a type name and an
 * optional dynamicId. The TIMMessage constructor parses incoming data into type and dynamicId,
 * falling back to INVALID. The no-argument and String constructors build outgoing messages with
 * matching JSON. render draws the bubble and, for a DYNAMIC message with an id, opens
 * SingleDynamicActivity on tap.
 */
package com.zalvator.edu.ui.message.model;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.message.activity.SingleDynamicActivity;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 自定义消息：正在输入的通知，或分享的一条动态。数据为 JSON：{"type":"TYPING"} / {"type":"DYNAMIC","dynamicId":".."}
 */
public class CustomMessage extends MessageElement {

    public enum MessageType {
        TYPING,
        DYNAMIC,
        INVALID,
    }

    private MessageType type = MessageType.INVALID;
    private String dynamicId;

    public CustomMessage(TIMMessage message) {
        this.message = message;
        // Only the first TIMCustomElem is parsed. A message without one keeps type INVALID and a
        // null dynamicId.
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i) instanceof TIMCustomElem) {
                parse(((TIMCustomElem) message.getElement(i)).getData());
                break;
            }
        }
    }

    /**
     * 正在输入
     */
    public CustomMessage() {
        type = MessageType.TYPING;
        // A typing notice carries no id, so dynamicId stays null.
        message = build("{\"type\":\"TYPING\"}");
    }

    /**
     * 分享动态
     */
    public CustomMessage(String dynamicId) {
        type = MessageType.DYNAMIC;
        this.dynamicId = dynamicId;
        JSONObject json = new JSONObject();
        try {
            json.put("type", MessageType.DYNAMIC.name());
            // With a null dynamicId, put removes the key, so the JSON that is sent holds only the
            // type.
            json.put("dynamicId", dynamicId);
        } catch (JSONException ignored) {
        }
        message = build(json.toString());
    }

    private static TIMMessage build(String json) {
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        message.addElement(elem);
        return message;
    }

    private void parse(byte[] data) {
        if (data == null) return;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // valueOf needs the exact upper-case constant name. A missing type gives an empty
            // string, which valueOf rejects with IllegalArgumentException, so the type ends up
            // INVALID.
            type = MessageType.valueOf(json.optString("type"));
            // The null fallback keeps dynamicId null when the key is absent, so render then
            // attaches no click handler.
            dynamicId = json.optString("dynamicId", null);
        } catch (JSONException | IllegalArgumentException e) {
            type = MessageType.INVALID;
        }
    }

    public MessageType getType() {
        return type;
    }

    public MessageType getMessageType() {
        return type;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    @Override
    public void render(HelperRecyclerViewHolder holder, Context context) {
        FrameLayout bubble = getBubbleView(holder, context);
        TextView tv = new TextView(context);
        tv.setTextSize(15);
        tv.setTextColor(context.getResources().getColor(isSelf() ? android.R.color.white : android.R.color.black));
        tv.setText(context.getString(R.string.chat_share_dynamic));
        bubble.addView(tv);
        if (type == MessageType.DYNAMIC && dynamicId != null) {
            bubble.setOnClickListener(v -> SingleDynamicActivity.start(context, dynamicId));
        }
    }

    @Override
    public String getSummary() {
        return type == MessageType.DYNAMIC ? "[动态]" : "";
    }
}
