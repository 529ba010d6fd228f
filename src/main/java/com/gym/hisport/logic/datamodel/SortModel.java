/*
 * Plain holder of a name and its sort letters, built with no arguments; both stay null until their
 * setters run.
 */
package com.gym.hisport.logic.datamodel;

/**
 * A name with the index letter it is sorted and grouped under.
 */
public class SortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
