package app.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.utils.ImageLoader;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

public class CourseAdapter extends g<Course> {

    public CourseAdapter(Context context) {
        super(context, R.layout.item_mine);
    }

    @Override
    protected void a(h holder, int position, Course item) {
        // The abbreviation is used when it is non-empty. Otherwise the full course name is shown.
        holder.a(R.id.tv_name,
                TextUtils.isEmpty(item.getAbbreviation()) ? item.getCourseName()
                        : item.getAbbreviation());
        // The course icon is loaded through the user-head loader.
        ImageLoader.loadUserHead(b, item.getCourseIcon(),
                (ImageView) holder.a(R.id.iv_icon));
    }

}
