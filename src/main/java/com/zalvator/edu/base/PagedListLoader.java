/*
 * Holds the accumulated items of a paged list and a lazily created Page cursor. Subclasses
 * implement loadData for the given load-type string and pass results back through appendItems.
 */
package com.zalvator.edu.base;

import com.zalvator.edu.ui.common.bean.Page;

import java.util.List;

public abstract class PagedListLoader<T> {

    private List<T> items;

    public void loadMore() {
        loadData("load_type_loadMore");
    }

    public abstract void loadData(String loadType);

    /**
     * 下拉刷新：重置分页并清空已加载的数据
     */
    public void refresh() {
        getPage().setLastTime(null);
        items = null;
        loadData("load_type_refresh");
    }

    public List<T> appendItems(List<T> newItems) {
        if (null == items || items.size() <= 0) {
            // When nothing is loaded yet, the new list is adopted as is, so later pages are added
            // into that same list object.
            items = newItems;
        } else {
            items.addAll(newItems);
        }
        return items;
    }

    private Page page;

    public Page getPage() {
        if (null == page) page = new Page(0L, 10);
        return page;
    }
}
