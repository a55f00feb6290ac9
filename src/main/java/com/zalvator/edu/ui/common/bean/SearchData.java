/*
 * Declares a single accessor that returns an item's search name as a String.
 */
package com.zalvator.edu.ui.common.bean;

public interface SearchData {

    String getSearchName();
}
