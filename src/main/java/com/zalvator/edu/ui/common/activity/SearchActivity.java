/*
 * Shows a search field over one of four lists and filters that list as the user types. The four
 * lists are courses in a grid, exam categories, courses grouped under type headers, and good
 * courses. A static start method puts an int tag (and for exam categories or good courses a
 * parcelable list) into the intent, while the two course views read the user's courses from
 * UserInfo. initView reads the tag and runs the matching setup method, which builds an adapter,
 * fills it with the full list and passes the search field, adapter and list to SearchUtils. The
 * grouped view instead receives filtered results through a callback and rebuilds its headers each
 * time, and dragging any list hides the keyboard.
 */
package com.zalvator.edu.ui.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.video.cache.GoodCourseAdapter;
import app.video.cache.MoreCourseAdapter;
import app.video.cache.CourseAdapter;
import app.exam.adapter.ExamCategoryAdapter;
import app.session.UserInfo;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.course.activity.CourseInfoActivity;
import com.zalvator.edu.ui.course.activity.GoodCourseInfoActivity;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.ui.course.bean.GoodCourse;
import com.zalvator.edu.ui.exam.activity.TestPaperActivity;
import com.zalvator.edu.ui.exam.bean.ExamCategory;
import com.zalvator.edu.ui.mine.activity.CourseFunctionActivity;
import com.zalvator.edu.utils.ToolbarUtil;
import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.utils.SearchUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    /**
     * Suits tags 1 and 3, whose setup methods read courses from UserInfo rather than from a "data"
     * extra.
     */
    public static void startSearch(Context context, int tag) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    public static void startExamSearch(Context context, int tag, List<ExamCategory> categories) {
        Intent intent = new Intent(context, SearchActivity.class);
        // Copied because putParcelableArrayListExtra accepts only an ArrayList, while the caller
        // may pass any List.
        ArrayList<ExamCategory> examCategories = new ArrayList<>(categories);
        intent.putExtra("tag", tag);
        intent.putParcelableArrayListExtra("data", examCategories);
        context.startActivity(intent);
    }

    public static void startGoodCourseSearch(Context context, int tag, List<GoodCourse> goodCourses) {
        Intent intent = new Intent(context, SearchActivity.class);
        // An empty list returns before startActivity, so the search screen never opens for it and
        // the built intent is dropped.
        if (goodCourses.size() <= 0) return;
        ArrayList<GoodCourse> list = new ArrayList<>(goodCourses);
        intent.putExtra("tag", tag);
        intent.putParcelableArrayListExtra("data", list);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        initToolbar();
        // A missing tag reads as 0, which, like any value outside 1 to 4, matches no case and
        // leaves the list without an adapter.
        int tag = getIntent().getIntExtra("tag", 0);
        switch (tag) {
            case 1:
                setupCourseList();
                break;
            case 2:
                setupExamList();
                break;
            case 3:
                setupGroupedCourseList();
                break;
            case 4:
                setupGoodCourseList();
                break;
        }

        // Returning false leaves each touch event unconsumed so the list still scrolls; every move
        // event of a drag asks for the keyboard to close.
        recycle.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                KeyboardUtil.hideKeyboard(this, etSearch);
            }
            return false;
        });
    }

    // 搜索栏自带返回键，基类的 toolbar 不再显示
    private void initToolbar() {
        getToolbar().setVisibility(View.GONE);
    }

    /**
     * Used only by the grouped course view (tag 3); the grid course view sets white instead.
     */
    private void setupToolbarStyle() {
        ToolbarUtil.setToolbarColor(this, getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Tag 4: one row per good course from the "data" extra; a tap opens its detail screen with the
     * course id and bought flag, passing null as the last argument.
     */
    private void setupGoodCourseList() {
        List<GoodCourse> courses = getIntent().getParcelableArrayListExtra("data");
        GoodCourseAdapter adapter = new GoodCourseAdapter(context);
        adapter.setOnItemClickListener((view, item, position) -> {
            GoodCourseInfoActivity.start(this, item.getCourseId(), item.getIsBuy(), null);
        });
        adapter.setListAll(courses);

        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(adapter);

        SearchUtils.bindSearchAdapter(etSearch, adapter, courses);
    }

    private void setupExamList() {

        // Tag 2: rows come from the "data" extra, and tapping a category opens its test papers by
        // category id.
        List<ExamCategory> examCategories = getIntent().getParcelableArrayListExtra("data");
        ExamCategoryAdapter adapter = new ExamCategoryAdapter(context, item -> TestPaperActivity.start(context, item.getCategoryId()));
        adapter.setSearching(true);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(adapter);

        adapter.setListAll(examCategories);

        SearchUtils.bindSearchAdapter(etSearch, adapter, examCategories);
    }

    /**
     * Tag 1: a two-column grid of the user's courses; a tap opens course info with id, name and
     * introduction.
     */
    private void setupCourseList() {
        ToolbarUtil.setToolbarColor(this, getRes().getColor(R.color.white));
        List<Course> courses = UserInfo.getInstance().getCourses();
        CourseAdapter adapter = new CourseAdapter(context);
        recycle.setLayoutManager(new GridLayoutManager(this, 2));
        recycle.setAdapter(adapter);

        adapter.setListAll(courses);
        adapter.setOnItemClickListener((view, item, position) -> {
            CourseInfoActivity.start(context, item.getCourseId(), item.getCourseName(), item.getCourseIntroduce());
        });

        SearchUtils.bindSearchAdapter(etSearch, adapter, courses);
    }

    private void setupGroupedCourseList() {
        setupToolbarStyle();

        // The adapter never holds the raw list here: the first fill and every filtered result both
        // pass through groupCourses, so headers and last-marks always match what is shown.
        List<Course> courses = UserInfo.getInstance().getCourses();
        MoreCourseAdapter adapter = new MoreCourseAdapter(context);

        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(adapter);

        adapter.setListAll(groupCourses(courses));

        adapter.setOnItemClickListener((view, item, position) -> {
            // Entries with a null or empty course id are not opened; the header entries
            // groupCourses adds are built with only a name.
            if (!TextUtils.isEmpty(item.getCourseId())) {
                CourseFunctionActivity.start(this, item);
            }
        });

        SearchUtils.bindSearchListener(etSearch, courses, data -> adapter.setListAll(groupCourses(data)));
    }

    // Groups courses by type; each group starts with a header entry and its last course is marked.
    private List<Course> groupCourses(List<Course> source) {
        List<Course> data = new ArrayList<>();
        List<Course> course1 = new ArrayList<>();
        List<Course> course2 = new ArrayList<>();
        List<Course> course3 = new ArrayList<>();
        // The last flag is cleared first because the same Course objects are regrouped after every
        // search, and a course that ended a group before would otherwise keep its mark. Type "0"
        // goes to the first group, "1" to the second, and any other value to the third.
        for (Course s : source) {
            s.setLast(false);
            if (s.getCourseType().equals("0")) {
                course1.add(s);
            } else if (s.getCourseType().equals("1")) {
                course2.add(s);
            } else {
                course3.add(s);
            }
        }

        // Example: types 1, 0, 2, 0 give seven entries: header, both type-0 courses (the second
        // marked last), header, the type-1 course (last), header, the type-2 course (last). An
        // empty group adds no header, and empty input returns an empty list.
        if (course1.size() > 0) {
            Course c = new Course();
            c.setCourseName("实训应用");
            data.add(c);
            data.addAll(course1);
            data.get(data.size() - 1).setLast(true);
        }
        if (course2.size() > 0) {
            Course c = new Course();
            c.setCourseName("理论应用");
            data.add(c);
            data.addAll(course2);
            data.get(data.size() - 1).setLast(true);
        }
        if (course3.size() > 0) {
            Course c = new Course();
            c.setCourseName("工具应用");
            data.add(c);
            data.addAll(course3);
            data.get(data.size() - 1).setLast(true);
        }
        return data;
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        // Both bound views call this method, but only the back icon acts; a tap on tv_search takes
        // no branch.
        if (view.getId() == R.id.iv_back) {
            goBack();
        }
    }
}
