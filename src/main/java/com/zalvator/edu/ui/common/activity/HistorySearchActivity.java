/*
 * Abstract search screen that stacks a history fragment and a result fragment in one container,
 * showing history first. A search starts from the keyboard's search key, the search button or a
 * tapped history item, and every route ends in doSearch. doSearch checks the trimmed text,
 * switches to the result fragment on the first valid search, records the text in history, then
 * passes it to the result fragment. Subclasses supply the history key and the result fragment.
 * setupFragments must have run before any search, because doSearch uses both fragment fields.
 */
package com.zalvator.edu.ui.common.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.common.fragment.BaseListFragment;
import com.zalvator.edu.ui.common.fragment.HistoryFragment;
import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.utils.StringUtils;

public abstract class HistorySearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Created in setupFragments; doSearch reads its hidden state and adds each valid query to it.
     */
    private HistoryFragment historyFragment;
    private BaseListFragment resultFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_history;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // This screen has no presenter, so it returns null.
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {

        // Returning false on every event lets touches still reach the fragments below; the
        // keyboard is only dismissed on ACTION_DOWN.
        flContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                KeyboardUtil.hideKeyboard(this, etSearch);
                return false;
            } else {
                return false;
            }
        });

        // Only the IME search action is consumed (true); other actions return false, so the
        // editor's default handling still runs.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                return true;
            }

            return false;
        });

        setupFragments();
    }

    /**
     * Both fragments are added in one transaction with the result fragment hidden, so history is
     * what shows first.
     */
    private void setupFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        historyFragment = new HistoryFragment();
        Bundle bundle = new Bundle();
        // Passes the subclass's key to the history fragment under the argument name "historyKey".
        bundle.putString("historyKey", getHistoryKey());
        historyFragment.setArguments(bundle);


        // Fills the box with the tapped entry and puts the cursor at its end, e.g. after the 5th
        // character of a 5-character item, then searches through the same checks as the button.
        historyFragment.setItemClickListener((view, item, position) -> {
            etSearch.setText(item);
            etSearch.setSelection(item.length());
            doSearch();
        });

        transaction.add(R.id.fl_content, historyFragment);
        transaction.show(historyFragment);

        resultFragment = createResultFragment();
        // Marks the result fragment as empty before any search has run.
        resultFragment.setEmptyState(true);
        transaction.add(R.id.fl_content, resultFragment);
        transaction.hide(resultFragment);

        transaction.commit();
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        // Only the back and search ids are handled; any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_search:
                doSearch();
                break;
        }
    }

    /**
     * The keyboard is hidden before validation, so it closes even when the input is rejected.
     */
    private void doSearch() {
        KeyboardUtil.hideKeyboard(this, etSearch);

        // Trimming makes whitespace-only input empty: "   " becomes "" and gets the empty-input
        // toast, while "  math  " is searched as "math".
        String searchCondition = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchCondition)) {
            showToast("搜索内容不能为空");
            return;
        }
        if (StringUtils.hasSpecialChar(searchCondition)) {
            showToast("不支持特殊字符");
            return;
        }
        // Only the first valid search swaps the fragments; after that, history stays hidden and
        // later searches skip this transaction.
        if (!historyFragment.isHidden()) {
            //隐藏输入历史，显示搜索结果
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(historyFragment);
            transaction.show(resultFragment);
            transaction.commit();
        }
        // 保存搜索条件
        historyFragment.addHistory(searchCondition);

        resultFragment.onSearch(searchCondition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), so the keyboard helper is released last.
        KeyboardUtil.release(this);
    }

    /**
     * 没有搜索历史时显示提示
     */
    public void setEmptyState(boolean empty) {
        // Shows the tv_empty view when empty is true and removes it from layout (GONE) otherwise.
        findViewById(R.id.tv_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Read once in setupFragments and handed to the history fragment.
     */
    public abstract String getHistoryKey();

    /**
     * Must not return null: setupFragments calls setEmptyState on the result at once and then adds
     * it to the container.
     */
    public abstract BaseListFragment createResultFragment();


}
