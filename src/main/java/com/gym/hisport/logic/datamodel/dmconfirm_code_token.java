/*
 * Holds a phone number, a token and an account-exists flag. The flag defaults to false and is read
 * through isAcc_is_exist, the boolean-style name.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmconfirm_code_token extends dmObject {

    protected boolean acc_is_exist;
    protected String phone_number;
    protected String token;


    public String getPhone_number() {
        return phone_number;
    }

    public String getToken() {
        return token;
    }

    public boolean isAcc_is_exist() {
        return acc_is_exist;
    }

    public void setAcc_is_exist(boolean acc_is_exist) {
        this.acc_is_exist = acc_is_exist;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
