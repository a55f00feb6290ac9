/*
 * Shows each Project's name and copies its isSelected flag to the row view's selected state; this
 * is set again on every bind, so a recycled row does not keep an old highlight.
 */
package app.video.cache;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.course.bean.Project;

public class CourseCatalogueAdapter extends com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter<Project> {
    public CourseCatalogueAdapter(Context context) {
        super(context, R.layout.item_course_catalogue);
    }

    @Override
    protected void HelperBindData(com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder viewHolder, int position, Project item) {
        viewHolder.setText(R.id.tv_name, item.getProjectName());
        viewHolder.getItemView().setSelected(item.isSelected());
    }
}
