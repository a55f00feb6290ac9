/*
 * Lists the projects of the course held in UserInfo and opens their resources. initView wires the
 * adapter and layout manager and reads the course id, or shows the empty frame when no course is
 * set. loadData and refreshCourse ask the presenter for that course's projects. Lists come back
 * through the view callback showProjects, which selects the first project, scrolls to the top and
 * replaces the adapter's data. Row events return through onProjectSelected and onResourceClick.
 */
package com.zalvator.edu.ui.course.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.BaseFragment;
import app.session.UserInfo;
import com.zalvator.edu.ui.course.activity.MicrosoftFileActivity;
import com.zalvator.edu.ui.course.activity.VideoActivity;
import com.zalvator.edu.ui.course.adapter.ProjectAdapter;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.ui.course.bean.Project;
import com.zalvator.edu.ui.course.bean.ProjectResource;
import com.zalvator.edu.ui.course.presenter.ProjectListPresenter;
import com.zalvator.edu.ui.course.view.ProjectListView;

import java.util.List;

public class CourseFragment extends BaseFragment implements ProjectAdapter.ProjectItemListener, ProjectListView
{
    /**
     * Package-private, not private, so CourseFragment_ViewBinding in the same package can assign
     * this field and empty.
     */
    RecyclerView recycleCourse;
    FrameLayout empty;

    private ProjectAdapter courseAdapter;
    private String courseId;
    private LinearLayoutManager layoutManager;

    @Override
    protected BaseContract.Presenter createPresenter()
    {
        // Built through createProjectListPresenter so a subclass can supply its own. Every call
        // site casts presenter to ProjectListPresenter, so an override must return that type.
        return createProjectListPresenter();
    }

    protected ProjectListPresenter createProjectListPresenter()
    {
        return new ProjectListPresenter();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState)
    {
        courseAdapter = new ProjectAdapter(context);
        recycleCourse.setAdapter(courseAdapter);
        layoutManager = new LinearLayoutManager(activity);
        recycleCourse.setLayoutManager(layoutManager);
        courseAdapter.setListener(this);

        Course course = UserInfo.getInstance().getCourse();
        if (course == null)
        {
            // With no course, courseId stays null and the empty frame covers the list.
            setLoading(true);
        }
        else
        {
            courseId = course.getCourseId();
        }
    }

    @Override
    protected void loadData()
    {
        // 加载课程中的项目
        ((ProjectListPresenter) presenter).loadProjects(courseId);
    }

    @Override
    public void showProjects(List<Project> projects)
    {
        // Marks the first project selected so the list opens with it; an empty list selects
        // nothing and the adapter just gets the empty list.
        if (projects.size() > 0)
        {
            projects.get(0).setSelected(true);
        }
        // Resets the scroll so a newly loaded course starts at its first project, not where the
        // previous list was left.
        layoutManager.scrollToPositionWithOffset(0,0);
        courseAdapter.setListAll(projects);
    }

    public void refreshCourse(String courseId)
    {
        // Stored first so that documents opened later pass the new course id to
        // MicrosoftFileActivity.
        this.courseId = courseId;
        ((ProjectListPresenter) presenter).loadProjects(courseId);
        courseAdapter.clearSelection();
    }

    @Override
    public void onProjectSelected(View view, Project project, int position, boolean isSelected)
    {
        if (isSelected)
        {
            // Only a newly selected project is scrolled to the top (offset 0); deselecting leaves
            // the scroll as it is.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
        // Redraws every row, not just the clicked one, so all rows reflect the current selection
        // state.
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResourceClick(View view, String projectName, ProjectResource resource)
    {
        switch (resource.getLinkType())
        {
            case 1:
                // 进入播放页面，并加载资源列表
                VideoActivity.startWithPlaylist(context, resource, ((ProjectListPresenter) presenter).getProjectResources());
                break;
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
                // 微软文档
                MicrosoftFileActivity.start(context, projectName, resource, courseId);
                break;
            default:
                break;
        }

    }

    @Override
    public void setLoading(boolean loading)
    {
        empty.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

}
