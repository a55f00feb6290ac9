/*
 * A full-screen share overlay with two share targets and a cancel entry. Tapping the background or
 * cancel dismisses it, while the content area absorbs clicks so taps on the sheet itself do not
 * close it. The two targets call the matching listener method when a listener is set, and they do
 * not dismiss.
 */
package com.zalvator.edu.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalvator.edu.R;

/**
 * 文件描述：分享弹窗
 */
public class SharePopupWindow extends PopupWindow {


    private Context context;
    private ShareActionListener listener;

    public SharePopupWindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
        setContentView(view);


        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // With clipping off, the popup may extend past the screen edges, so its full-screen
        // background can cover the whole display.
        setClippingEnabled(false);


        View content = view.findViewById(R.id.content);

        // With no listener set, both share targets do nothing.
        view.findViewById(R.id.wx).setOnClickListener(v -> {
            if (listener != null) {
                listener.onWeChatShare();
            }
        });

        view.findViewById(R.id.wx_time_line).setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimelineShare();
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        // A background tap dismisses; the empty handler on the content view below consumes taps
        // inside the sheet so they never reach this listener.
        view.setOnClickListener(v -> dismiss());

        // 拦截内容区域的点击，避免触发外层的关闭
        content.setOnClickListener(v -> {

        });


    }

    public void showAtBottom(View parent) {
        // With MATCH_PARENT size and NO_GRAVITY at 0,0, the popup covers the parent's window.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    public void setShareListener(ShareActionListener shareListener) {
        this.listener = shareListener;
    }

    public interface ShareActionListener {
        void onWeChatShare();

        void onTimelineShare();
    }
}
