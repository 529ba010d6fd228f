/*
 * Orders SortModel items by their sort letters, with "@" first, "#" last and all other letters in
 * String order. The compare method is raw, so any non-SortModel argument throws
 * ClassCastException.
 */
package com.gym.hisport.logic.sort;

import com.gym.hisport.logic.datamodel.SortModel;

import java.util.Comparator;

public class SortModelComparator implements Comparator {

    public int compareSortModels(SortModel o1, SortModel o2) {
        // "@" 排最前面，"#" 排最后面
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // 默认按字母排序
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        SortModel o1 = (SortModel) lhs;
        SortModel o2 = (SortModel) rhs;
        return compareSortModels(o1, o2);
    }

}
