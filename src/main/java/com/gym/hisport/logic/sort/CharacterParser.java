/*
 * Lazily builds one CharacterParser on the first getInstance call and returns that same object to
 * every later caller.
 */
package com.gym.hisport.logic.sort;

/**
 * Shared PinyinConverter instance.
 */
public class CharacterParser extends PinyinConverter {

    private static CharacterParser instance = null;

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }
}
