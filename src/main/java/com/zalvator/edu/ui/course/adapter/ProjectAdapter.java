/*
 * Shows course projects as an accordion list: tapping a project's header expands its resource rows
 * and collapses the one previously expanded, with selectedPosition and each Project's selected
 * flag kept in step. Binding reads the flag to set the header state, rotate the arrow and show or
 * hide the rows. Both header taps and resource taps are reported through ProjectItemListener,
 * which must be set before any click arrives.
 */
package com.zalvator.edu.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.course.bean.Project;
import com.zalvator.edu.ui.course.bean.ProjectResource;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ProjectAdapter extends HelperRecyclerViewAdapter<Project> {

    private ProjectItemListener listener;

    // 当前展开项索引, -1表示没有展开项
    private int selectedPosition = 0;
    private LayoutInflater inflater;

    public ProjectAdapter(Context context) {
        super(context, R.layout.item_course);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final Project data) {
        holder.setText(R.id.tv_name, data.getProjectName());

        // 展开/收起
        holder.getView(R.id.content).setOnClickListener(v -> {
            // There are three cases: when nothing is expanded, this item expands; tapping the
            // expanded item collapses it and reports selected as false; tapping another item
            // clears the old item's flag before expanding this one. The position used is the one
            // captured when this row was bound.
            boolean selected = true;
            if (selectedPosition == -1) {
                selectedPosition = position;
                data.setSelected(true);
            } else if (selectedPosition == position) {
                selectedPosition = -1;
                data.setSelected(false);
                selected = false;
            } else {
                // Only the old item's data flag changes here; its view keeps showing expanded
                // until it is bound again.
                getData(selectedPosition).setSelected(false);
                selectedPosition = position;
                data.setSelected(true);
            }
            // 事件通知
            listener.onProjectSelected(holder.getItemView(), data, position, selected);
        });
        holder.getView(R.id.content).setSelected(data.isSelected());

        // 箭头旋转
        holder.getView(R.id.iv_arrow).setRotation(data.isSelected() ? 90 : 0);

        LinearLayout layContainer = (LinearLayout) holder.getView(R.id.ll_item);

        // 添加内容
        addResourceViews(layContainer, data);

        // 显示/隐藏
        layContainer.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);

    }


    private void addResourceViews(LinearLayout layContainer, Project data) {
        // A recycled holder may still hold another project's rows, so the container is emptied
        // before it is refilled.
        layContainer.removeAllViews();

        for (ProjectResource res : data.getProjectLink()) {
            View item = inflater.inflate(R.layout.layout_course_res, null);
            ImageView ivIcon = (ImageView) item.findViewById(R.id.iv_icon);
            // Link types 0 to 5 choose the ppt, video, word, pdf, excel and image icons; any other
            // value leaves the icon the layout provides.
            switch (res.getLinkType()) {
                case 0:
                    ivIcon.setImageResource(R.mipmap.icon_res_ppt);
                    break;
                case 1:
                    ivIcon.setImageResource(R.mipmap.icon_res_video);
                    break;
                case 2:
                    ivIcon.setImageResource(R.mipmap.icon_res_word);
                    break;
                case 3:
                    ivIcon.setImageResource(R.mipmap.icon_res_pdf);
                    break;
                case 4:
                    ivIcon.setImageResource(R.mipmap.icon_res_excel);
                    break;
                case 5:
                    ivIcon.setImageResource(R.mipmap.icon_res_image);
                    break;
            }

            ((TextView) item.findViewById(R.id.tv_name)).setText(res.getLinkTitle());
            // The click passes the project name along with the tapped resource.
            item.setOnClickListener(v -> listener.onResourceClick(v, data.getProjectName(), res));
            layContainer.addView(item);

        }


    }

    /**
     * 重置展开项索引
     */
    public void clearSelection() {
        this.selectedPosition = 0;
    }


    public void setListener(ProjectItemListener listener) {
        this.listener = listener;
    }


    public interface ProjectItemListener {
        void onProjectSelected(View v, Project data, int position, boolean add);

        void onResourceClick(View v, String project, ProjectResource res);
    }
}
