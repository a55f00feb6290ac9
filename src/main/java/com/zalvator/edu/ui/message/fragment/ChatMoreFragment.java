/*
 * Shows a four-column grid of extra chat actions and forwards a tap to the ChatContract.ChatView
 * given through setListener. ICON_RES and TITLE_RES are paired by index to build the grid items. A
 * tap is dispatched by the item's title string resource id, and taps do nothing until a listener
 * is set.
 */
package com.zalvator.edu.ui.message.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.ui.message.adapter.ChatMoreAdapter;
import com.zalvator.edu.ui.message.bean.ChatMore;
import com.zalvator.edu.ui.message.view.ChatContract;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatMoreFragment extends BaseFragment {
    /**
     * Paired by index with TITLE_RES. The loop in initView runs over this array's length, so
     * TITLE_RES must hold at least as many entries.
     */
    private static final int[] ICON_RES = new int[]{
            R.mipmap.icon_chat_dynamic, R.mipmap.icon_chat_photo, R.mipmap.icon_chat_camera
    };
    private static final int[] TITLE_RES = new int[]{
            R.string.dynamic, R.string.photo, R.string.camera
    };

    @BindView(R.id.recycle_chat_more)
    RecyclerView recycleChatMore;

    private ChatMoreAdapter adapter;
    /**
     * Receives the chosen action. It may stay null, and then the click handler returns at once.
     */
    private ChatContract.ChatView listener;

    public void setListener(ChatContract.ChatView listener) {
        this.listener = listener;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // No presenter is used, because this fragment only hands taps on to the listener.
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_more;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        adapter = new ChatMoreAdapter(context);
        recycleChatMore.setAdapter(adapter);
        // Four columns, so the three built items fill one row and leave one cell free.
        recycleChatMore.setLayoutManager(new GridLayoutManager(context, 4));
        List<ChatMore> list = new ArrayList<>();
        for (int i = 0; i < ICON_RES.length; i++) {
            list.add(new ChatMore(ICON_RES[i], TITLE_RES[i]));
        }
        adapter.setListAll(list);
        adapter.setOnItemClickListener((BaseRecyclerViewAdapter.OnItemClickListener<ChatMore>) (itemView, chatMore, position) -> {
            if (listener == null) return;
            // The title string id doubles as the action key, so changing a title resource id in
            // TITLE_RES changes which listener method runs.
            switch (chatMore.getChatMoreName()) {
                case R.string.dynamic:          //动态
                    listener.pickDynamicToShare();
                    break;
                case R.string.photo:            //照片
                    listener.pickPhotos();
                    break;
                case R.string.camera:           //相机
                    listener.takePhoto();
                    break;
                case R.string.collecting:
                    showToast(getString(R.string.collecting));
            }
        });
    }
}
