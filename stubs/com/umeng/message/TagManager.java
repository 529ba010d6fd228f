// Stand-in for the UMeng push tag manager: reset() drops the tags, add(String...) adds tags and
// returns the tags now held.
package com.umeng.message;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {

    private final Set<String> tags = new LinkedHashSet<String>();

    public synchronized void reset() {
        tags.clear();
    }

    /**
     * Tags are kept in memory only; the UMeng tag manager sends them to its push service.
     */
    public synchronized String add(String... added) {
        for (String tag : added) {
            tags.add(tag);
        }
        return tags.toString();
    }
}
