package app.exam.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.exam.bean.TestPaper;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

public class TestPaperAdapter extends g<TestPaper> {

    public TestPaperAdapter(Context context) {
        super(context, R.layout.item_test_paper);
    }

    @Override
    protected void a(h holder, int position, TestPaper paper) {
        holder.a(R.id.tv_title, paper.getPaperName());
        // A null paper count shows the "暂无" placeholder.
        holder.a(R.id.tv_num, paper.getPaperNum() == null ? "暂无" : paper.getPaperNum());
        // The icon name is appended to a fixed base URL.
        ImageLoader.loadImage(b, (Object) ("http://files.example/little-exam/" + paper.getIconUrl()), (ImageView) holder.a(R.id.iv_img));

    }
}
