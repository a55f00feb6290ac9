package com.zalvator.edu.ui.mine.adapter;

import android.content.Context;
import android.view.View;

import com.zalvator.edu.R;
import com.zalvator.edu.ui.common.manager.UserManager;
import com.zalvator.edu.ui.mine.bean.Exam;
import com.zhouyou.recyclerview.a.d_2;
import com.zhouyou.recyclerview.a.e;

public class ExamPaperAdapter extends d_2<Exam> {

    private OnPaperDetailClickListener listener;

    public ExamPaperAdapter(Context context) {
        super(context, R.layout.item_exam_paper);
    }

    @Override
    protected void a(e holder, int position, Exam item) {
        // For teachers an isPerson of "2" appends the group label and anything else the personal
        // one, so getIsPerson() must not be null.
        if (UserManager.getInstance().isTeacher()) {
            holder.a(R.id.tv_name, String.format("%s(%s)", item.getExamName(),
                    e(item.getIsPerson().equals("2") ? R.string.group : R.string.personal)));
        } else {
            holder.a(R.id.tv_name, item.getExamName());
        }

        // The listener is read at click time, so it must be set before a row is tapped.
        holder.c(R.id.tv_detail).setOnClickListener(view -> listener.onDetailClick(view, item));
    }

    public void setOnPaperDetailClickListener(OnPaperDetailClickListener listener) {
        this.listener = listener;
    }

    public interface OnPaperDetailClickListener {
        void onDetailClick(View view, Exam item);
    }
}
