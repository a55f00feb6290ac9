/*
 * Gson model of a practice paper: id, name, exam time, total score, placing and its groups of
 * questions as TestTypeDto. The same class also stands for a local question page, built from a
 * title kept in name plus a transient number that Gson neither reads nor writes.
 */
package com.zalvator.edu.ui.exam.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PracticeTest {
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "paperName")
    private String name;
    @SerializedName(value = "examTime")
    private Integer examTime;
    @SerializedName(value = "totalScore")
    private Float totalScore;
    /**
     * Gson reads either key into placing and writes it back as bitpercent.
     */
    @SerializedName(value = "bitpercent", alternate = "bitPercent")
    private String placing;
    @SerializedName(value = "typeDto")
    private List<TestTypeDto> typeDto;
    /**
     * 题号，只用于本地题页，不来自服务器，也不存入数据库
     */
    private transient int number;

    public PracticeTest(String id, String name, Integer examTime, Float totalScore, List<TestTypeDto> typeDto) {
        this.id = id;
        this.name = name;
        this.examTime = examTime;
        this.totalScore = totalScore;
        this.typeDto = typeDto;
    }

    /**
     * Leaves every field null and number at 0.
     */
    public PracticeTest() {
    }

    /**
     * 本地的一道练习题页：标题（存于 name）和题号（从 0 起）
     */
    public PracticeTest(String title, int number) {
        this.name = title;
        this.number = number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getExamTime() {
        return examTime;
    }

    public void setExamTime(Integer examTime) {
        this.examTime = examTime;
    }

    public Float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Float totalScore) {
        this.totalScore = totalScore;
    }

    public String getPlacing() {
        return placing;
    }

    public void setPlacing(String placing) {
        this.placing = placing;
    }

    public List<TestTypeDto> getTypeDto() {
        return typeDto;
    }

    public void setTypeDto(List<TestTypeDto> typeDto) {
        this.typeDto = typeDto;
    }

    /**
     * Returns name, so for a local page the title and the paper name are one field.
     */
    public String getTitle() {
        return name;
    }

    /**
     * This is 0 for any instance not made by the title-and-number constructor.
     */
    public int getNumber() {
        return number;
    }
}
