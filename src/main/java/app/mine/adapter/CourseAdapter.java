/*
 * Binds courses to rows of R.layout.item_mine, each with a text label and an icon loaded into the
 * row's ImageView through ImageLoader.loadUserHead.
 */
package app.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class CourseAdapter extends HelperRecyclerViewAdapter<Course> {

    public CourseAdapter(Context context) {
        super(context, R.layout.item_mine);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Course item) {
        // The abbreviation is shown when present; a null or empty abbreviation falls back to the
        // full course name.
        holder.setText(R.id.tv_name,
                TextUtils.isEmpty(item.getAbbreviation()) ? item.getCourseName()
                        : item.getAbbreviation());
        ImageLoader.loadUserHead(mContext, item.getCourseIcon(),
                (ImageView) holder.getView(R.id.iv_icon));
    }

}
