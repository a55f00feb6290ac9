/*
 * A full-screen card showing an exam result: user name and avatar, start time, duration, score and
 * the share of users beaten, with that figure enlarged. The constructor fills everything once from
 * its arguments and UserInfo. saveShareImage renders the card area onto a white bitmap, saves it
 * as JPEG and caches the path so later calls reuse the same file. A background tap dismisses, and
 * the dynamic-share button calls the listener.
 */
package com.zalvator.edu.widget.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.session.UserInfo;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.SpannableUtils;
import com.zalvator.edu.utils.TimeUtils;
import com.zalvator.edu.utils.cache.FileConstants;

/**
 * 文件描述：分享成绩弹窗
 */
public class ShareResultPopupWindow extends PopupWindow {

    private Context context;
    private DynamicShareListener listener;
    private final FrameLayout contentLayout;
    /**
     * Empty until the first saveShareImage call; after that, every call returns this same path
     * without re-rendering.
     */
    private String cachedSharePath;

    public ShareResultPopupWindow(Context context, long startTime, long testTime, String score, String percent) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_share_test, null);
        setContentView(view);


        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setClippingEnabled(false);

        contentLayout = (FrameLayout) view.findViewById(R.id.fl_content);

        ImageView ivUserIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
        TextView tvStatistics = (TextView) view.findViewById(R.id.tv_statistics);

        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvScores = (TextView) view.findViewById(R.id.tv_scores);
        TextView tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);

        // startTime is epoch milliseconds formatted to seconds; testTime is formatted by
        // TimeUtils.formatDurationCompact.
        tvStartTime.setText(String.format("考试时间：%s", TimeUtils.formatTimeMillis(startTime, "yyyy-MM-dd HH:mm:ss")));
        tvTime.setText(String.format("考试耗时：%s", TimeUtils.formatDurationCompact(testTime)));
        tvScores.setText(String.format("考试得分：%s分", score));
        tvName.setText(UserInfo.getInstance().getUserName());

        ImageLoader.loadUserHead(context, UserInfo.getInstance().getHeadImg(), ivUserIcon);

        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/庞门正道.ttf");
        tvStatistics.setTypeface(typeFace);
        // %% gives a literal percent sign, so a percent of "85" produces "85%" in the text.
        String content = String.format("您击败了全国%s%%的网友!", percent);
        // The span starts at index 6, just after the six-character prefix, and ends after the '%'.
        // With "85", the digits sit at 6 and 7 and the '%' at 8, so the range 6 to 9 is drawn at
        // 21sp.
        CharSequence result = SpannableUtils.withAbsoluteSize(content, DensityUtils.sp2px(context, 21.0F), 6, content.indexOf("%") + 1);
        tvStatistics.setText(result);

        // One school name hides the dynamic-share button; its click listener is still attached
        // below.
        if (UserInfo.getInstance().getSchoolName().equals("示范学院")) {
            view.findViewById(R.id.fl_share_dynamic).setVisibility(View.GONE);
        }

        // Calls the listener without a null check, so setShareListener must be called before this
        // button can be tapped.
        view.findViewById(R.id.fl_share_dynamic).setOnClickListener(v -> {
            listener.onDynamicShare();
        });

        view.setOnClickListener(v -> dismiss());

    }

    public String saveShareImage() {
        if (TextUtils.isEmpty(cachedSharePath)) {
            // Captures fl_content as currently drawn, so it depends on the popup having been shown
            // and laid out.
            contentLayout.setDrawingCacheEnabled(true);
            contentLayout.buildDrawingCache();
            Bitmap content = contentLayout.getDrawingCache();
            // The drawing cache is copied into a mutable ARGB_8888 bitmap, filled white, and the
            // original is drawn over it, so transparent areas come out white in the JPEG, which
            // has no alpha.
            Bitmap outB = content.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(outB);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(content, 0, 0, null);
            // The file name includes the current milliseconds, and whatever
            // FileConstants.saveImage returns becomes the cached path.
            cachedSharePath = FileConstants.saveImage(FileConstants.IMAGE_PATH, "share_" + System.currentTimeMillis(), "jpg", outB);
        }
        return cachedSharePath;
    }


    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    public void setShareListener(DynamicShareListener listener) {
        this.listener = listener;
    }

    public interface DynamicShareListener {
        void onDynamicShare();
    }

}
