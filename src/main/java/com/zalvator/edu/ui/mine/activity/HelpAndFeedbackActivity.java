/*
 * Lists common questions grouped by category and links to the question page and the feedback form.
 * initViews builds the recycler and adapter first, then requests the FAQ list. The success
 * callback flattens each category into a header row followed by one row per question and gives the
 * whole list to the adapter. Tapping a question row opens HelpActivity, and the toolbar's right
 * text opens FeedbackActivity.
 */
package com.zalvator.edu.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.api.AcademicApi;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.mine.adapter.HelpAdapter;
import com.zalvator.edu.ui.mine.bean.FAQ;
import com.zalvator.edu.ui.mine.bean.Help;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class HelpAndFeedbackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycle_help)
    RecyclerView recycle;

    private HelpAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_help_feedback));
        setRightText(getString(R.string.input_feedback), this);
        // The adapter must exist before the request is sent, because the success callback calls
        // adapter.setData.
        initRecycler();
        //获取常见问题
        AcademicApi.getInstance().getFaqs(new ResponseObserver<>(new HttpCallback<List<FAQ>>() {
            @Override
            public void onSuccess(List<FAQ> faqList) {
                // A null list leaves the adapter showing what it already had.
                if (faqList == null) return;
                List<Help> helps = new ArrayList<>();
                for (FAQ faq : faqList) {
                    Help help = new Help();
                    help.setName(faq.getClassicName());
                    // Type 1 marks a category header and type 2 a question row. For example, a
                    // category with two questions yields three rows in that order: header,
                    // question, question.
                    help.setType(1);
                    helps.add(help);
                    for (FAQ.Questions question : faq.getQuestions()) {
                        Help help1 = new Help();
                        help1.setQuestions(question);
                        help1.setType(2);
                        helps.add(help1);
                    }
                }
                adapter.setData(helps);
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        }));
    }

    private void initRecycler() {
        recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HelpAdapter(this);
        recycle.setAdapter(adapter);
        // The question text becomes the help title and the solution becomes the body.
        adapter.setOnQuestionClickListener(item -> HelpActivity.start(activity, item.getQuestionsInfo(), item.getQuestionsSolution()));
    }

    @Override
    public void onClick(View v) {
        // This activity is the listener only for the right text, which is checked here by id.
        if (v.getId() == R.id.tv_right_text) {
            startActivity(new Intent(this, FeedbackActivity.class));
        }
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }
}
