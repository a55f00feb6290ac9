/*
 * Filters a list as the user types. A TextWatcher reruns filter over the full original list after
 * every edit and hands the matches to a callback; for bindSearchAdapter that callback replaces the
 * adapter's contents. Matching is a case-insensitive substring test of getSearchName against the
 * trimmed text.
 */
package com.zalvator.edu.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zalvator.edu.ui.common.bean.SearchData;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地搜索：输入框内容改变时，按名称（SearchData.getSearchName，不分大小写）筛选整个列表
 */
public class SearchUtils {

    /**
     * Receives a new list on every edit, never the source list itself.
     */
    public interface Callback<T> {
        void onResult(List<T> result);
    }

    /**
     * 筛选结果直接显示在 adapter 里
     */
    public static <T extends SearchData> void bindSearchAdapter(EditText editText, HelperRecyclerViewAdapter<T> adapter, List<T> data) {
        bindSearchListener(editText, data, adapter::setListAll);
    }

    public static <T extends SearchData> void bindSearchListener(EditText editText, List<T> data, Callback<T> callback) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list given at bind time is read on every edit, so later changes to that same
                // list show up in the next result.
                callback.onResult(filter(data, s.toString().trim()));
            }
        });
    }

    /**
     * 空关键字返回全部
     */
    public static <T extends SearchData> List<T> filter(List<T> data, String key) {
        List<T> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        String lowerKey = key.toLowerCase();
        for (T item : data) {
            String name = item.getSearchName();
            // An empty key keeps every item, even one with a null name; otherwise a null name
            // never matches. For example, key "Ab" matches the name "xaBc".
            if (lowerKey.isEmpty() || (name != null && name.toLowerCase().contains(lowerKey))) {
                result.add(item);
            }
        }
        return result;
    }
}
