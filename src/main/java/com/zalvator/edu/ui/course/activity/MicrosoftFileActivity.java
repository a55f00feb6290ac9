/*
 * Shows one downloadable course document (slides, word, pdf, spreadsheet or image) with one button
 * that either downloads the file or hands it to another app. start packs the resource, title and
 * course id into the Intent, createPresenter unpacks them and builds a DownloadTaskPresenter for
 * that course, and initViews asks the presenter whether the file is already on disk to pick the
 * button's mode. Clicks call into the presenter, which reports back through showProgress,
 * onTaskUpdated and onDownloadStopped. buttonState is the flag shared by those callbacks and the
 * click handler, and any running download is cancelled when the activity is destroyed.
 */
package com.zalvator.edu.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.course.bean.ProjectResource;
import com.zalvator.edu.ui.course.presenter.DownloadTaskPresenter;
import com.zalvator.edu.ui.course.view.DownloadTaskView;
import com.zalvator.edu.utils.StringUtils;
import com.zalvator.edu.utils.cache.FileConstants;
import com.zalvator.edu.utils.net.download.DownloadInfo;

public class MicrosoftFileActivity extends BaseActivity implements DownloadTaskView {




    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.tv_down_info)
    TextView tvDownInfo;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Must be present in the "data" extra, because initViews and openDownloadedFile dereference it
     * without a null check.
     */
    private ProjectResource resource;
    //17：文件可用其他应用打开；18：需要下载
    private int buttonState;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_microsoft_file;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // initViews reads resource and title, and they are filled only in
        // createDownloadTaskPresenter, so the presenter must be created before initViews runs.
        return createDownloadTaskPresenter();
    }

    /**
     * The extra keys "data", "name" and "courseId" must match the ones read in
     * createDownloadTaskPresenter. entry travels as a Serializable extra.
     */
    public static void start(Context context, String title, ProjectResource entry, String courseId) {
        Intent intent = new Intent(context, MicrosoftFileActivity.class);
        intent.putExtra("data", entry);
        intent.putExtra("name", title);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    protected DownloadTaskPresenter createDownloadTaskPresenter() {
        resource = (ProjectResource) getIntent().getSerializableExtra("data");
        String courseId = getIntent().getStringExtra("courseId");
        title = getIntent().getStringExtra("name");
        return new DownloadTaskPresenter(courseId);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(title);
        // The shown name is the link title followed by whatever FileConstants.getExtension derives
        // from the source address.
        tvFileName.setText(resource.getLinkTitle() + FileConstants.getExtension(resource.getSourceAddr()));
        // prepareFile gets the title and resource and returns whether the file already exists
        // locally, and that result alone decides the button's first mode.
        boolean fileExist = ((DownloadTaskPresenter) presenter).prepareFile(title,resource);
        if (fileExist) {
            buttonState = 17;
            tvButton.setText(getString(R.string.open_file_by_other));
        } else {
            buttonState = 18;
            tvButton.setText(getString(R.string.download));
        }
        // linkType picks the icon. Values with no case here, such as 1, leave ivIcon unchanged.
        switch (resource.getLinkType()) {
            case 0://ppt
                ivIcon.setImageResource(R.mipmap.ppt);
                break;
            case 2://word
                ivIcon.setImageResource(R.mipmap.word);
                break;
            case 3://pdf
                ivIcon.setImageResource(R.mipmap.pdf);
                break;
            case 4://excel
                ivIcon.setImageResource(R.mipmap.excel);
                break;
            case 5://图片
                ivIcon.setImageResource(R.mipmap.image);
                break;
        }
    }

    @Override
    public void onNetworkChanged(int state) {

    }

    @OnClick({R.id.tv_button, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_button:
                // Any value other than 17 is treated as needing a download.
                if (buttonState == 17) {
                    openDownloadedFile();
                } else {
                    startDownload();
                }
                break;
            // Cancelling does not restore the button here. Only onTaskUpdated or onDownloadStopped
            // swaps the progress panel back.
            case R.id.tv_cancel:
                ((DownloadTaskPresenter)presenter).cancelDownload();
                break;
        }
    }

    /**
     * Opens the local file in another app with an Intent built for its type from the presenter's
     * file path, using the same linkType cases as initViews. Any exception, including
     * startActivity finding no app for the Intent, becomes a toast.
     */
    private void openDownloadedFile() {
        try {
            switch (resource.getLinkType()) {
                case 0://ppt
                    startActivity(FileConstants.getPowerPointIntent(((DownloadTaskPresenter)presenter).getFilePath()));
                    break;
                case 2://word
                    startActivity(FileConstants.getWordIntent(((DownloadTaskPresenter)presenter).getFilePath()));
                    break;
                case 4://excel
                    startActivity(FileConstants.getExcelIntent(((DownloadTaskPresenter)presenter).getFilePath()));
                    break;
                case 3://pdf
                    startActivity(FileConstants.getPdfIntent(((DownloadTaskPresenter)presenter).getFilePath()));
                    break;
                case 5://图片
                    startActivity(FileConstants.getImageIntent(((DownloadTaskPresenter)presenter).getFilePath()));
                    break;
            }
        } catch (Exception e) {
            showToast(getString(R.string.file_open_error));
        }
    }

    /**
     * The button is swapped for the progress panel before the presenter starts, and onTaskUpdated
     * or onDownloadStopped swaps it back.
     */
    private void startDownload() {
        tvButton.setVisibility(View.GONE);
        llDownload.setVisibility(View.VISIBLE);
        ((DownloadTaskPresenter)presenter).startDownload(resource);
    }

    @Override
    public void showProgress(long progress, long total) {
        // The values are raw byte counts passed straight to the bar. For example, 512000 of
        // 1024000 shows the bar half full, and both figures appear as text through
        // StringUtils.formatSize.
        progressBar.setProgress((int) progress);
        progressBar.setMax((int)total);
        tvDownInfo.setText(String.format(getString(R.string.format_download_now), StringUtils.formatSize(progress), StringUtils.formatSize(total)));
    }


    /**
     * Treated as completion without looking at the task argument: the panel is hidden and the
     * button switches to open-with-another-app mode.
     */
    @Override
    public void onTaskUpdated(DownloadInfo task) {
        tvButton.setVisibility(View.VISIBLE);
        llDownload.setVisibility(View.GONE);
        buttonState = 17;
        tvButton.setText(getString(R.string.open_file_by_other));
    }

    /**
     * Restores the button but leaves buttonState as it was, so after a stop the button still
     * starts a download.
     */
    @Override
    public void onDownloadStopped() {
        tvButton.setVisibility(View.VISIBLE);
        llDownload.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        ((DownloadTaskPresenter)presenter).cancelDownload();
        // The presenter's download is cancelled before the base class runs its own teardown.
        super.onDestroy();
    }
}
