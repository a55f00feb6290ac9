package app.api;

import com.zalvator.edu.ui.exam.bean.ExamCategory;
import com.zalvator.edu.ui.exam.bean.PracticeTest;
import com.zalvator.edu.ui.exam.bean.TestPaper;
import com.zalvator.edu.utils.net.ApiClient;
import com.zalvator.edu.utils.net.CallbackWrapper;

import d.a.m;

import java.util.List;

public class ExamApi {

    private static ExamApi instance = null;

    public static ExamApi getInstance() {
        if (instance == null) {
            instance = new ExamApi();
        }
        return instance;
    }

    /**
     * 获取模拟考试分类
     */
    public void getCategories(CallbackWrapper<List<ExamCategory>> observer){
        m categoriesObservable = ApiClient.getInstance().getApiService().getExamCategories();
        ApiClient.getInstance().request(categoriesObservable, observer);
    }

    /**
     * 获取模拟考试试卷集合
     */
    public void getTestPapers(String id, CallbackWrapper<List<TestPaper>> observer){
        m testPaperObservable = ApiClient.getInstance().getApiService().getTestPapers(id);
        ApiClient.getInstance().request(testPaperObservable, observer);
    }

    /**
     * 获取模拟考试试卷详情
     */
    public void getPracticeTest(String id, CallbackWrapper<PracticeTest> observer){
        m practiceTestObservable = ApiClient.getInstance().getApiService().getPracticeTest(id);
        ApiClient.getInstance().request(practiceTestObservable, observer);
    }

    /**
     * 提交模拟考试结果
     * @param id 试卷id
     * @param date 考察日期
     * @param answerJson 答案json
     */
    public void submitPracticeResult(String id, String date, String answerJson, CallbackWrapper<PracticeTest> observer){
        m testPaperObservable = ApiClient.getInstance().getApiService().submitPracticeResult(id, date, answerJson);
        ApiClient.getInstance().request(testPaperObservable, observer);
    }
}
