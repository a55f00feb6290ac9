/*
 * Lists download entries with a thumbnail, the size or progress, and a state control, and links
 * each row to DownloadManager. Every bind stores the position as the tag of the progress bar and
 * gives the DownloadInfo a new HttpCallback that holds that position and holder. Each callback
 * first checks that the tag still matches, so a recycled holder is never updated for an entry it
 * no longer shows. Binding also acts on the manager: a downloading entry is started and a waiting
 * one is enqueued. Only one of the text, progress bar and icon state views is visible at a time.
 */
package com.zalvator.edu.ui.course.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.dao.FileDownDbManager;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.StringUtils;
import com.zalvator.edu.utils.cache.FileUtils;
import com.zalvator.edu.utils.net.progress.HttpCallback;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.download.DownloadManager;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.File;

public class VideoCachePopAdapter extends HelperRecyclerViewAdapter<DownloadInfo> {

    private DownloadManager downloadManager;

    public VideoCachePopAdapter(Context context) {
        super(context, R.layout.item_video_cache_pop);
        downloadManager = DownloadManager.getInstance();
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, DownloadInfo item) {
        helper.setText(R.id.tv_name, item.getName());

        String path = item.getThumbDir() + item.getThumbName();
        if (!FileUtils.isFileExists(path)) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_default_1);
        } else {
            ImageLoader.loadImage(mContext, path, (ImageView) helper.getView(R.id.iv_icon));
        }

        // 下载进度
        if (item.getCurrentSize() > 0) {
            // Once some bytes exist, the size reads as current and total through the format_line
            // string; otherwise it shows the total alone.
            helper.setText(R.id.tv_size, String.format(getString(R.string.format_line), StringUtils.formatSize(item.getCurrentSize()), StringUtils.formatSize(item.getTotalSize())));
        } else {
            helper.setText(R.id.tv_size, StringUtils.formatSize(item.getTotalSize()));
        }

        // The tag is reset on each bind, so a callback made for position 3 stops updating once
        // this holder is rebound to position 8, because the tag then reads 8.
        helper.setTag(R.id.pb_state, Integer.valueOf(position));

        // 更新进度条
        HttpCallback<DownloadInfo> callback = createCallback(position, helper);
        // Replaces the callback set by any earlier bind of this entry.
        item.setCallback(callback); // 重新绑定回调函数
        helper.setOnClickListener(R.id.end_state, v -> {
            switch (item.getState()) {
                case DOWN:
                    // 暂停
                    downloadManager.pause(item);
                    break;
                // Retry deletes the existing file and falls through to start, so the download
                // begins again from nothing. FINISH matches no case, so tapping a finished entry
                // does nothing.
                case ERROR:
                    // 重试
                    File file = new File(item.getFilePath());
                    if (file.exists()) {
                        file.delete();
                    }
                case START:
                case PAUSE:
                case WAIT:
                case STOP:
                    // 开始
                    downloadManager.start(item);
                    break;
            }
        });

        // 根据不同的状态做展示
        switch (item.getState()) {
            case START:
                // 初始状态
                showStartState(helper);
                break;
            // Each bind of an entry in this state calls start on the manager again before showing
            // the progress bar.
            case DOWN:
                // 下载中
                downloadManager.start(item);
                showProgress(helper);
                break;
            case WAIT:
                // 等待
                showWaitState(helper);
                downloadManager.enqueue(item);
                break;
            case FINISH:
                // 完成
                showStateIcon(helper, R.mipmap.icon_video_finish);
                break;
            // Paused, stopped and failed entries share the start icon, and a tap on them starts
            // the download.
            case PAUSE:
                // 暂停
            case STOP:
                // 停止
            case ERROR:
                // 错误
                showStateIcon(helper, R.mipmap.icon_player_start);
                break;
        }


    }


    private HttpCallback<DownloadInfo> createCallback(final int position, final HelperRecyclerViewHolder helper) {
        HttpCallback<DownloadInfo> callback = new HttpCallback<DownloadInfo>() {
            @Override
            public void onStart() {
                if (!isHolderBound(position, helper)) return;
                showStateIcon(helper, R.mipmap.icon_player_start);
            }

            @Override
            public void onError() {
                // onError shows the waiting caption, while onFailure shows the error icon.
                if (!isHolderBound(position, helper)) return;
                // 等待
                showWaitState(helper);
            }

            @Override
            public void onCancel() {
                if (!isHolderBound(position, helper)) return;
                showStateIcon(helper, R.mipmap.icon_player_start);
            }

            @Override
            public void onFailure(Throwable t) {
                if (!isHolderBound(position, helper)) return;
                // 错误
                showStateIcon(helper, R.mipmap.icon_error);
            }

            @Override
            public void onFinish() {
                // onFinish switches back to the progress bar; the finished icon comes from
                // attachView instead.
                if (!isHolderBound(position, helper)) return;
                // 进行中
                showProgress(helper);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                if (!isHolderBound(position, helper)) return;
                // 更新进度
                showProgress(helper);
                // Progress and max are set in bytes, cast to int.
                helper.setProgress(R.id.pb_state, (int) currentSize);
                helper.setMax(R.id.pb_state, (int) totalSize);
                helper.setText(R.id.tv_size, String.format(VideoCachePopAdapter.this.getString(R.string.format_line), StringUtils.formatSize(currentSize), StringUtils.formatSize(totalSize)));
            }

            @Override
            public void attachView(DownloadInfo info) {
                if (!isHolderBound(position, helper)) return;
                showStateIcon(helper, R.mipmap.icon_video_finish);
                // 记录完成时间并保存
                info = VideoCachePopAdapter.this.getData(position);
                info.setFinishTime(System.currentTimeMillis());
                FileDownDbManager.getInstance().insertOrUpdate(info);
            }
        };
        return callback;
    }


    /**
     * 判断holder是否仍绑定在该位置
     */
    private boolean isHolderBound(int position, HelperRecyclerViewHolder helper) {
        // The tag is the boxed position set in HelperBindData; a null holder counts as not bound.
        return helper != null && (int) helper.getView(R.id.pb_state).getTag() == position;
    }


    /**
     * 展示不同状态的图标
     */
    private void showStateIcon(HelperRecyclerViewHolder helper, int iconResId) {
        // Used for the start, finished, paused, stopped, error and failure icons, with the text
        // and progress bar hidden.
        helper.setVisible(R.id.tv_state, false);
        helper.setVisible(R.id.pb_state, false);
        helper.setVisible(R.id.iv_state, true);
        helper.setImageResource(R.id.iv_state, iconResId);
    }


    private void showProgress(HelperRecyclerViewHolder helper) {
        helper.setVisible(R.id.tv_state, false);
        helper.setVisible(R.id.pb_state, true);
        helper.setVisible(R.id.iv_state, false);
    }


    private void showStartState(HelperRecyclerViewHolder helper) {
        showStateText(helper, "缓存");
    }

    private void showWaitState(HelperRecyclerViewHolder helper) {
        showStateText(helper, "等待中");
    }

    private void showStateText(HelperRecyclerViewHolder helper, String text) {
        // Used for the start and waiting captions; the progress bar and icon are hidden.
        helper.setVisible(R.id.tv_state, true);
        helper.setText(R.id.tv_state, text);
        helper.setVisible(R.id.pb_state, false);
        helper.setVisible(R.id.iv_state, false);
    }
}
