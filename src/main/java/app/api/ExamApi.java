/*
 * Wraps the mock exam endpoints behind one lazily created shared instance, following the path from
 * categories to a category's papers, to a paper's questions, to a submitted result. Each method
 * gets a request Observable from HttpManager's repository service and passes it to
 * HttpManager.request, so data and failures arrive only through the supplied observer.
 */
package app.api;

import com.zalvator.edu.ui.exam.bean.ExamCategory;
import com.zalvator.edu.ui.exam.bean.PracticeTest;
import com.zalvator.edu.ui.exam.bean.TestPaper;
import com.zalvator.edu.utils.net.HttpManager;
import com.zalvator.edu.utils.net.ResponseObserver;

import io.reactivex.Observable;

import java.util.List;

public class ExamApi {

    private static ExamApi instance = null;

    /**
     * The first call creates the instance; later calls reuse it.
     */
    public static ExamApi getInstance() {
        if (instance == null) {
            instance = new ExamApi();
        }
        return instance;
    }

    /**
     * 获取模拟考试分类
     */
    public void getCategories(ResponseObserver<List<ExamCategory>> observer){
        Observable categoriesObservable = HttpManager.getInstance().getRepoApiService().getExamCategories();
        HttpManager.getInstance().request(categoriesObservable, observer);
    }

    /**
     * 获取模拟考试试卷集合
     */
    public void getTestPapers(String id, ResponseObserver<List<TestPaper>> observer){
        Observable testPaperObservable = HttpManager.getInstance().getRepoApiService().getTestPapers(id);
        HttpManager.getInstance().request(testPaperObservable, observer);
    }

    /**
     * 获取模拟考试试卷详情
     */
    public void getPracticeTest(String id, ResponseObserver<PracticeTest> observer){
        Observable practiceTestObservable = HttpManager.getInstance().getRepoApiService().getPracticeTest(id);
        HttpManager.getInstance().request(practiceTestObservable, observer);
    }

    /**
     * 提交模拟考试结果
     * @param id 试卷id
     * @param date 考察日期
     * @param answerJson 答案json
     */
    public void submitPracticeResult(String id, String date, String answerJson, ResponseObserver<PracticeTest> observer){
        // answerJson is sent exactly as the caller built it, with no parsing or checking here, and
        // the response is delivered as a PracticeTest.
        Observable testPaperObservable = HttpManager.getInstance().getRepoApiService().submitPracticeResult(id, date, answerJson);
        HttpManager.getInstance().request(testPaperObservable, observer);
    }
}
