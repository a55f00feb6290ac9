package com.zalvator.edu.ui.main.adapter;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.course.bean.Course;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

import java.util.List;

public class CourseAdapter extends d_2<Course> {

  public CourseAdapter(Context context, List<Course> mDatas) {
    super(context, R.layout.item_system_pop);
    a(mDatas);
  }

  @Override protected void a(e holder, int position, Course item) {
    holder.a(R.id.tv_name, item.getCourseName());
    holder.c(R.id.tv_name).setSelected(item.isSelected());
  }
}
