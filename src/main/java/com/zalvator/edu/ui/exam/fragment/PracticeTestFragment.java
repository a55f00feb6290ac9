package com.zalvator.edu.ui.exam.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.BaseFragment;

/**
 * Shows a single practice test's title, which is passed in through the fragment arguments.
 */
public class PracticeTestFragment extends BaseFragment
{

    private String data;

    @BindView
    TextView tv;

    /**
     * The title goes into the arguments bundle under "data" rather than a field. That way it is
     * still there when the system recreates the fragment.
     */
    public static PracticeTestFragment newInstance(String data)
    {
        PracticeTestFragment fragment = new PracticeTestFragment();
        Bundle b = new Bundle();
        b.putString("data", data);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected BaseContract.Presenter createPresenter()
    {
        return null;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_practice_test;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState)
    {
        assert getArguments() != null;
        // Only newInstance sets the arguments, so the fragment must be created there for "data" to
        // be found.
        data = getArguments().getString("data");
        tv.setText(data);
    }

    @Override
    protected void loadData()
    {

    }

}
