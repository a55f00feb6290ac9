/*
 * Plain holder for a set of score statistics. It has no Gson annotations and is filled through its
 * eight-argument constructor or its setters.
 */
package com.zalvator.edu.ui.mine.bean;

public class ScoresQuery {
    /**
     * Every statistic, the numeric ones included, is kept as a String. Callers format values
     * before construction and must parse them again if they need arithmetic.
     */
    private String highScore;
    private String averageScore;
    private String lowScore;
    private String mostError;
    private String leastError;
    private String number;
    private String errorNumber;
    private String errorRate;

    /**
     * The parameters are positional and all Strings, so the compiler cannot catch a swapped pair.
     * Callers must pass them as high, average, low, most error, least error, number, error number,
     * error rate.
     */
    public ScoresQuery(String highScore, String averageScore, String lowScore, String mostError, String leastError, String number, String errorNumber, String errorRate) {
        this.highScore = highScore;
        this.averageScore = averageScore;
        this.lowScore = lowScore;
        this.mostError = mostError;
        this.leastError = leastError;
        this.number = number;
        this.errorNumber = errorNumber;
        this.errorRate = errorRate;
    }

    public String getHighScore() {
        return highScore;
    }

    public void setHighScore(String highScore) {
        this.highScore = highScore;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public String getLowScore() {
        return lowScore;
    }

    public void setLowScore(String lowScore) {
        this.lowScore = lowScore;
    }

    public String getMostError() {
        return mostError;
    }

    public void setMostError(String mostError) {
        this.mostError = mostError;
    }

    public String getLeastError() {
        return leastError;
    }

    public void setLeastError(String leastError) {
        this.leastError = leastError;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getErrorNumber() {
        return errorNumber;
    }

    public void setErrorNumber(String errorNumber) {
        this.errorNumber = errorNumber;
    }

    public String getErrorRate() {
        return errorRate;
    }

    public void setErrorRate(String errorRate) {
        this.errorRate = errorRate;
    }
}
