/*
 * Relays one task's download events to one row of VideoCachePopAdapter, redrawing that row's state
 * view and size. Each event first checks that the holder still shows the position the listener was
 * made for, so events reaching a recycled row are ignored. On success it also stamps the update
 * time on the adapter's item at that position and saves it to CourseProjectCache.
 */
package app.video.cache;

import app.cache.CourseProjectCache;

import com.zalvator.edu.R;
import com.zalvator.edu.utils.StringUtils;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.progress.ProgressCallback;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

class VideoDownloadListener extends ProgressCallback<DownloadInfo> {

    final VideoCachePopAdapter owner;
    final int position;
    final HelperRecyclerViewHolder holder;

    VideoDownloadListener(VideoCachePopAdapter owner, int position, HelperRecyclerViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onSuccess(DownloadInfo baseDownEntity) {
        if (owner.isHolderBound(position, holder)) {
            owner.showIconState(holder, R.mipmap.icon_video_finish);
            // The adapter's item at the stored position is read instead of the event argument, and
            // it is saved only while the row is still bound.
            DownloadInfo downloadInfo = owner.getData(position);
            downloadInfo.setUpdateTime(System.currentTimeMillis());
            CourseProjectCache.getInstance().update(downloadInfo);
        }
    }

    @Override
    public void onRequest() {
        if (owner.isHolderBound(position, holder)) {
            owner.showProgressState(holder);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (owner.isHolderBound(position, holder)) {
            owner.showIconState(holder, R.mipmap.icon_error);
        }
    }

    @Override
    public void onCancel() {
        if (owner.isHolderBound(position, holder)) {
            owner.showIconState(holder, R.mipmap.icon_player_start);
        }
    }

    @Override
    public void onResponse() {
        if (owner.isHolderBound(position, holder)) {
            owner.showWaitingState(holder);
        }
    }

    @Override
    public void onFinish() {
        if (owner.isHolderBound(position, holder)) {
            owner.showIconState(holder, R.mipmap.icon_player_start);
        }
    }

    @Override
    public void onProgress(long readLength, long countLength) {
        if (owner.isHolderBound(position, holder)) {
            owner.showProgressState(holder);
            // The bar uses raw byte counts cast to int rather than a percentage, so 5,000,000 of
            // 20,000,000 fills a quarter.
            holder.setProgress(R.id.pb_state, (int) readLength);
            holder.setMax(R.id.pb_state, (int) countLength);
            holder.setText(R.id.tv_size, String.format(owner.getString(R.string.format_line),
                    StringUtils.formatSize(readLength), StringUtils.formatSize(countLength)));
        }
    }
}
