/*
 * Area node with id, name and parent id. For example, 110100 is a city, 110000 is neither a city
 * nor an area, and 110101 is an area.
 */
package com.gym.hisport.logic.datamodel;

/**
 * One province, city or area of the dmarea tree. Ids are six-digit region codes: a province ends
 * in 0000, a city in 00, an area in neither.
 */
public class dmarea_obj {
    public int id;
    public String name;
    public int parent_id;

    public boolean isCity() {
        return id % 100 == 0 && id % 10000 != 0;
    }

    public boolean isArea() {
        return id % 100 != 0;
    }
}
