/*
 * Lists the user's downloaded videos and lets them be played or deleted in bulk.
 * DownloadListPresenter holds the task list and the selection, and the activity has it load tasks
 * and then reads them into a VideoCacheAdapter. The toolbar's editor button switches between play
 * mode, where a tap opens VideoActivity on the local file with the cache UI hidden, and edit mode,
 * where taps toggle selection and a bottom bar offers select-all and delete. The presenter reports
 * back through updateSelectAll and updateSelectedCount.
 */
package com.zalvator.edu.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.course.adapter.VideoCacheAdapter;
import com.zalvator.edu.ui.course.bean.ProjectResource;
import com.zalvator.edu.ui.course.presenter.DownloadListPresenter;
import com.zalvator.edu.ui.course.view.DownloadListView;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.widget.dialog.SelectDialog;

import java.util.List;

public class VideoCacheActivity extends BaseActivity implements DownloadListView{


    @BindView(R.id.recycle_video_cache)
    RecyclerView recycle;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.bottom_editor)
    FrameLayout bottomEditor;
    /**
     * editMode decides what an item tap does.
     */
    private boolean editMode;
    /**
     * Holds the action the next select-all click will take, not the current state: true means the
     * next click selects everything.
     */
    private boolean allSelected;
    private VideoCacheAdapter adapter;
    private TextView editorButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_cache;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return createDownloadListPresenter();
    }

    /**
     * 打开缓存管理（列表显示用户的全部缓存，courseId 不参与筛选）
     */
    public static void start(Context context, String courseId) {
        context.startActivity(new Intent(context, VideoCacheActivity.class));
    }

    protected DownloadListPresenter createDownloadListPresenter() {
        return new DownloadListPresenter();
    }

    /**
     * loadTasks must run before initRecycler, which reads getTasks only once.
     */
    @Override
    protected void initViews() {
        ((DownloadListPresenter)presenter).loadTasks();
        // initTitleBar creates editorButton, and initRecycler may hide it when there are no tasks,
        // so this order must stay.
        initTitleBar();
        initRecycler();
    }


    private void initTitleBar() {
        setToolbarTitle(getString(R.string.title_cache));
        editorButton = showRightText();
        editorButton.setText(getString(R.string.editor));
        editorButton.setOnClickListener(v -> toggleEditMode());
    }


    /**
     * Entering or leaving edit mode ends by running select-all with allSelected false. That calls
     * selectAll(false), which clears the selection and sets allSelected true, so the next
     * select-all click selects everything.
     */
    private void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            editorButton.setText(getString(R.string.cancel));
            bottomEditor.setVisibility(View.VISIBLE);
            adapter.setCheckboxVisibility(View.VISIBLE);
        } else {
            editorButton.setText(getString(R.string.editor));
            bottomEditor.setVisibility(View.GONE);
            adapter.setCheckboxVisibility(View.GONE);
        }
        allSelected = false;
        onSelectAllClicked(tvSelectAll);
    }

    private void initRecycler() {
        adapter = new VideoCacheAdapter(this);
        recycle.setAdapter(adapter);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        List<DownloadInfo> taskList = ((DownloadListPresenter)presenter).getTasks();
        // With a null or empty list the editor button is hidden, so edit mode cannot be entered.
        if (taskList != null&&taskList.size()>0) {
            adapter.setListAll(taskList);
        } else {
            editorButton.setVisibility(View.GONE);
        }
        adapter.setOnItemClickListener((com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter.OnItemClickListener<DownloadInfo>) (view, item, position) -> {
            if (editMode) {
                // The cast assumes the adapter stores the row's CheckBox as the view's tag. The
                // box is flipped here and the presenter records the change by position.
                CheckBox check = (CheckBox) view.getTag();
                check.setChecked(!check.isChecked());
                ((DownloadListPresenter)presenter).toggleSelection(position,item);
            } else {
                // Builds a resource holding only a title and the local path, and startHideCache
                // with true makes VideoActivity open it as a cached file and skip the cache list.
                ProjectResource entry = new ProjectResource();
                entry.setLinkTitle(item.getTitle());
                entry.setSourceAddr(item.getFilePath());
                VideoActivity.startHideCache(this, entry,true);
            }
        });
        adapter.setListener((position, item) -> {
            ((DownloadListPresenter)presenter).toggleSelection(position,item);
        });
    }



    @OnClick(R.id.tv_select_all)
    public void onSelectAllClicked(View view) {
        if (allSelected) {
            tvSelectAll.setText(getString(R.string.cancel));
            ((DownloadListPresenter)presenter).selectAll(true);
        } else {
            tvSelectAll.setText(getString(R.string.select_all));
            ((DownloadListPresenter)presenter).selectAll(false);
        }
        allSelected = !allSelected;
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClicked(View view) {
        // Returns without a dialog when the selection is null or empty.
        if (((DownloadListPresenter)presenter).getSelectedTasks() == null || ((DownloadListPresenter)presenter).getSelectedTasks().size() <= 0) {
            return;
        }
        //弹窗确认
        SelectDialog.getInstance()
                .setMessage(getString(R.string.confirm_delete_select_video))
                .setListener(() -> {
                    ((DownloadListPresenter)presenter).deleteSelected();
                    // After deleting, the list is refilled from the presenter and edit mode is
                    // left. allSelected is not reset here, but the next toggleEditMode resets it.
                    adapter.setListAll(((DownloadListPresenter)presenter).getTasks());
                    editMode = false;
                    editorButton.setText(getString(R.string.editor));
                    bottomEditor.setVisibility(View.GONE);
                    adapter.setCheckboxVisibility(View.GONE);
                })
                .setMargin(60).setOutCancel(false).show(getDialogFragmentManager());
    }
    @Override
    public void updateSelectAll(boolean selectAll) {
        if (selectAll) {
            tvSelectAll.setText(getString(R.string.cancel));
        } else {
            tvSelectAll.setText(getString(R.string.select_all));
        }
        // Stored as the opposite to keep it as the next click's action: when the presenter reports
        // everything selected, the next click deselects.
        allSelected=!selectAll;
    }

    @Override
    public void updateSelectedCount(int count) {
        // The count fills the placeholder in the delete label, so 3 is passed as "3".
        tvConfirm.setText(String.format(getString(R.string.format_delete_count), String.valueOf(count)));
    }
}
