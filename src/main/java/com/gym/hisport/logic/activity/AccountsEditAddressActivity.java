/*
 * Lets the user edit the email address used for statements. initData fills the field with the
 * admin email from the user info cached in dmDataManager. The header's right button sends the
 * edited text to HisportApi.updateEmail, and AccountsEditAddressSaveCallback handles the reply.
 * Tapping the root layout hides the keyboard.
 */
package com.gym.hisport.logic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.KeyboardUtils;

public class AccountsEditAddressActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_accountaddress;
    }

    @Override
    public String getLayoutName() {
        return "activity_account_accountaddress";
    }

    @ViewInject(id = R.id.head_title)
    TextView headTitle;
    @ViewInject(id = R.id.head_right)
    TextView headRight;
    @ViewInject(id = R.id.edit_email)
    EditText emailEdit;

    @Override
    public void initView() {

    }

    @OnClick(id = R.id.head_left)
    public void clickBack(View v){
        finish();
    }

    @OnClick(id = R.id.head_right)
    public void clickFinished(View v){
        //保存用户设置
        String email = emailEdit.getText().toString();
        // The text is sent exactly as typed, with no local check, so an empty field sends an empty
        // string.
        HisportApi.updateEmail(email, new AccountsEditAddressSaveCallback(this));
    }

    @OnClick(id = R.id.root_layout)
    public void clickRootLayout(View v){
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void initData() {
        headTitle.setText("对账单地址");
        headRight.setText("完成");
        // The starting value comes from the cached user info, not from a server request.
        emailEdit.setText(dmDataManager.GetInstance().getUserInfo().getAdmin_email());
    }

    @Override
    public String getPageName() {
        return null;
    }


}
