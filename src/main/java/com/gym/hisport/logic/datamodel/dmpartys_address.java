/*
 * Read-only address pair with getters only; joining address and detail for display is left to
 * callers.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

/**
 * A party address; it is shown as address followed by detail.
 */
public class dmpartys_address extends dmObject {
    protected String address;
    protected String detail;

    public String getAddress() {
        return address;
    }

    public String getDetail() {
        return detail;
    }
}
