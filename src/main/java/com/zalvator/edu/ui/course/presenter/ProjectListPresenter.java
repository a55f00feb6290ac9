package com.zalvator.edu.ui.course.presenter;

import com.zalvator.edu.api.ProjectApi;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.course.bean.Project;
import com.zalvator.edu.ui.course.bean.ProjectResource;
import com.zalvator.edu.ui.course.view.ProjectListView;
import com.zalvator.edu.utils.net.HttpCallback;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a course's projects from ProjectApi into the projects field and shows them, then flattens
 * the projects into a list of resources for other screens. getProjectResources relies on a
 * successful loadProjects having filled projects first. The view is read when the request starts
 * and again in the callbacks.
 */
public class ProjectListPresenter implements BaseContract.Presenter<ProjectListView>{

    private ProjectListView view;
    private List<Project> projects;

    @Override
    public void attachView(ProjectListView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if(view != null) {
            this.view = null;
        }
    }

    public void loadProjects(String courseId) {
        ProjectApi.getInstance().getCourseProject(courseId, new ResponseObserver<>(new HttpCallback<List<Project>>() {
            @Override
            public void onSuccess(List<Project> data) {
                // setLoading receives true when the list is null or empty and false otherwise;
                // projects is replaced by the data even when it is null.
                view.setLoading(data == null || data.size() == 0);
                projects = data;
                view.showProjects(data);
            }

            @Override
            public void onFailure(String message) {
                view.showToast(message);
            }
        }, view.getHostActivity()));
    }

    // Collects the resources of link type 1 of all projects, titled "project-resource"
    public List<ProjectResource> getProjectResources() {
        List<ProjectResource> resources = new ArrayList<>();
        ProjectResource resource;
        for(Project project : projects) {
            List<ProjectResource> projectLinks = project.getProjectLink();
            for(ProjectResource r : projectLinks) {
                // Links of any other type are skipped.
                if(1 == r.getLinkType()) {
                    // A new object is built so the project's own link keeps its title; project
                    // "Unit1" with link "Video" gives "Unit1-Video".
                    resource = new ProjectResource();
                    resource.setLinkTitle(project.getProjectName() + "-" + r.getLinkTitle());
                    resource.setLinkId(r.getLinkId());
                    resource.setSourceAddr(r.getSourceAddr());
                    resource.setLinkType(r.getLinkType());
                    resources.add(resource);
                }
            }

        }
        return resources;
    }
}
