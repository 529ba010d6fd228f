// Stand-in for the UMeng push tag manager (obfuscated): a() resets the tags, a(String...) adds
// tags and returns the tags now held.
package com.umeng.message;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {

    private final Set<String> tags = new LinkedHashSet<String>();

    public synchronized void a() {
        tags.clear();
    }

    public synchronized String a(String... added) {
        for (String tag : added) {
            tags.add(tag);
        }
        return tags.toString();
    }
}
