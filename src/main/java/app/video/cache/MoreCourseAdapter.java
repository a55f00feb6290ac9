package app.video.cache;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.utils.ImageLoader;

/**
 * Mixed list: items without a course id are major headers, and the rest are course rows.
 */
public class MoreCourseAdapter extends com.zhouyou.recyclerview.adapter.g<Course> {

    public MoreCourseAdapter(Context context) {
        super(context, R.layout.item_more_course);
    }

    @Override
    protected void a(com.zhouyou.recyclerview.adapter.h viewHolder, int position, Course item) {
        // A null or empty courseId marks a header row.
        if (TextUtils.isEmpty(item.getCourseId())) {
            //真表示专业名称
            viewHolder.a(R.id.layout_title, true);
            viewHolder.a(R.id.layout_item, false);
            viewHolder.a(R.id.tv_title, item.getCourseName());
        } else {
            viewHolder.a(R.id.layout_title, false);
            viewHolder.a(R.id.layout_item, true);
            //真表示专业列表的课程
            viewHolder.a(R.id.tv_name, item.getCourseName());
            ImageLoader.loadWithErrorIcon(b, item.getCourseIcon(), (ImageView) viewHolder.a(R.id.iv_icon));
            // The divider is hidden under the last course of a group.
            if (item.isLast()) {
                viewHolder.a(R.id.line, false);
            } else {
                viewHolder.a(R.id.line, true);
            }
        }
    }
}
