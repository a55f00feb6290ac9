/*
 * Fills item_course_project rows with the link title, a text color chosen by isCheck, and an icon
 * chosen by getSourceCate; each of the categories 0 to 4 has a selected and a normal icon.
 */
package app.video.cache;

import android.content.Context;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.course.bean.ProjectResource;

public class ProjectResourceAdapter extends com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter<ProjectResource> {

    public ProjectResourceAdapter(Context context) {
        super(context, R.layout.item_course_project);
    }

    @Override
    protected void HelperBindData(com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder viewHolder, int position, ProjectResource item) {
        viewHolder.setText(R.id.tv_name, item.getLinkTitle());
        int colorNormal = mContext.getResources().getColor(R.color.text_default);
        int colorSelect = mContext.getResources().getColor(R.color.text_gray_4);
        // Going by the values: a checked item uses text_default and an unchecked item uses
        // text_gray_4.
        viewHolder.setTextColor(R.id.tv_name, item.isCheck() ? colorNormal : colorSelect);
        ImageView iv_icon = (ImageView) viewHolder.getView(R.id.iv_icon);
        // A category outside 0 to 4 matches no case, so the ImageView keeps whatever image the
        // recycled row had before.
        switch (item.getSourceCate()) {
            case 1:
                //视频
                iv_icon.setImageResource(item.isCheck() ? R.mipmap.ic_video_sel : R.mipmap.ic_video_nor);
                break;
            case 2:
                //教案
                iv_icon.setImageResource(item.isCheck() ? R.mipmap.ic_teaching_plan_sel : R.mipmap.ic_teaching_plan_nor);
                break;
            case 3:
                //图片
                iv_icon.setImageResource(item.isCheck() ? R.mipmap.ic_photo_sel : R.mipmap.ic_photo_nor);
                break;
            case 4:
                //其它
                iv_icon.setImageResource(item.isCheck() ? R.mipmap.ic_other_sel : R.mipmap.ic_other_nor);
                break;
            case 0:
                //课件
                iv_icon.setImageResource(item.isCheck() ? R.mipmap.ic_courseware_sel : R.mipmap.ic_courseware_nor);
                break;
        }
    }
}
