/*
 * Binds test paper rows with a name, a count and an icon loaded by URL.
 */
package app.exam.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.exam.bean.TestPaper;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class TestPaperAdapter extends HelperRecyclerViewAdapter<TestPaper> {

    public TestPaperAdapter(Context context) {
        super(context, R.layout.item_test_paper);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, TestPaper paper) {
        holder.setText(R.id.tv_title, paper.getPaperName());
        // A null count shows placeholder text instead.
        holder.setText(R.id.tv_num, paper.getPaperNum() == null ? "暂无" : paper.getPaperNum());
        // The icon name is appended to a fixed base URL.
        ImageLoader.loadImage(mContext, "http://files.example/little-exam/" + paper.getIconUrl(), (ImageView) holder.getView(R.id.iv_img));

    }
}
