/*
 * A popup menu holding a RecyclerView and an optional bottom button; it is the screen width minus
 * 50dp wide and dropped below an anchor. The caller supplies the adapter through setMenuAdapter or
 * setupRecycler, and getAdapter returns it afterwards. On API 24 and above, showBelow first sets
 * the height to the space left under the anchor.
 */
package com.zalvator.edu.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.DensityUtils;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;

/**
 * 文件描述：系统菜单popup
 */
public class SystemMenuPopup extends PopupWindow {

    private Context context;
    private RecyclerView recyclerView;
    private TextView bottomView;
    private HelperRecyclerViewAdapter adapter;

    public SystemMenuPopup(Context context) {
        super(context);
        this.context = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.popup_system_munu_windown, null);
        setContentView(mView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // For example, a 1080px-wide screen with 50dp as 150px gives a width of 930px.
        setWidth(context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 50.0F));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycle_system_window);
        bottomView = (TextView) mView.findViewById(R.id.tv_bottom);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.popup_system_window_anim);

    }

    public void showBelow(View anchor) {
        // Android 7.0 及以上需手动计算锚点下方的剩余高度
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Remaining screen height under the anchor's visible bottom: a screen 1920px tall with
            // the anchor ending at 200px gives 1720px. The value is recomputed on every show.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Sets a vertical LinearLayoutManager, attaches the click listener to the adapter, and keeps
     * the adapter for getAdapter.
     */
    public void setMenuAdapter(HelperRecyclerViewAdapter adapter, BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        recyclerView.setAdapter(adapter);
        this.adapter = adapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(onItemClickListener);
    }


    /**
     * Same as setMenuAdapter, with the caller's layout manager (e.g. a grid).
     */
    public void setupRecycler(HelperRecyclerViewAdapter adapter, RecyclerView.LayoutManager layoutManager, BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        // Runs setMenuAdapter first, then replaces the linear layout manager it set with the
        // caller's own.
        setMenuAdapter(adapter, onItemClickListener);
        recyclerView.setLayoutManager(layoutManager);
    }

    public HelperRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * Makes the bottom view visible and replaces both its label and click listener on each call.
     */
    public void setBottomButton(String label, View.OnClickListener listener) {
        bottomView.setVisibility(View.VISIBLE);
        bottomView.setText(label);
        bottomView.setOnClickListener(listener);
    }

    /**
     * Changes only the bottom view's label.
     */
    public void setBottomText(String label) {
        // Leaves visibility and the click listener as they are, so it is used after
        // setBottomButton.
        bottomView.setText(label);
    }
}
