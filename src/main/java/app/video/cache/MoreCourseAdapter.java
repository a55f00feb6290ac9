/*
 * Shows a flat list of Course items as either group headers or course rows, using one
 * item_more_course layout. An item with an empty courseId is a header and shows only its name in
 * layout_title. Any other item shows its name and icon in layout_item. An item marked isLast hides
 * its divider line.
 */
package app.video.cache;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.course.bean.Course;
import com.zalvator.edu.utils.ImageLoader;

public class MoreCourseAdapter extends com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter<Course> {

    public MoreCourseAdapter(Context context) {
        super(context, R.layout.item_more_course);
    }

    @Override
    protected void HelperBindData(com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder viewHolder, int position, Course item) {
        // TextUtils.isEmpty treats null and "" the same, so either one makes a header.
        if (TextUtils.isEmpty(item.getCourseId())) {
            //真表示专业名称
            viewHolder.setVisible(R.id.layout_title, true);
            viewHolder.setVisible(R.id.layout_item, false);
            viewHolder.setText(R.id.tv_title, item.getCourseName());
        } else {
            viewHolder.setVisible(R.id.layout_title, false);
            viewHolder.setVisible(R.id.layout_item, true);
            //真表示专业列表的课程
            viewHolder.setText(R.id.tv_name, item.getCourseName());
            ImageLoader.loadWithErrorIcon(mContext, item.getCourseIcon(), (ImageView) viewHolder.getView(R.id.iv_icon));
            if (item.isLast()) {
                viewHolder.setVisible(R.id.line, false);
            } else {
                viewHolder.setVisible(R.id.line, true);
            }
        }
    }
}
