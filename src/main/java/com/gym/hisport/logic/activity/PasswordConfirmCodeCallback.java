/*
 * Receives the reply to a confirmation code request for PassworkOperateActivity. Only when
 * AppConfig.isDebug is set does it copy the first code from the reply into codeEdit.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.base.AppConfig;
import com.gym.hisport.logic.datamodel.dmconfirm_code;

import java.util.ArrayList;

class PasswordConfirmCodeCallback extends ApiCallback {

    final PassworkOperateActivity activity;

    PasswordConfirmCodeCallback(PassworkOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if(AppConfig.isDebug) {
            ArrayList<dmconfirm_code> codeList = (ArrayList<dmconfirm_code>) result;
            // A null or empty reply leaves the field as it was typed.
            if (codeList != null && codeList.size() > 0) {
                String code = codeList.get(0).getCode();
                activity.codeEdit.setText(code);
            }
        }
    }
}
