/*
 * Shows download tasks in a list where each row reflects and controls its task's state. Binding a
 * row attaches a fresh VideoDownloadListener to the task, so later progress events redraw that
 * row. It also tags the progress bar with the row position, so listeners left on a recycled holder
 * ignore events. The end_state button starts, restarts or pauses the task through the shared
 * DownloadManager depending on its state, and binding itself restarts DOWN tasks and queues WAIT
 * tasks.
 */
package app.video.cache;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.StringUtils;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.cache.FileUtils;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.download.DownloadManager;
import com.zalvator.edu.utils.net.progress.ProgressCallback;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.File;

/**
 * 视频缓存pop的adapter
 */
public class VideoCachePopAdapter extends HelperRecyclerViewAdapter<DownloadInfo> {

    private DownloadManager downloadManager;

    public VideoCachePopAdapter(Context context) {
        super(context, R.layout.item_video_cache_pop);
        downloadManager = DownloadManager.getInstance();
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final DownloadInfo item) {
        holder.setText(R.id.tv_name, item.getName());
        String filePath = item.getFileDir() + item.getFileName();
        if (!FileUtils.isFileExists(filePath)) {
            holder.setImageResource(R.id.iv_icon, R.mipmap.icon_default_1);
        } else {
            ImageLoader.loadImage(mContext, filePath, (ImageView) holder.getView(R.id.iv_icon));
        }
        // Once something has been read, the size shows both read and total amounts through
        // format_line, such as the formatted 2 MB and 10 MB; otherwise only the total is shown.
        if (item.getReadLength() > 0) {
            holder.setText(R.id.tv_size, String.format(getString(R.string.format_line), StringUtils.formatSize(item.getReadLength()), StringUtils.formatSize(item.getSize())));
        } else {
            holder.setText(R.id.tv_size, StringUtils.formatSize(item.getSize()));
        }
        // The tag records which position this holder now shows, and isHolderBound compares it with
        // a listener's own position.
        holder.setTag(R.id.pb_state, Integer.valueOf(position));
        ProgressCallback<DownloadInfo> callback = createDownloadListener(position, holder);
        item.setCallback(callback);
        holder.setOnClickListener(R.id.end_state, v->{
            switch (item.getState()) {
                case START:
                case PAUSE:
                case WAIT:
                case STOP:
                    downloadManager.start(item);
                    break;
                // Before an errored task starts again, its file is deleted if it exists.
                case ERROR:
                    File file = new File(item.getFilePath());
                    if (file.exists()) {
                        file.delete();
                    }
                    downloadManager.start(item);
                    break;
                // A running task is paused; FINISH has no case, so clicking a finished row does
                // nothing.
                case DOWN:
                    downloadManager.pause(item);
                    break;
            }
        });
        // The row's state view is drawn from the stored state, and DOWN and WAIT also hand the
        // task to the manager so it keeps running or waiting once the list is shown.
        switch (item.getState()) {
            case START:
                showCachingState(holder);
                break;
            case PAUSE:
                showIconState(holder, R.mipmap.icon_player_start);
                break;
            case WAIT:
                showWaitingState(holder);
                downloadManager.addToWaitQueue(item);
                break;
            case DOWN:
                downloadManager.start(item);
                showProgressState(holder);
                break;
            case ERROR:
                showIconState(holder, R.mipmap.icon_player_start);
                break;
            case FINISH:
                showIconState(holder, R.mipmap.icon_video_finish);
                break;
            case STOP:
                showIconState(holder, R.mipmap.icon_player_start);
                break;

        }
    }

    private ProgressCallback<DownloadInfo> createDownloadListener(int position, HelperRecyclerViewHolder holder) {
        return new VideoDownloadListener(this, position, holder);
    }

    final boolean isHolderBound(int position, HelperRecyclerViewHolder holder) {
        // Returns false for a null holder or once the holder has been rebound, such as a listener
        // made for row 3 after the holder was reused for row 9.
        return holder != null && (int) holder.getView(R.id.pb_state).getTag() == position;
    }

    /**
     * Each show method leaves exactly one of tv_state, pb_state and iv_state visible.
     */
    void showIconState(HelperRecyclerViewHolder holder, int res) {
        holder.setVisible(R.id.tv_state, false);
        holder.setVisible(R.id.pb_state, false);
        holder.setVisible(R.id.iv_state, true);
        holder.setImageResource(R.id.iv_state, res);
    }

    void showProgressState(HelperRecyclerViewHolder holder) {
        holder.setVisible(R.id.tv_state, false);
        holder.setVisible(R.id.pb_state, true);
        holder.setVisible(R.id.iv_state, false);
    }

    private void showCachingState(HelperRecyclerViewHolder holder) {
        showTextState(holder, "缓存");
    }

    final void showWaitingState(HelperRecyclerViewHolder holder) {
        showTextState(holder, "等待中");
    }

    private void showTextState(HelperRecyclerViewHolder holder, String text) {
        holder.setVisible(R.id.tv_state, true);
        holder.setText(R.id.tv_state, text);
        holder.setVisible(R.id.pb_state, false);
        holder.setVisible(R.id.iv_state, false);
    }
}
