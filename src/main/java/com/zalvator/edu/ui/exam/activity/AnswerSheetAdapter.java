/*
 * Shows each PracticeTest of the given list as one numbered cell in the answer sheet layout.
 */
package com.zalvator.edu.ui.exam.activity;

import android.content.Context;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.exam.bean.PracticeTest;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class AnswerSheetAdapter extends HelperRecyclerViewAdapter<PracticeTest> {

    public AnswerSheetAdapter(Context context, List<PracticeTest> datas) {
        super(context, R.layout.item_answer_sheet_pop);
        setListAll(datas);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, PracticeTest item)
    {
        // Shown as number plus one, so an item with number 0 reads "1".
        holder.setText(R.id.tv_number, String.valueOf(item.getNumber() + 1));
    }
}
