/*
 * A small popup with like and comment entries, shown to the left of an anchor view and centred on
 * it vertically. showNearView stores the listener and places the popup, and onClick dispatches by
 * view id. showCancelLabel and showLikeLabel switch the star label, and the current label is
 * passed to onStarClick so the caller can tell which action the tap means. Clicks do not dismiss
 * the popup.
 */
package com.zalvator.edu.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.DensityUtils;

/**
 * 文件描述：回复弹窗
 */
public class ReplyPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private ReplyListener listener;
    private final View contentView;
    private TextView starView;
    private TextView commentView;

    public ReplyPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_reply, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        starView = (TextView) contentView.findViewById(R.id.tv_star);
        commentView = (TextView) contentView.findViewById(R.id.tv_comment);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.popup_more_anim);
        commentView.setOnClickListener(this);
        starView.setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * The listener is replaced on every show; onClick calls it without a null check, so clicks
     * only work after this has been called.
     */
    public void showNearView(View view, ReplyListener listener) {
        this.listener = listener;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Shifts the popup left by its own width plus 10dp, so its right edge sits 10dp left of
        // the anchor's left edge.
        int left_offset = -(contentView.getMeasuredWidth() + DensityUtils.dp2px(context, 10.0F));
        // showAsDropDown puts the top at the anchor's bottom, so moving up by half of the content
        // height plus the anchor height centres it. For example, an anchor of 100px and content of
        // 60px give -80: the top lands 20px below the anchor top, and the middle lands at 50px,
        // the anchor's middle.
        int top_offset = -(contentView.getMeasuredHeight() + view.getHeight()) / 2;
        showAsDropDown(view, left_offset, top_offset);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                listener.onCommentClick();
                break;
            case R.id.tv_star:
                // Passes the label as currently displayed, which is the text from showCancelLabel
                // or showLikeLabel, or the layout's text if neither has been called.
                listener.onStarClick(starView.getText().toString());
                break;
        }
    }

    public void showCancelLabel() {
        starView.setText("取消");
    }

    public void showLikeLabel() {
        starView.setText("赞");
    }

    public interface ReplyListener {
        void onCommentClick();

        void onStarClick(String type);
    }
}
