/*
 * One row of a flattened help list, either a category heading or a question pointing at a
 * FAQ.Questions entry.
 */
package com.zalvator.edu.ui.mine.bean;

/**
 * 帮助列表的一行：type 1 为分类标题（name），type 2 为问题（questions）
 */
public class Help {

    private String name;
    private int type;
    private FAQ.Questions questions;

    /**
     * Built empty and filled through setters; type starts at 0, which matches neither row kind
     * until it is set.
     */
    public Help() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FAQ.Questions getQuestions() {
        return questions;
    }

    public void setQuestions(FAQ.Questions questions) {
        this.questions = questions;
    }
}
