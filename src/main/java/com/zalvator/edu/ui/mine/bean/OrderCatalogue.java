/*
 * Mutable data holder pairing a course catalogue name with its id.
 */
package com.zalvator.edu.ui.mine.bean;

public class OrderCatalogue {
    private String courseCatalogueName;
    private String id;

    /**
     * Both values are set together here, and either can later be replaced on its own through its
     * setter; neither is checked for null.
     */
    public OrderCatalogue(String courseCatalogueName, String id) {
        this.courseCatalogueName = courseCatalogueName;
        this.id = id;
    }

    public String getCourseCatalogueName() {
        return courseCatalogueName;
    }

    public void setCourseCatalogueName(String courseCatalogueName) {
        this.courseCatalogueName = courseCatalogueName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
