/*
 * Sends a friend request, with a greeting typed by the user, to the user whose id arrives in the
 * "target_user_id" intent extra. The request callback is built around this activity.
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

/**
 * 添加好友时，和对方打个招呼
 *
 */
public class FrientVerifyActivity extends BaseActivity {

    @ViewInject(id = R.id.head_title)
    TextView headTitle;

    @ViewInject(id = R.id.edit_content)
    EditText contentEdit;

    /**
     * Stays 0 when the intent has no "target_user_id" extra, and that 0 is sent with the request
     * as is.
     */
    int targetUserId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_frientverift;
    }

    @Override
    public String getLayoutName() {
        return "activity_frientverift";
    }

    @Override
    public void initView() {

    }

    @OnClick(id = R.id.head_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(id = R.id.send_txt)
    public void clickSend(View view) {
        // The text is sent as typed, with no check for an empty greeting.
        String text = contentEdit.getText().toString();
        HisportApi.sendFriendRequest(targetUserId, text, new FrientVerifyCallback(this));
    }


    @Override
    public void initData() {
        headTitle.setText("朋友验证");
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        targetUserId = getIntent().getIntExtra("target_user_id", 0);
    }


}
