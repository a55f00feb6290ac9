package app.video.cache;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.utils.ImageLoader;

/**
 * Binds each Course to item_course: name, image with an error icon, and major names.
 */
public class CourseAdapter extends com.zhouyou.recyclerview.adapter.g<Course> {

    public CourseAdapter(Context context) {
        super(context, R.layout.item_course);
    }

    @Override
    protected void a(com.zhouyou.recyclerview.adapter.h viewHolder, int position, Course item) {
        viewHolder.a(R.id.tv_name, item.getCourseName());
        ImageLoader.loadWithErrorIcon(b, item.getCourseImg(), (ImageView) viewHolder.a(R.id.iv_img));
        viewHolder.a(R.id.tv_type, item.getMajorNames());
    }
}
