/*
 * Keeps a list of past inputs, stores it in preferences as one comma-joined string under a key
 * from the fragment arguments, and shows it in a RecyclerView. initView reads the key and then
 * builds the list from the stored text, while addHistory moves or inserts an entry at the front,
 * caps the size and writes the string back. HistoryListener edits the package-visible historyList,
 * historyText, adapter and historyKey fields directly when entries are cleared. Every empty-state
 * change casts getActivity() to HistorySearchActivity, so the fragment must be hosted there.
 */
package com.zalvator.edu.ui.common.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import app.ui.media.HistoryAdapter;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.common.activity.HistorySearchActivity;
import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class HistoryFragment extends BaseFragment {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    List<String> historyList;
    String historyText;
    HistoryAdapter adapter;
    String historyKey;
    private BaseRecyclerViewAdapter.OnItemClickListener<String> itemClickListener;

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The arguments must carry "historyKey" before initView runs, because setupRecycler uses
        // it to read preferences right after.
        historyKey = getArguments().getString("historyKey");
        setupRecycler();
    }

    public void setItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener<String> listener) {
        this.itemClickListener = listener;
    }

    public void addHistory(String input) {
        ((HistorySearchActivity) Objects.requireNonNull(getActivity())).setEmptyState(false);
        // A repeated input is removed here and re-added at index 0, so it moves to the front
        // instead of appearing twice.
        if (historyList != null && historyList.contains(input)) {
            historyList.remove(input);
        } else {
            // historyList is still null when no stored text was found at setup, so it is created
            // on first use.
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
        }
        // With 20 entries the last one is dropped before the insert, keeping the size at 20; a
        // moved duplicate leaves 19, so nothing is dropped.
        if (historyList.size() >= 20) {
            historyList.remove(historyList.size() - 1);
        }
        historyList.add(0, input);
        historyText = TextUtils.join(",", historyList);
        PreferenceUtils.saveString(historyKey, historyText);
    }

    private void setupRecycler() {
        adapter = new HistoryAdapter(context);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        recycle.setAdapter(adapter);

        historyText = PreferenceUtils.getString(historyKey);
        // Returns before the list, the delete listener and click forwarding are set up.
        if (TextUtils.isEmpty(historyText)) {
            ((HistorySearchActivity) Objects.requireNonNull(getActivity())).setEmptyState(true);
            return;
        }
        ((HistorySearchActivity) Objects.requireNonNull(getActivity())).setEmptyState(false);
        // Copied into an ArrayList because Arrays.asList is fixed-size, and the later add and
        // remove calls would throw UnsupportedOperationException.
        historyList = new ArrayList<>(Arrays.asList(historyText.split(",")));
        adapter.replaceAll(historyList);
        adapter.setListener(new HistoryListener(this));
        // itemClickListener is read at click time, so setItemClickListener may be called after
        // setup.
        adapter.setOnItemClickListener((view, item, position) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, item, position);
            }
        });
    }
}
