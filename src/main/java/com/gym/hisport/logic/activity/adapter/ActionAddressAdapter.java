/*
 * Lists party addresses, each row showing the address followed by its detail text. With selectType
 * 1, each row also shows a checkbox, which is pre-checked and highlighted when the address id
 * equals the current user's default party address id; with any other value the checkbox is hidden.
 * Clicks go to two listener objects built per row with this adapter and the row's address: one on
 * the checkbox and one on the whole row. selectedBox holds the checkbox of the last bound row that
 * matched the default.
 */
package com.gym.hisport.logic.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmpartys_address;
import com.gym.hisport.logic.datamodel.dmuser;

import java.util.List;

/**
 * 用户默认活动地址
 */
public class ActionAddressAdapter extends MyBaseAdapter<dmpartys_address> {

    // 用户点选默认活动地址
    CheckBox selectedBox = null;
    int selectType = 0;// 0：单纯显示活动地址 1:显示活动地址并伴有选择按钮

    public ActionAddressAdapter(Context ctx, List<dmpartys_address> address, int selectType) {
        super(ctx);

        this.selectType = selectType;

        addData(address);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_actionaddress;
    }

    @SuppressLint("NewApi")
    @Override
    public void bindView(int position, View view, ViewGroup parent) {

        RelativeLayout rootLayout = (RelativeLayout) findViewById(view, R.id.root_layout);

        TextView item_name = (TextView) findViewById(view, R.id.item_name);

        View topline = findViewById(view, R.id.topline);
        if (position == 0) {
            topline.setVisibility(View.VISIBLE);
        } else {
            topline.setVisibility(View.GONE);
        }

        // 获取checkbox对象
        CheckBox select_checkBox = (CheckBox) findViewById(view, R.id.sel_checkBox);
        // Unchecking first clears any state left from an earlier binding, so only the row of the
        // default address ends up checked.
        select_checkBox.setChecked(false);

        dmpartys_address address = getItem(position);
        item_name.setText(address.getAddress() + address.getDetail());

        if (this.selectType == 1) {// 有选择按钮
            select_checkBox.setVisibility(View.VISIBLE);

            // 默认显示用户的默认参与活动地址
            dmuser user_info = dmDataManager.GetInstance().getUserInfo();
            if (user_info != null) {
                if (user_info.getDefault_party_address_id() == address.getId()) {
                    select_checkBox.setChecked(true);
                    // Only set here; rows that don't match the default leave it as it was.
                    selectedBox = select_checkBox;
                }
            }

            // The background follows the checked state: the tinted selector marks the default
            // address and the plain one marks all others.
            if (select_checkBox.isChecked()) {
                rootLayout.setBackground(getDrawableById(R.drawable.selector_bg_fffdf6_e0ddd5));
            } else {
                rootLayout.setBackground(getDrawableById(R.drawable.selector_bg_ffffff_e0e0e0));
            }

            select_checkBox.setOnClickListener(new ActionAddressClickListener(this, address));

        } else {// 无选择按钮
            select_checkBox.setVisibility(View.GONE);
        }

        // The row click listener is attached in both modes, so rows respond even when the checkbox
        // is hidden.
        rootLayout.setOnClickListener(new ActionAddressConfirmListener(this, address));

    }

    @Override
    public String getLayoutName() {
        return "cell_actionaddress";
    }
}
