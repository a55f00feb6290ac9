/*
 * Hands the project list fetched by VideoCachePresenter.loadProjects back to that presenter. It
 * tells the view whether anything is downloadable before notifying it that the projects are
 * loaded.
 */
package app.course.cache;

import com.zalvator.edu.ui.course.bean.Project;
import com.zalvator.edu.utils.net.HttpCallback;

import java.util.List;

/**
 * 项目加载回调
 */
class ProjectLoadCallback implements HttpCallback<List<Project>> {

    final VideoCachePresenter presenter;

    ProjectLoadCallback(VideoCachePresenter videoCachePresenter) {
        presenter = videoCachePresenter;
    }

    @Override
    public void onSuccess(List<Project> result) {
        if(presenter.view != null) {
            // Empty means a null or empty list, or a first project with no links; only the first
            // project is checked, so a list of a project with 0 links followed by one with 3 still
            // counts as empty.
            presenter.view.onEmptyChanged(result == null || result.size() == 0 || result.get(0).getProjectLink() == null || result.get(0).getProjectLink().size() == 0);
            presenter.projects = result;
            presenter.view.onProjectsLoaded();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if(presenter.view != null) {
            presenter.view.onError(errorMsg);
        }
    }
}
