/*
 * Edits a party's name and description, and shows its head count, fee, address and timer as
 * read-only. fillPartyData loads the party from dmDataManager by the id from the intent and fills
 * the views. It runs in initData and again when a message with what 4 arrives. hasUnsavedChanges
 * compares the name and description fields with the loaded party. Back asks for confirmation when
 * they differ. "完成" saves only when they differ and otherwise just closes the screen.
 */
package com.gym.hisport.logic.activity;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.dialog.ConfirmDialog;
import com.gym.hisport.frame.rewriteview.SlideSwitch;
import com.gym.hisport.logic.datamodel.dmpartys;

/**
 * 编辑活动
 *
 */
public class EditPartyActivity extends BaseActivity {

    @ViewInject(id = R.id.head_title)
    TextView headTitle;
    @ViewInject(id = R.id.head_right)
    TextView headRight;
    @ViewInject(id = R.id.action_name_edit)
    EditText nameEdit;
    @ViewInject(id = R.id.action_detail_edit)
    EditText detailEdit;
    @ViewInject(id = R.id.action_fee_edit)
    EditText feeEdit;
    @ViewInject(id = R.id.action_men_edit)
    EditText personCountEdit;
    @ViewInject(id = R.id.action_city_txt)
    TextView cityView;
    @ViewInject(id = R.id.slideSwitch)
    SlideSwitch timerSwitch;
    @ViewInject(id = R.id.close_partys)
    Button closeButton;
    @ViewInject(id = R.id.scrollView1)
    ScrollView scrollView;

    /**
     * Stays 0 when the intent has no "partys_id" extra.
     */
    int partyId = 0;
    /**
     * The baseline for change detection. It is replaced each time fillPartyData runs.
     */
    dmpartys party;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_partys;
    }

    @Override
    public String getLayoutName() {
        return "activity_edit_partys";
    }

    @Override
    public void initView() {
        // EditPartyTouchListener receives this activity and handles touches on the scroll view.
        scrollView.setOnTouchListener(new EditPartyTouchListener(this));
    }

    @OnClick(id = R.id.head_back)
    public void clickBack(View view) {
        //>判断是否内容发生了变化
        if (hasUnsavedChanges()) {
            // The buttons read "放弃" and "继续". What confirming does is decided by
            // EditPartyDialogListener.
            ConfirmDialog dialog = new ConfirmDialog(this, "提示", "放弃", "继续", "内容发生改变是否放弃编辑？");
            dialog.setOnConfirmListener(new EditPartyDialogListener(this));
        } else
            finish();
    }

    @SuppressLint("NewApi")
    @OnClick(id = R.id.close_partys)
    public void clickClosePartys(View view) {
        // Toggles the selected state. Selected shows "打开活动" and unselected shows "关闭活动", each with
        // its own background drawable. initData hides this button.
        closeButton.setSelected(!closeButton.isSelected());
        if (closeButton.isSelected()) {
            closeButton.setText("打开活动");
            closeButton.setBackground(getDrawableById(R.drawable.selector_btn_aaaaaa));
        } else {
            closeButton.setText("关闭活动");
            closeButton.setBackground(getDrawableById(R.drawable.selector_btn_fc742a));
        }
    }

    //>修改填报信息
    @OnClick(id = R.id.head_right)
    public void clickFinished(View view) { //>点击 “完成”
        // Saves only when the name or description differs from the loaded party.
        if (hasUnsavedChanges()) {
            saveParty();
        } else {
            finish();
        }
    }

    @Override
    public void initData() {
        headTitle.setText("编辑活动");
        headRight.setText("完成");
        closeButton.setVisibility(View.GONE);
        fillPartyData();
    }

    @Override
    public String getPageName() {
        return null;
    }


    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        partyId = getIntent().getIntExtra("partys_id", 0);
    }

    @Override
    public void onMessageReceiver(Message msg) {
        // Refilling replaces whatever the user has typed with the cached party's values.
        if (msg.what == 4) { //用于获取并刷新界面数据
            fillPartyData();
        }
    }

    void fillPartyData() {
        party = dmDataManager.GetInstance().getPartysById(partyId);
        // If the party is missing, the views keep their layout content and party stays null, so
        // hasUnsavedChanges returns false.
        if (party == null) return;

        nameEdit.setText(party.getName());
        // Head count, fee and timer are shown with their units and disabled, so only the name and
        // description can change.
        personCountEdit.setText(party.getPerson_count() + "人");
        personCountEdit.setEnabled(false);
        feeEdit.setText(party.getPrice() + "元/人");
        feeEdit.setEnabled(false);
        cityView.setText(party.getParty_address());
        detailEdit.setText(party.getDesc());
        timerSwitch.setStatus(party.isIs_timer());
        timerSwitch.setEnabled(false);
    }

    //>判断是否修改了名字和介绍
    boolean hasUnsavedChanges() {
        // With no loaded party, nothing counts as changed.
        if (party == null) return false;

        String name = nameEdit.getText().toString();
        // For example, a loaded name "A" and a typed "B" return true without checking the
        // description.
        if (!party.getName().equals(name))
            return true;

        String detail = detailEdit.getText().toString();
        if (!party.getDesc().equals(detail))
            return true;

        return false;
    }

    public void saveParty() {
        String name = nameEdit.getText().toString();
        String detail = detailEdit.getText().toString();
        // The timer flag is sent as "1" when the switch is checked and as an empty string
        // otherwise.
        String timer = timerSwitch.isChecked() ? "1" : "";
        HisportApi.updatePartyInfo(partyId, name, detail, timer, new EditPartySaveCallback(this));
    }

}
