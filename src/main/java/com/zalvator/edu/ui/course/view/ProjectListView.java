package com.zalvator.edu.ui.course.view;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.course.bean.Project;

import java.util.List;

/**
 * Receives the projects that ProjectListPresenter loads from ProjectApi on success.
 */
public interface ProjectListView extends BaseContract.View {

    void showProjects(List<Project> projects);
}
