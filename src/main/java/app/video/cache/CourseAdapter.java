/*
 * Fills each item_course row from a Course: the name, the course image (an error icon is shown if
 * it fails to load) and the major names; the same three views are set on every bind, so recycled
 * rows show no old data.
 */
package app.video.cache;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.utils.ImageLoader;

public class CourseAdapter extends com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter<Course> {

    public CourseAdapter(Context context) {
        super(context, R.layout.item_course);
    }

    @Override
    protected void HelperBindData(com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder viewHolder, int position, Course item) {
        viewHolder.setText(R.id.tv_name, item.getCourseName());
        ImageLoader.loadWithErrorIcon(mContext, item.getCourseImg(), (ImageView) viewHolder.getView(R.id.iv_img));
        viewHolder.setText(R.id.tv_type, item.getMajorNames());
    }
}
