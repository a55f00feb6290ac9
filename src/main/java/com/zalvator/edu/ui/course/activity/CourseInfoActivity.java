/*
 * Shows one course: a catalogue of projects, a five-column grid of the selected project's
 * resources, and a shared container that shows the selected resource as a document reader, a
 * zoomable image or a video. initView asks the presenter to load projects, and onProjectsLoaded
 * selects and opens the first resource. Taps in either list move the selection flags and call
 * openResource, which clears the container and picks a viewer by source category. Documents
 * missing on disk are downloaded through the presenter and shown from onItemUpdated once the
 * finished path matches the selection. currentProject, currentResource, needsReload and one reused
 * VideoPlayer are shared across these paths.
 */
package com.zalvator.edu.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import app.video.cache.CourseCatalogueAdapter;
import app.video.cache.ProjectResourceAdapter;
import app.video.cache.VideoCachePopAdapter;
import app.course.cache.VideoCachePresenter;
import app.course.cache.view.CourseCacheCallback;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.ui.course.bean.Project;
import com.zalvator.edu.ui.course.bean.ProjectResource;
import com.zalvator.edu.ui.course.controller.MyVideoPlayerController;

import com.zalvator.edu.utils.DensityUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.PreferenceUtils;
import com.zalvator.edu.utils.cache.FileConstants;
import com.zalvator.edu.utils.cache.FileUtils;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.widget.popup.VideoCachePopup;
import com.zalvator.videoplayerlibrary.VideoPlayer;
import com.zalvator.videoplayerlibrary.VideoPlayerManager;
import com.zalvator.videoplayerlibrary.listener.VideoPlayerListener;
import com.tencent.tbs.reader.TbsReaderView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class CourseInfoActivity extends BaseActivity<VideoCachePresenter> implements
    CourseCacheCallback, VideoPlayerListener,
    BaseRecyclerViewAdapter.OnItemClickListener {

  @BindView(R.id.readerView)
  RelativeLayout mRelativeLayout;
  @BindView(R.id.recycle_project_file)
  RecyclerView recycleProjectFile;
  @BindView(R.id.recycle_project)
  RecyclerView recycleProject;
  @BindView(R.id.p_content)
  LinearLayout content;
  @BindView(R.id.full_screen)
  ImageView fullScreen;
  @BindView(R.id.tv_course_introduce)
  TextView tvCourseIntroduce;
  @BindView(R.id.progress)
  LinearLayout loading;
  @BindView(R.id.fl_full)
  FrameLayout flFull;
  @BindView(R.id.tv_full)
  TextView tvFull;
  @BindView(R.id.tb_type)
  TabLayout tbType;
  @BindView(R.id.layout_course_introduce)
  ScrollView layoutCourseIntroduce;
  private String courseId;
  private TbsReaderView readerView;
  /**
   * Scratch directory passed to the reader as tempPath; showDocument creates it when absent.
   */
  private String tbsTempPath = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
  private Project currentProject;
  private ProjectResource currentResource;
  private boolean isFullScreen;
  private ProjectResourceAdapter resourceAdapter;
  private VideoCachePopup cacheMenuPopup;
  private VideoCachePopAdapter cacheAdapter;
  private VideoPlayer videoPlayer;
  private MyVideoPlayerController videoController;
  private String currentVideoUrl;
  /**
   * Set whenever the selection changes and cleared once entering full screen has reopened the
   * resource, so later toggles without a new selection only resize.
   */
  private boolean needsReload = true;
  /**
   * Starts true so onNetworkChanged ignores the first notification that reaches its network check.
   */
  private boolean skipNetCheck = true;

  /**
   * 开始安此界面
   *
   * @param context context
   * @param courseId id of course
   * @param courseName name of course
   * @param courseIntroduce introduce of course
   */
  public static void start(Context context, String courseId, String courseName,
      String courseIntroduce) {
    // initView reads these extras back under the same keys.
    Intent intent = new Intent(context, CourseInfoActivity.class);
    intent.putExtra("courseId", courseId);
    intent.putExtra("courseName", courseName);
    intent.putExtra("courseIntroduce", courseIntroduce);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_course_info;
  }

  @Override
  protected VideoCachePresenter createPresenter() {
    return new VideoCachePresenter();
  }

  @Override
  protected void initView() {
    Intent intent = getIntent();
    courseId = intent.getStringExtra("courseId");
    String courseName = intent.getStringExtra("courseName");
    String courseIntroduce = intent.getStringExtra("courseIntroduce");
    setTitleText(courseName);

    // Results come back through onProjectsLoaded, which reads them from the presenter.
    presenter.loadProjects(courseId);

    tvCourseIntroduce.setText(courseIntroduce);

    // closeActivity also resets isFullScreen, so both paths resize through setFullScreen.
    flFull.setOnClickListener(v -> {
      isFullScreen = !isFullScreen;
      setFullScreen(isFullScreen);
    });
    initTabs();
  }

  @Override
  public void onProjectsLoaded() {
    List<Project> list = presenter.getProjects();

    // With no projects nothing is bound; if the first project has no resources, the catalogue
    // shows but nothing is selected or opened.
    if (list.size() <= 0) {
      return;
    }
    initCatalogue(list);

    if (list.get(0).getProjectLink().size() <= 0) {
      return;
    }
    currentProject = list.get(0);
    currentResource = list.get(0).getProjectLink().get(0);
    // These flags drive the adapters' highlighting and must stay on currentProject and
    // currentResource so the click handlers can clear the old ones.
    currentResource.setCheck(true);
    currentProject.setSelected(true);
    initResourceList(list.get(0).getProjectLink());

    // onComplete and the cache popup share this adapter; onComplete creates its own if it runs
    // first.
    cacheAdapter = new VideoCachePopAdapter(context);

    presenter.prepareDownloads();

    // Same object as currentResource, opened only after the grid and adapters exist.
    openResource(presenter.getProjects().get(0).getProjectLink().get(0));
  }

  @Override
  public void onComplete() {
    // Depends on cacheAdapter, which is normally created in onProjectsLoaded.
    if (cacheAdapter == null) {
      cacheAdapter = new VideoCachePopAdapter(context);
    }
    // Replaces the popup list with the presenter's finished download tasks.
    cacheAdapter.setListAll(presenter.getFinishedTasks());
  }

  @Override
  public void onEmptyChanged(boolean contentHidden) {
    // When contentHidden is true the whole content pane is hidden; the base handling runs
    // afterwards.
    content.setVisibility(contentHidden ? View.GONE : View.VISIBLE);
    super.onEmptyChanged(contentHidden);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the reader, cancels the controller's pending hide timer and drops the controller.
    if (readerView != null) {
      readerView.onStop();
    }

    if (videoController != null) {
      videoController.cancelHideTimer();

      videoController = null;
    }
  }

  private void initTabs() {
    TabLayout tabType = tbType;
    TabLayout.Tab tab = tabType.newTab();
    tab.setText("课程目录");
    tabType.addTab(tab);
    TabLayout.Tab tab1 = tabType.newTab();
    tab1.setText("课程简介");
    tabType.addTab(tab1);
    // The catalogue tab comes first and the introduction second; tab selection goes to
    // CourseTabListener.
    tabType.addOnTabSelectedListener(new CourseTabListener(this));
  }

  /**
   * Full screen stretches the container to MATCH_PARENT; leaving it restores a height of 250 dp
   * converted to pixels.
   */
  private void setFullScreen(boolean isFull) {
    ViewGroup.LayoutParams layoutParams = mRelativeLayout.getLayoutParams();
    if (isFull) {
      layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      // Reopens the current resource once per selection; clearing needsReload makes later toggles
      // only resize.
      if (needsReload && currentResource != null) {
        openResource(currentResource);

        needsReload = false;
      }
      tvFull.setText("点击退出全屏");
    } else {
      layoutParams.height = DensityUtils.dp2px(context, 250.0F);
      tvFull.setText("点击全屏播放");
    }
    // The params are set again so the layout picks up the changed height.
    mRelativeLayout.setLayoutParams(layoutParams);
  }

  private void openDocument(ProjectResource resData) {
    // onItemUpdated builds the path the same way from the current project name and resource to
    // match finished downloads.
    String filePath = presenter.buildProjectFilePath(
        currentProject.getProjectName(),
        resData);

    if (presenter.isFileExists(filePath)) {
      showDocument(filePath);
    } else {
      // Any running download is stopped before this one starts; the document is shown later from
      // onItemUpdated.
      presenter.stopCurrentTask();

      presenter.startTask(filePath);
    }
  }

  private void initResourceList(List<ProjectResource> projectLink) {
    resourceAdapter = new ProjectResourceAdapter(context);
    recycleProjectFile.setAdapter(resourceAdapter);
    recycleProjectFile.setLayoutManager(new GridLayoutManager(context, 5));

    resourceAdapter.setListAll(projectLink);
    // Tapping the resource already selected does nothing; otherwise the check flag moves to the
    // new item, it opens, and the grid redraws.
    resourceAdapter.setOnItemClickListener((BaseRecyclerViewAdapter.OnItemClickListener<ProjectResource>) (view, bean, position) -> {
      if (currentResource == bean) {
        return;
      }
      needsReload = true;

      currentResource.setCheck(false);
      bean.setCheck(true);
      openResource(bean);

      currentResource = bean;
      resourceAdapter.notifyDataSetChanged();
    });
  }

  private void initCatalogue(List<Project> list) {
    CourseCatalogueAdapter courseCatalogueAdapter = new CourseCatalogueAdapter(context);
    recycleProject.setAdapter(courseCatalogueAdapter);
    recycleProject.setLayoutManager(new LinearLayoutManager(context));

    courseCatalogueAdapter.setListAll(list);
    // Switching project refills the resource grid, moves the selected flag and opens the project's
    // first resource.
    courseCatalogueAdapter.setOnItemClickListener((BaseRecyclerViewAdapter.OnItemClickListener<Project>) (view, bean, position) -> {
      if (currentProject == bean) {
        return;
      }

      needsReload = true;

      // The grid exists only if onProjectsLoaded reached initResourceList, which needs a first
      // project that has resources.
      if (resourceAdapter == null) {
        initResourceList(bean.getProjectLink());
      } else {
        resourceAdapter.setListAll(bean.getProjectLink());
      }
      if (currentProject != null) {
        currentProject.setSelected(false);
      }
      bean.setSelected(true);

      currentProject = bean;

      if (currentResource != null) {
        currentResource.setCheck(false);
      }
      // A project without resources leaves no resource selected and returns without opening
      // anything.
      if (bean.getProjectLink().isEmpty()) {
        currentResource = null;
        courseCatalogueAdapter.notifyDataSetChanged();
        return;
      }
      currentResource = bean.getProjectLink().get(0);
      currentResource.setCheck(true);

      openResource(bean.getProjectLink().get(0));
      courseCatalogueAdapter.notifyDataSetChanged();
    });
  }

  private void openResource(ProjectResource item) {
    // Loading and the full-screen frame are shown for every category; video hides the frame again,
    // and each show method hides loading.
    loading.setVisibility(View.VISIBLE);
    flFull.setVisibility(View.VISIBLE);
    // Stops the reader and pauses any playing video before the container is cleared.
    if (readerView != null) {
      readerView.onStop();
    }
    if (videoPlayer != null && videoPlayer.isPlaying()) {
      videoPlayer.pause();
    }
    mRelativeLayout.removeAllViews();
    // Categories 0 and 2 open as documents, 3 as an image from the source address, and 1 as video;
    // any other value leaves the container empty.
    switch (item.getSourceCate()) {
      case 0:
      case 2:
        openDocument(item);
        break;
      case 3:
        showImage(item.getSourceAddr());
        break;
      case 1:
        flFull.setVisibility(View.GONE);
        playVideo(item);
        break;
      default:
        break;
    }
  }

  private void showDocument(String filePath) {
    // For callback type 14 with a non-zero ret_code the file is deleted, so the next openDocument
    // finds no file and downloads it again.
    readerView = new TbsReaderView(this, (type, data, extra) -> {
      if (type == 14) {
        if (data instanceof Bundle) {
          int ret_code = ((Bundle) data).getInt("ret_code");
          if (ret_code != 0) {
            File file = new File(filePath);
            boolean delete = file.delete();
            Log.e("CourseInfoActivity", "delete=" + delete);
          }
        }
      }
    });
    //设定阅读器view
    mRelativeLayout.removeAllViews();
    mRelativeLayout.addView(readerView, new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    File file = new File(tbsTempPath);
    if (!file.exists()) {
      file.mkdirs();
    }
    Bundle bundle = new Bundle();
    //传递文件路径
    bundle.putString("filePath", filePath);
    //传递一个临时目录
    bundle.putString("tempPath", tbsTempPath);

    // substring(1) drops the first character of getExtension's result, so a returned ".pdf"
    // becomes "pdf"; the file opens only when preOpen accepts that type.
    boolean result = readerView.preOpen(
        FileConstants.getExtension(filePath).substring(1), false);

    if (result) {
      readerView.openFile(bundle);
    }
    loading.setVisibility(View.GONE);
  }

  private void showImage(String filePath) {
    PhotoView photoView = new PhotoView(this);

    mRelativeLayout.removeAllViews();
    mRelativeLayout.addView(photoView, new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    // Loads the address into the PhotoView, showing an error icon on failure.
    ImageLoader.loadWithErrorIcon(this, filePath, photoView);
    loading.setVisibility(View.GONE);
  }

  private void playVideo(ProjectResource res) {
    // The presenter supplies the path to play; onNetworkChanged later checks whether it is an
    // existing local file.
    currentVideoUrl = presenter.getDownloadPath(res);
    // The first video builds the single player and controller and starts playback; later videos
    // reuse both.
    if (videoPlayer == null) {
      videoPlayer = new VideoPlayer(this);
      mRelativeLayout.addView(videoPlayer,
          new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
              RelativeLayout.LayoutParams.MATCH_PARENT));
      videoPlayer.setPlayerType(VideoPlayer.TYPE_IJK);
      videoPlayer.setUp(currentVideoUrl, null);
      videoPlayer.setLooping(true);
      videoController = new MyVideoPlayerController(this);
      videoController.setLoadingType(2);
      videoController.setTopVisibility(true);
      videoController.setTitle(res.getLinkTitle());
      videoController.getImageBg().setBackgroundResource(R.color.black);
      // Back from the controller goes through onBackPressed, and control actions reach
      // onVideoControl.
      videoController.setOnVideoBackListener(this::onBackPressed);
      videoController.hideBackButton();
      videoController.setOnVideoControlListener(this);

      videoPlayer.setController(videoController);
      videoPlayer.setLooping(false);
      videoPlayer.setSpeed(1f);

      videoPlayer.start();
    } else {
      // openResource removed the player from the container, so it is added back.
      mRelativeLayout.addView(videoPlayer,
          new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
              RelativeLayout.LayoutParams.MATCH_PARENT));
      videoController.setTitle(res.getLinkTitle());
      String currentUrl = videoPlayer.getUrl();
      // The same URL restarts playback; a different one releases the player and sets it up again
      // with the new URL.
      if (currentUrl.equals(currentVideoUrl)) {
        videoPlayer.restart();
      } else {
        videoPlayer.release();
        videoPlayer.setUp(currentVideoUrl, null);
        videoPlayer.start();
      }
    }
    loading.setVisibility(View.GONE);
  }

  @Override
  public void onItemUpdated(DownloadInfo info) {
    // Ignores downloads that are not the current selection's file, for example one that finishes
    // after the user has switched resource.
    if (currentResource == null || currentProject == null
        || !info.getFilePath().equals(presenter.buildProjectFilePath(
            currentProject.getProjectName(), currentResource))) {
      return;
    }
    showDocument(info.getFilePath());
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Pauses whichever player the manager tracks when the activity stops.
    VideoPlayer computedPlayer =
        VideoPlayerManager.getInstance().getCurrentPlayer();
    if (computedPlayer != null) {
      computedPlayer.pause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refreshes download state each time the activity resumes.
    presenter.prepareDownloads();
  }

  @Override
  public void onBackPressed() {
    // The player manager gets back presses first; the activity handles back only when the manager
    // reports it unhandled.
    if (VideoPlayerManager.getInstance().onBackPressed()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void closeActivity() {
    // In full screen, closing only restores the normal height.
    if (isFullScreen) {
      isFullScreen = false;
      setFullScreen(isFullScreen);
      return;
    }
    super.closeActivity();
  }

  @Override
  public void onVideoControl(int actionId) {
    // Action 2008 toggles the cache popup below the toolbar. The popup is built on first use with
    // cacheAdapter and a link to VideoCacheActivity for this course.
    if (actionId == 2008) {
      if (cacheMenuPopup == null) {
        cacheMenuPopup = new VideoCachePopup(context);

        cacheMenuPopup.setCacheClickListener(v -> {
          VideoCacheActivity.start(context, courseId);
        });

        cacheMenuPopup.setCacheAdapter(cacheAdapter, this);
      }
      cacheAdapter.notifyDataSetChanged();
      if (cacheMenuPopup.isShowing()) {
        cacheMenuPopup.dismiss();
      } else {
        cacheMenuPopup.showAsDropDown(getToolbar());
      }
    }
  }

  @Override
  public void onItemClick(View view, Object bean, int position) {

  }

  @Override
  public void onNetworkChanged(int networkStatus) {
    super.onNetworkChanged(networkStatus);

    // Only relevant once a video has been chosen and when it is not playing from an existing local
    // file.
    if (currentVideoUrl == null) {
      return;
    }

    if (FileUtils.isFileExists(currentVideoUrl)) {
      return;
    }

    // The first notification that gets this far is used up without any action.
    if (skipNetCheck) {
      skipNetCheck = false;
      return;
    }

    // Status 0 retries only when the "switchPlay" preference is set and otherwise stops playback;
    // any other status retries.
    if (networkStatus == 0) {
      if (PreferenceUtils.getBoolean("switchPlay")) {
        videoController.retryPlay();
      } else {
        videoController.stopPlayback();
      }
    } else {
      videoController.retryPlay();
    }
  }
}
