package com.zalvator.edu.ui.common.fragment;

import app.ui.media.HistoryAdapter;

import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.utils.PreferenceUtils;

import java.util.Objects;

/**
 * Applies clear actions from the history adapter to the fragment's list, joined text and stored
 * preference together.
 */
class HistoryListener implements HistoryAdapter.OnHistoryActionListener {

    final HistoryFragment fragment;

    HistoryListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCleanAll() {
        PreferenceUtils.saveString(fragment.historyKey, "");
        ((BaseActivity) Objects.requireNonNull(fragment.getActivity())).setEmptyState(true);
        fragment.historyList.clear();
        fragment.historyText = "";
        fragment.adapter.replaceAll(fragment.historyList);
    }

    @Override
    public void onCleanItem(String item) {
        fragment.adapter.remove(item);
        // Cuts the item out of the joined text and collapses the doubled comma it leaves. For
        // example, "a,b,c" minus "b" gives "a,c".
        fragment.historyText = fragment.historyText.replace(item, "").replace(",,", ",");
        PreferenceUtils.saveString(fragment.historyKey, fragment.historyText);
    }
}
