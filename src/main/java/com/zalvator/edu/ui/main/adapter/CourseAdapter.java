/*
 * Shows each course's name in an item_system_pop row and marks a course chosen by its selected
 * flag, via the view's selected state.
 */
package com.zalvator.edu.ui.main.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.course.bean.Course;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class CourseAdapter extends HelperRecyclerViewAdapter<Course> {

  public CourseAdapter(Context context, List<Course> mDatas) {
    super(context, R.layout.item_system_pop);
    setListAll(mDatas);
  }

  @Override protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Course item) {
    holder.setText(R.id.tv_name, item.getCourseName());
    // Selection comes from the Course object, so changing which course is marked needs its flag
    // updated and the list refreshed.
    holder.getView(R.id.tv_name).setSelected(item.isSelected());
  }
}
