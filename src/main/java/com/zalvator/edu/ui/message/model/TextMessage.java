/*
 * Shows text chat messages, turning each bracketed emoticon name in the text into an image through
 * SpannableUtils. The text comes from joining every text element of the message in order, and
 * other element types are skipped. The second constructor builds an outgoing message from editor
 * input, and buildText does the same joining for a separate element list such as a draft.
 */
package com.zalvator.edu.ui.message.model;

import android.content.Context;
import android.text.Editable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.SpannableUtils;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

/**
 * 文本消息；表情以 [名称] 写在文本里，显示时换成表情图
 */
public class TextMessage extends MessageElement {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Wraps the editor's current text as the only element of a new message.
     */
    public TextMessage(Context context, Editable s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s.toString());
        message.addElement(elem);
    }

    /**
     * 由消息元素（草稿）拼出带表情的文本
     */
    public static CharSequence buildText(List<TIMElem> elems, Context context) {
        StringBuilder text = new StringBuilder();
        for (TIMElem elem : elems) {
            if (elem instanceof TIMTextElem) {
                text.append(((TIMTextElem) elem).getText());
            }
        }
        return SpannableUtils.buildEmoticonText(context.getResources().getDimension(R.dimen.text_14), context, text.toString());
    }

    public String getText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i) instanceof TIMTextElem) {
                text.append(((TIMTextElem) message.getElement(i)).getText());
            }
        }
        return text.toString();
    }

    @Override
    public void render(HelperRecyclerViewHolder holder, Context context) {
        FrameLayout bubble = getBubbleView(holder, context);
        TextView tv = new TextView(context);
        tv.setTextSize(15);
        tv.setTextColor(context.getResources().getColor(isSelf() ? android.R.color.white : android.R.color.black));
        // getTextSize returns pixels after the 15 sp conversion, so emoticon images are sized to
        // match the rendered text.
        tv.setText(SpannableUtils.buildEmoticonText(tv.getTextSize(), context, getText()));
        bubble.addView(tv);
    }

    @Override
    public String getSummary() {
        // Returns the plain joined text, so emoticons appear as their bracketed names in previews.
        return getText();
    }
}
