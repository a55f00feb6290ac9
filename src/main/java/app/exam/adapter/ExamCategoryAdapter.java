/*
 * Shows exam category tiles, each with a logo loaded by URL and a click that is forwarded to the
 * listener. Outside search mode, a group title chosen by whether getIsPopular is "1" is drawn
 * above only one category for each isPopular value. In search mode all titles are hidden.
 */
package app.exam.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.exam.bean.ExamCategory;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;
import java.util.Map;

public class ExamCategoryAdapter extends HelperRecyclerViewAdapter<ExamCategory> {
    /**
     * Read at bind time, so it must be set before the list is refreshed.
     */
    private boolean searching;
    /**
     * Maps each isPopular value to the category id that owns the title. It is never cleared, so
     * the owner stays the same across rebinds and data changes.
     */
    private Map<String, String> popularCategoryIds;
    private OnCategoryClickListener listener;

    public ExamCategoryAdapter(Context context, OnCategoryClickListener listener) {
        super(context, R.layout.item_exam_category);
        this.listener = listener;
        popularCategoryIds = new HashMap<>();
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ExamCategory category) {
        if (!searching) {
            if (category.getIsPopular().equals("1")) {
                holder.setText(R.id.tv_title, "热门考证");
            } else {
                holder.setText(R.id.tv_title, "更多考证");
            }

            if (isCategoryAllowed(category.getIsPopular(), category.getCategoryId())) {
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_title).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.tv_title).setVisibility(View.GONE);
        }

        // The logo name is appended to a fixed base URL.
        ImageLoader.loadImage(mContext, "http://files.example/little-exam/" + category.getCategoryLogo(),
                (ImageView) holder.getView(R.id.iv_category));

        holder.setOnClickListener(R.id.iv_category, v -> listener.onCategoryClick(category));
    }

    // The title is shown only on the first category seen for each group
    private boolean isCategoryAllowed(String type, String id) {
        // Example: with A and B both popular and C not, A is stored for "1" and shown, B finds A
        // and is hidden, and C is stored for "0" and shown. Rebinding A later still returns true.
        if (TextUtils.isEmpty(popularCategoryIds.get(type))) {
            popularCategoryIds.put(type, id);
            return true;
        } else {
            return popularCategoryIds.get(type).equals(id);
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(ExamCategory category);
    }
}
