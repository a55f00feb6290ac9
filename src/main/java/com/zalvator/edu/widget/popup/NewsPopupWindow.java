/*
 * A small drop-down menu with a share entry, placed below an anchor icon and right-aligned against
 * it with a 10dp inset. The constructor inflates the layout and wires the share entry, which calls
 * shareListener.onShare() and then dismisses. setShareListener must be called before the entry is
 * tapped, because the click calls the listener without a check.
 */
package com.zalvator.edu.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.DensityUtils;

/**
 * 文件描述：新闻咨询更多popup
 */
public class NewsPopupWindow extends PopupWindow {

    private Context context;
    private ShareListener shareListener;
    private final View contentView;

    public NewsPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_news, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.tv_share).setOnClickListener(v -> {
            shareListener.onShare();
            dismiss();
        });
        // Outside touches and focus are enabled with a transparent background, so tapping
        // elsewhere closes the menu.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popup_menu_window_anim);
    }

    public void showAtRightOf(View icon) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Content is measured with UNSPECIFIED specs to get its natural width before it is shown.
        // For example, an icon width of 48px, content width of 200px and 10dp as 30px give an x
        // offset of -182, which puts the popup's right edge 30px left of the icon's right edge.
        int left_offset = icon.getMeasuredWidth() - contentView.getMeasuredWidth() - DensityUtils.dp2px(context, 10.0F);
        showAsDropDown(icon, left_offset, 0);
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }


    public interface ShareListener {
        void onShare();
    }


}
