/*
 * Gson target for one FAQ category, with the nested Questions type holding each
 * question-and-answer pair.
 */
package com.zalvator.edu.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一类常见问题（FAQ/getAllFAQ 的列表项）
 */
public class FAQ {

    /**
     * 分类名称
     */
    @SerializedName("classicName")
    private String classicName;

    /**
     * Null if the category arrives without questions; Help rows hold these Questions objects
     * directly.
     */
    @SerializedName("questions")
    private List<Questions> questions;

    public String getClassicName() {
        return classicName;
    }

    public List<Questions> getQuestions() {
        return questions;
    }

    /**
     * 一个问题及其解答
     */
    public static class Questions {

        @SerializedName("questionsInfo")
        private String questionsInfo;

        @SerializedName("questionsSolution")
        private String questionsSolution;

        public String getQuestionsInfo() {
            return questionsInfo;
        }

        public String getQuestionsSolution() {
            return questionsSolution;
        }
    }
}
