/*
 * A full-screen popup listing video cache entries, with a back icon and a cache action. Back
 * dismisses the popup. The cache action forwards its click to the listener from
 * setCacheClickListener, which must be set before it is tapped because the forward has no null
 * check. setCacheAdapter attaches the list adapter, a vertical layout and the item click listener.
 */
package com.zalvator.edu.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;

/**
 * 文件描述：视频缓存弹窗
 */
public class VideoCachePopup extends PopupWindow {


    private Context context;
    private HelperRecyclerViewAdapter adapter;
    private final View contentView;
    private View.OnClickListener clickListener;
    private ImageView backView;
    private RecyclerView recyclerView;
    private TextView cacheView;

    public VideoCachePopup(Context context) {
        super(context);

        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_video_cache_windown, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycle_video_cache);
        backView = (ImageView) contentView.findViewById(R.id.iv_back);
        cacheView = (TextView) contentView.findViewById(R.id.tv_cache);

        // The lambda reads clickListener when the click happens, so a listener set after
        // construction is still used.
        cacheView.setOnClickListener(v -> clickListener.onClick(v));


        backView.setOnClickListener(v -> {
            dismiss();
        });

        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.popup_video_cache_window_anim);

    }

    /**
     * Same wiring as the system menu: the adapter, a vertical LinearLayoutManager and the item
     * click listener, with the adapter kept in the field.
     */
    public void setCacheAdapter(HelperRecyclerViewAdapter adapter, BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        recyclerView.setAdapter(adapter);
        this.adapter = adapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(onItemClickListener);
    }

    public void setCacheClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

}
