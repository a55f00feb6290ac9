/*
 * Shows a grid of sharing options for a chat screen and forwards taps to a ChatView supplied
 * through setView. initView builds one ChatMore per entry of the parallel icons and labels arrays,
 * gives them to the adapter, and maps each tap by its label id to a ChatView call. Taps do nothing
 * until setView has run, and onDestroy drops the view reference.
 */
package com.zalvator.edu.ui.dynamic.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import app.social.adapter.ChatMoreAdapter;
import app.chat.view.ChatView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.base.BasePresenter;
import com.zalvator.edu.ui.dynamic.bean.ChatMore;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatMoreFragment extends BaseFragment {
    @BindView(R.id.recycle_chat_more)
    RecyclerView recycleChatMore;
    /**
     * icons[i] and labels[i] describe the same entry; the loop in initView runs to icons.length,
     * so labels must be at least as long.
     */
    private static final int[] icons = {R.mipmap.icon_chat_dynamic, R.mipmap.icon_chat_photo, R.mipmap.icon_chat_camera};
    private static final int[] labels = {R.string.dynamic, R.string.photo, R.string.camera};
    private ChatMoreAdapter adapter;
    private ChatView mView;

    public void setView(ChatView view) {
        mView = view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_more;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        adapter = new ChatMoreAdapter(mContext);
        recycleChatMore.setAdapter(adapter);
        // Three entries in four columns fill one row and leave one cell empty.
        recycleChatMore.setLayoutManager(new GridLayoutManager(mContext, 4));
        List<ChatMore> data = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            data.add(new ChatMore(icons[i], labels[i]));
        }
        adapter.setListAll(data);
        adapter.setOnItemClickListener((BaseRecyclerViewAdapter.OnItemClickListener<ChatMore>) (view1, item, position) -> {
            // Drops taps that arrive before setView or after onDestroy, while mView is null.
            if (mView == null) {
                return;
            }
            // Dispatches on the label's string id rather than the position, so reordering the
            // arrays does not change which action an entry runs.
            switch (item.getChatMoreName()) {
                case R.string.dynamic:
                    mView.pickDynamicToShare();
                    break;
                case R.string.camera:
                    mView.takePhoto();
                    break;
                case R.string.photo:
                    mView.pickPhotos();
                    break;
                case R.string.collecting:
                    showMessage(getString(R.string.collecting));
                    break;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference keeps the destroyed fragment from holding on to the ChatView.
        if (mView != null) {
            mView = null;
        }
    }
}
