/*
 * Flattens FAQ categories from a network result into one list of Help rows for the activity's
 * adapter, or shows the error message as a toast.
 */
package com.zalvator.edu.ui.mine.activity;

import com.zalvator.edu.ui.mine.bean.FAQ;
import com.zalvator.edu.ui.mine.bean.Help;
import com.zalvator.edu.utils.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class FaqCallback implements ResultCallback<List<FAQ>> {
    final HelpAndFeedbackActivity activity;

    FaqCallback(HelpAndFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<FAQ> faqList) {
        // A null list leaves the adapter's current data untouched.
        if (faqList == null) return;
        List<Help> helps = new ArrayList<>();
        // Each category adds one type 1 row with its name, followed by one type 2 row per
        // question; two categories with three questions each give eight rows.
        for (FAQ faq : faqList) {
            Help help = new Help();
            help.setName(faq.getClassicName());
            help.setType(1);
            helps.add(help);
            for (FAQ.Questions q : faq.getQuestions()) {
                Help qq = new Help();
                qq.setQuestions(q);
                qq.setType(2);
                helps.add(qq);
            }
        }
        activity.adapter.setData(helps);
    }

    @Override
    public void onError(String errMsg) {
        activity.showToast(errMsg);
    }
}
