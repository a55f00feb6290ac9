/*
 * Loads a practice test from PracticeTestCache when it holds the id, and otherwise from ExamApi,
 * where PracticeLoadCallback fills the package field test. The test is then served to the view.
 * Questions of every type are flattened once into a cached list, which the answered check and
 * local scoring both use. Submitting serializes each question's current answer, grouped by type.
 * attachView must run first, since loads read the view's context and submits use the stored
 * context.
 */
package app.exam.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.api.ExamApi;
import app.cache.PracticeTestCache;
import app.exam.view.PracticeTestView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.exam.bean.PracticeTest;
import com.zalvator.edu.ui.exam.bean.TestQuestionDto;
import com.zalvator.edu.ui.exam.bean.TestTypeDto;
import com.zalvator.edu.utils.TimeUtils;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class PracticeTestPresenter implements BaseContract.Presenter<PracticeTestView> {

    /**
     * Package-visible so the load and submit callbacks can call the view directly.
     */
    PracticeTestView view;

    private Context context;

    /**
     * Set by loadTest on a cache hit or by PracticeLoadCallback. getTypeList, getQuestions and
     * submitTest need it non-null.
     */
    PracticeTest test;

    /**
     * Flattened questions of all types, built lazily by getQuestions.
     */
    private List<TestQuestionDto> questions;

    @Override
    public void attachView(PracticeTestView view) {
        this.view = view;
        context = this.view.getContext();
    }

    @Override
    public void detachView() {
        if (view != null) view = null;
    }

    public void loadTest(String pid) {
        // A cache hit shows the test at once with no request. A miss fetches it and leaves the
        // rest to PracticeLoadCallback.
        PracticeTest practiceTest = PracticeTestCache.getInstance().findById(pid);
        if (null == practiceTest) {
            ExamApi.getInstance().getPracticeTest(pid, new ResponseObserver<>(new PracticeLoadCallback(this), view.getContext()));
        } else {
            test = practiceTest;
            view.showTest();
        }
    }

    public List<TestTypeDto> getTypeList() {
        return test.getTypeDto();
    }

    public List<TestQuestionDto> getQuestions() {
        // Rebuilt only when absent or empty, so later calls reuse the same list and the same
        // question objects.
        if (null == questions || questions.size() <= 0) {
            questions = new ArrayList<>();
            for (TestTypeDto dto : test.getTypeDto()) {
                questions.addAll(dto.getQuestionList());
            }
        }
        return questions;
    }

    public PracticeTest getTest() {
        return test;
    }

    public void submitTest(long start, long end) {
        // Only start is sent, formatted as yyyy-MM-dd HH:mm. The answers come from
        // buildAnswerJson.
        ExamApi.getInstance().submitPracticeResult(test.getId(), TimeUtils.formatTimeMillis(start, "yyyy-MM-dd HH:mm"), buildAnswerJson(), new ResponseObserver<>(new PracticeSubmitCallback(this), context));
    }

    public boolean isAllAnswered() {
        for (TestQuestionDto dto : getQuestions()) {
            // A null or empty answer counts as unanswered. An empty question list yields true.
            if (TextUtils.isEmpty(dto.getMyAnswer())) {
                return false;
            }
        }
        return true;
    }

    public String calculateScore() {
        try {
            float score = 0;
            for (TestQuestionDto dto : getQuestions()) {
                // Only an exact string match scores. For example, two correct questions worth "2"
                // and "3.5" give "5.5", and no correct answers give "0.0".
                if (!TextUtils.isEmpty(dto.getMyAnswer()) && dto.getMyAnswer().equals(dto.getAnswer())) {
                    score = score + Float.valueOf(dto.getQuestionScore());
                }
            }
            return String.valueOf(score);
        } catch (Exception e) {
            return "0";
        }
    }

    // Answers grouped by question type; an empty array is sent as an empty string
    private String buildAnswerJson() {
        JsonArray typeArray = new JsonArray();
        for (TestTypeDto dto : test.getTypeDto()) {
            JsonObject type = new JsonObject();
            // Each type object carries its answer number under typeId and its questions under
            // questionList, each question as an id and item pair.
            type.addProperty("typeId", dto.getAnswerNo());
            JsonArray answerArray = new JsonArray();
            for (TestQuestionDto question : dto.getQuestionList()) {
                JsonObject answer = new JsonObject();
                answer.addProperty("id", question.getId());
                // Unanswered questions are still listed, carrying whatever getMyAnswer returns.
                answer.addProperty("item", question.getMyAnswer());
                answerArray.add(answer);
            }
            type.add("questionList", answerArray);
            typeArray.add(type);
        }
        return typeArray.toString().equals("[]") ? "" : typeArray.toString();
    }


}
