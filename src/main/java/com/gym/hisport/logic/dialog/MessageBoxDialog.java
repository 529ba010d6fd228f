/*
 * Reusable message box with a text and up to three buttons, chosen by a mode number. showMessage
 * stores the mode, text and listener, relabels the buttons and shows the dialog. Each button
 * dismisses it and then reports a code: yes 0, no 1, ok 3. One instance is shared and rebuilt for
 * the current activity once its context is invalid.
 */
package com.gym.hisport.logic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseDialog;
import com.gym.hisport.frame.base.ResourceUtil;
import com.gym.hisport.logic.common.MyApplication;

public class MessageBoxDialog extends BaseDialog {
    @ViewInject(name = "msg_content")
    TextView messageView;
    @ViewInject(name="no")
    TextView noButton;
    @ViewInject(name="yes")
    TextView yesButton;
    @ViewInject(name="ok")
    TextView okButton;
    int mode = 0;    // 1 显示 "是" "否"
                     // 2 显示 "确定" "取消"
                     // 3 显示 三个按钮

    private static MessageBoxDialog instance;
    public static MessageBoxDialog getInstance() {
        if (instance == null || instance.isContextInvalid()) {
            // The second check inside the lock stops two threads that both saw a stale instance
            // from each building a dialog.
            synchronized (MessageBoxDialog.class) {
                if (instance == null || instance.isContextInvalid()) {
                    instance = new MessageBoxDialog(MyApplication.currentActivity, ResourceUtil.getStyleIdFromApp("dialog_untran"));
                }
            }
        }
        return instance;
    }

    protected MessageBoxDialog(Context context, int styleId) {
        super(context, styleId);
    }

    private void updateButtons() {
        // All three are hidden first because the instance is reused, and buttons from an earlier
        // mode would otherwise stay visible.
        yesButton.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        noButton.setVisibility(View.GONE);

        if (mode == 1) {
            yesButton.setVisibility(View.VISIBLE);
            yesButton.setText("是");
            noButton.setVisibility(View.VISIBLE);
            noButton.setText("否");
        }
        else if (mode == 2) {
            yesButton.setVisibility(View.VISIBLE);
            yesButton.setText("确定");
            noButton.setVisibility(View.VISIBLE);
            noButton.setText("取消");
        }
        else if (mode == 3) {
            yesButton.setVisibility(View.VISIBLE);
            yesButton.setText("创建俱乐部");
            okButton.setVisibility(View.VISIBLE);
            okButton.setText("附近的俱乐部");
            noButton.setVisibility(View.VISIBLE);
            noButton.setText("取消");
        }
        else {
            okButton.setVisibility(View.VISIBLE);
            okButton.setText("确定");
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_conmmon_msgbox;
    }

    @Override
    public String getLayoutName() {
        return "dialog_conmmon_msgbox";
    }

    public void showMessage(int mode, String msg, ChangeListener listener) {
        this.mode = mode;
        // updateButtons must run after mode is stored because it reads that field.
        messageView.setText(msg);
        setListener(listener);
        updateButtons();
        show();
    }

    @OnClick(name="yes")
    public void clickYes(View v) {
        dismiss();
        if (listener != null)
            listener.onChanged(0);
    }

    @OnClick(name="no")
    public void clickNo(View v) {
        dismiss();
        if (listener != null)
            listener.onChanged(1);
    }

    @OnClick(name="ok")
    public void clickOk(View v) {
        dismiss();
        if (listener != null)
            listener.onChanged(3);
    }
}
