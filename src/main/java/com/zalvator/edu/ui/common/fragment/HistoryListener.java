/*
 * Handles the adapter's clear-all and clear-one actions by editing the fragment's shared history
 * fields, the adapter contents and the stored preference string.
 */
package com.zalvator.edu.ui.common.fragment;

import android.text.TextUtils;

import app.ui.media.HistoryAdapter;

import com.zalvator.edu.ui.common.activity.HistorySearchActivity;
import com.zalvator.edu.utils.PreferenceUtils;

import java.util.Objects;

class HistoryListener implements HistoryAdapter.OnHistoryActionListener {

    final HistoryFragment fragment;

    HistoryListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCleanAll() {
        // An empty string is what setupRecycler treats as no history on the next load.
        PreferenceUtils.saveString(fragment.historyKey, "");
        ((HistorySearchActivity) Objects.requireNonNull(fragment.getActivity())).setEmptyState(true);
        fragment.historyList.clear();
        fragment.historyText = "";
        fragment.adapter.replaceAll(fragment.historyList);
    }

    @Override
    public void onCleanItem(String item) {
        fragment.adapter.remove(item);
        // Removed from the list too, so the next addHistory does not save it again.
        fragment.historyList.remove(item);
        // The remaining entries are joined with commas in their current order and written back
        // under the same key.
        fragment.historyText = TextUtils.join(",", fragment.historyList);
        PreferenceUtils.saveString(fragment.historyKey, fragment.historyText);
    }
}
