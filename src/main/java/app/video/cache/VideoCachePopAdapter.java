package app.video.cache;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.AnswerUtil;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.bitmap.FileUtils;
import com.zalvator.edu.utils.net.downloader.DownloadInfo;
import com.zalvator.edu.utils.net.downloader.DownloadManager;
import com.zalvator.edu.utils.net.progress.ProgressCallback;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

import java.io.File;

/**
 * 视频缓存pop的adapter
 */
public class VideoCachePopAdapter extends g<DownloadInfo> {

    private DownloadManager downloadManager;

    public VideoCachePopAdapter(Context context) {
        super(context, R.layout.item_video_cache_pop);
        downloadManager = DownloadManager.getInstance();
    }

    @Override
    protected void a(h holder, int position, final DownloadInfo item) {
        holder.a(R.id.tv_name, item.getName());
        String filePath = item.getFileDir() + item.getFileName();
        if (!FileUtils.isFileExists(filePath)) {
            holder.b(R.id.iv_icon, R.mipmap.icon_default_1);
        } else {
            ImageLoader.loadImage(b, (Object) filePath, (ImageView) holder.a(R.id.iv_icon));
        }
        // A positive read length means part of the file is already downloaded. The row then shows
        // read and total size; otherwise it shows only the total.
        if (item.getReadLength() > 0) {
            holder.a(R.id.tv_size, String.format(b(R.string.format_line), AnswerUtil.formatSize(item.getReadLength()), AnswerUtil.formatSize(item.getSize())));
        } else {
            holder.a(R.id.tv_size, AnswerUtil.formatSize(item.getSize()));
        }
        // isHolderBound compares the pb_state tag with a position. The position paired with
        // pb_state here is what later download events for this holder must match.
        holder.a(R.id.pb_state, Integer.valueOf(position));
        // Each bind gives the item a new callback bound to this holder and position, so events
        // follow the row the item is currently shown in.
        ProgressCallback<DownloadInfo> callback = createDownloadListener(position, holder);
        item.setCallback(callback);
        holder.a(R.id.end_state, v->{
            // The tap action depends on the state at tap time, not at bind time. Idle states
            // start, DOWN pauses, and FINISH does nothing.
            switch (item.getState()) {
                case START:
                case PAUSE:
                case WAIT:
                case STOP:
                    downloadManager.start(item);
                    break;
                case ERROR:
                    // After a failure, any partial file is removed before the download is started
                    // again.
                    File file = new File(item.getFilePath());
                    if (file.exists()) {
                        file.delete();
                    }
                    downloadManager.start(item);
                    break;
                case DOWN:
                    downloadManager.pause(item);
                    break;
            }
        });
        // PAUSE, ERROR and STOP all show the start icon so the user can resume. Binding a WAIT row
        // also queues it, and binding a DOWN row calls start, so every rebind repeats these
        // manager calls.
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

    private ProgressCallback<DownloadInfo> createDownloadListener(int position, h holder) {
        return new VideoDownloadListener(this, position, holder);
    }

    /**
     * Returns false for a null holder, or once the pb_state tag no longer equals the given
     * position, meaning the view now shows another row.
     */
    final boolean isHolderBound(int position, h holder) {
        return holder != null && (int) holder.a(R.id.pb_state).getTag() == position;
    }

    void showIconState(h holder, int res) {
        holder.a(R.id.tv_state, false);
        holder.a(R.id.pb_state, false);
        holder.a(R.id.iv_state, true);
        holder.b(R.id.iv_state, res);
    }

    void showProgressState(h holder) {
        holder.a(R.id.tv_state, false);
        holder.a(R.id.pb_state, true);
        holder.a(R.id.iv_state, false);
    }

    private void showCachingState(h holder) {
        showTextState(holder, "缓存");
    }

    final void showWaitingState(h holder) {
        showTextState(holder, "等待中");
    }

    /**
     * Text states hide both the progress bar and the icon. After each show method, exactly one of
     * the three state views is visible.
     */
    private void showTextState(h holder, String text) {
        holder.a(R.id.tv_state, true);
        holder.a(R.id.tv_state, text);
        holder.a(R.id.pb_state, false);
        holder.a(R.id.iv_state, false);
    }
}
