/*
 * Fills each item_news row from a News bean: title, summary and an author-and-date line are set as
 * text, and the thumbnail URL is handed to ImageLoader.
 */
package app.news.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.news.bean.News;
import com.zalvator.edu.utils.ImageLoader;
import com.zalvator.edu.utils.TimeUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 资讯列表：标题、摘要、来源与发布时间、缩略图
 */
public class NewsAdapter extends HelperRecyclerViewAdapter<News> {

    public NewsAdapter(Context context) {
        super(context, R.layout.item_news);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, News news) {
        holder.setText(R.id.tv_title, news.getTitle());
        holder.setText(R.id.tv_summary, news.getSummary());
        // A null author becomes "", so the line then starts with the two separator spaces followed
        // by the date; createdTime is formatted as yyyy-MM-dd.
        holder.setText(R.id.tv_author, String.format("%s  %s", news.getAuthor() == null ? "" : news.getAuthor(),
                TimeUtils.formatTimeMillis(news.getCreatedTime(), "yyyy-MM-dd")));
        ImageLoader.loadImage(mContext, news.getThumbnailUrl(), (ImageView) holder.getView(R.id.iv_img));
    }
}
