/*
 * Abstract fragment base that makes subclasses handle a search input string and show or hide an
 * empty state.
 */
package com.zalvator.edu.ui.common.fragment;

import com.zalvator.edu.base.BaseFragment;
import com.zalvator.edu.base.BaseContract;

public abstract class BaseListFragment<P extends BaseContract.Presenter> extends BaseFragment<P> {
    public abstract void onSearch(String input);

    public abstract void setEmptyState(boolean show);
}
