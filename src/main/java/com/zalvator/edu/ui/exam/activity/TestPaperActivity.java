/*
 * Lists past exam papers for the subject id given at launch, with one tab per year plus an
 * all-papers tab. initView requests the papers through ExamApi with a TestPaperLoadCallback.
 * setupYearTabs expects the papers field to be filled already; it groups the papers into
 * papersByYear, builds the tabs and shows all papers. Tapping a paper opens PracticeTestActivity
 * with that paper's id.
 */
package com.zalvator.edu.ui.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import app.api.ExamApi;
import app.exam.adapter.TestPaperAdapter;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.exam.bean.TestPaper;
import com.zalvator.edu.utils.net.ResponseObserver;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * 描述：试卷
 */
public class TestPaperActivity extends BaseActivity {
    @BindView(R.id.recycle_exam)
    RecyclerView recycleExam;
    @BindView(R.id.tb_year)
    TabLayout tbYear;
    TestPaperAdapter examAdapter;
    List<TestPaper> papers;
    NavigableMap<String,List<TestPaper>> papersByYear;

    public static void start(Context context,String subjectId){
        Intent intent = new Intent(context, TestPaperActivity.class);
        intent.putExtra("id",subjectId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_paper;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        String subjectId = getIntent().getStringExtra("id");
        setTitleText("历年真题");
        examAdapter = new TestPaperAdapter(context);
        recycleExam.setAdapter(examAdapter);
        recycleExam.setLayoutManager(new LinearLayoutManager(context));
        examAdapter.setOnItemClickListener((BaseRecyclerViewAdapter.OnItemClickListener<TestPaper>) (view, item, position) -> {
            Intent intent = new Intent(context, PracticeTestActivity.class);
            intent.putExtra("id",item.getPaperId());
            startActivity(intent);
        });
        loadPapers(subjectId);
    }

    private void loadPapers(String subjectId) {
        ExamApi.getInstance().getTestPapers(subjectId,new ResponseObserver<>(new TestPaperLoadCallback(this)));
    }

    final void setupYearTabs() {
        papersByYear = new TreeMap<>();
        groupPapersByYear();
        // TreeMap orders keys as strings, so the descending view puts later years first. It also
        // puts "全部" ahead of digit-only year keys, because its first character sorts above every
        // digit.
        papersByYear = papersByYear.descendingMap();
        //“全部”排在最前，先清空再按年份重新填充
        List<TestPaper> allPaper = papersByYear.get("全部");
        for (String year : papersByYear.keySet()) {
            if(year.equals("全部")){
                // The "全部" bucket is the papers list itself, so clearing it and then adding each
                // year's bucket reorders papers newest year first: [A 2018, B 2020, C 2018]
                // becomes [B, A, C]. This depends on "全部" being visited before any year key.
                allPaper.clear();
            }else{
                allPaper.addAll(papersByYear.get(year));
            }
            TabLayout.Tab tab = tbYear.newTab();
            tab.setText(year);
            tbYear.addTab(tab);
        }
        tbYear.addOnTabSelectedListener(new TestPaperTabListener(this));
        examAdapter.setListAll(papers);
    }

    public void groupPapersByYear() {
        // Stores the papers list itself, not a copy, under "全部"; setupYearTabs relies on this to
        // reorder papers in place.
        papersByYear.put("全部",papers);
        for (TestPaper testPaper : papers) {
            // Papers with the same year string share one list, which is created for the first
            // paper of that year.
            if (papersByYear.containsKey(testPaper.getPaperYear())){
                papersByYear.get(testPaper.getPaperYear()).add(testPaper);
            }else{
                List<TestPaper> testPapers = new ArrayList<>();
                testPapers.add(testPaper);
                papersByYear.put(testPaper.getPaperYear(), testPapers);
            }
        }
    }
}
