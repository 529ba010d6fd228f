/*
 * Holds a phone number and a confirmation code, both kept as strings with no format check.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmconfirm_code extends dmObject {
    protected String code;
    protected String phone_number;

    public String getCode() {
        return code;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
