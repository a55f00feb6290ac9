/*
 * Styles each GoodCourseSource row by whether it can be opened and whether it is checked. A source
 * can be opened when it is bought or when the adapter's payType is 1. Open rows hide the lock, use
 * the gray background and are never bold. Locked rows show the lock, and only the checked locked
 * row is bold. A checked row in either case gets duck-blue text.
 */
package app.video.cache;

import android.content.Context;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.course.bean.GoodCourseSource;

public class GoodCourseSourceAdapter extends com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter<GoodCourseSource> {

    /**
     * Set once in the constructor and used for every row.
     */
    private int payType;

    public GoodCourseSourceAdapter(Context context, int payType) {
        super(context, R.layout.item_good_course_res);
        this.payType = payType;
    }

    @Override
    protected void HelperBindData(com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder viewHolder, int position, GoodCourseSource item) {
        TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
        if (item.getIsBuy() == 1 || payType == 1) {
            //已购买
            viewHolder.setVisible(R.id.iv_lock, false);
            tv_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_normal_5));
            // Bold is set in every branch because a recycled TextView's Paint keeps its last
            // value.
            tv_name.getPaint().setFakeBoldText(false);
            if (item.isCheck()) {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.text_blue_duck));
            } else {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.text_gray_4));
            }
        } else {
            //未购买
            viewHolder.setVisible(R.id.iv_lock, true);
            tv_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_transparent_duck_radius_5));
            if (item.isCheck()) {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.text_blue_duck));
                tv_name.getPaint().setFakeBoldText(true);
            } else {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_name.getPaint().setFakeBoldText(false);
            }
        }
        viewHolder.setText(R.id.tv_name, item.getSourceName());
    }
}
