/*
 * Watches the chat input: each text change sends a typing status through
 * ChatActivity.sendTypingStatus, and afterwards either the send button or the more icon is shown.
 */
package com.zalvator.edu.ui.dynamic.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ChatInputWatcher implements TextWatcher {

    final ChatActivity activity;

    ChatInputWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.sendTypingStatus();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty, so "  " hides send and shows more.
        activity.tvSend.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
        activity.ivInputMore.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.VISIBLE : View.INVISIBLE);
    }
}
