/*
 * Creates a new address in two steps. First the user picks a location in SearchLocatorActivity,
 * whose result fills address, latLng and city. Then the user types a detail line and saves, and
 * clickSave sends latLng, address and that text to HisportApi.createAddress.
 * AddAddressSaveCallback takes the reply. Saving is refused with a toast until a location has been
 * picked.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.util.KeyboardUtils;
import com.gym.hisport.frame.util.StringUtil;

public class AddAddressActivity extends BaseActivity {
    /**
     * These three fields are set only from the locator result in onActivityResult; clickSave sends
     * address and latLng but not city.
     */
    String address;
    String latLng;
    String city;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addaddress;
    }

    @Override
    public String getLayoutName() {
        return "activity_addaddress";
    }

    @ViewInject(id = R.id.head_title)
    TextView headTitle;
    @ViewInject(id = R.id.action_city_txt)
    TextView cityText;
    @ViewInject(id = R.id.detail_address_edit)
    EditText detailAddressEdit;
    @ViewInject(id = R.id.scrollView1)
    ScrollView scrollView;

    @Override
    public void initView() {
        scrollView.setOnTouchListener(new AddAddressTouchListener(this));
    }

    @OnClick(id = R.id.head_left)
    public void clickBack(View v){
        finish();
    }

    @OnClick(id = R.id.action_city_layout)
    public void clickLocatorCity(View v){
        Intent intent = new Intent(this,SearchLocatorActivity.class);
        // Request code 10004 must match the case in onActivityResult, or the picked location is
        // never stored.
        startActivityForResult(intent,10004);
    }

    @OnClick(id = R.id.save_btn)
    public void clickSave(View v){
        // Both address and latLng must be non-null and non-empty, so the user has to come back
        // from the locator with a result before saving.
        if ((address == null)||(address.isEmpty())||(latLng == null)||(latLng.isEmpty())){
            StringUtil.showToast(this, "请定位所在城市!");
            return;
        }

        // The detail line is not checked and may be empty.
        String detailAddress =  detailAddressEdit.getText().toString();

        HisportApi.createAddress(latLng,address,detailAddress,new AddAddressSaveCallback(this));
    }

    @OnClick(id = R.id.root_layout)
    public void clickRootLayout(View v){
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void initData() {
        //数据设置
        headTitle.setText("新增地址");
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 10004:
                // A cancelled pick leaves the earlier address, latLng and city unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    // The extras are read by the keys sel_address, lat_lng and sel_city, so these
                    // must match the keys the locator puts in its result.
                    address = data.getStringExtra("sel_address");
                    latLng = data.getStringExtra("lat_lng");
                    city = data.getStringExtra("sel_city");
                    cityText.setText(address);
                }
                break;
            default:
                break;
        }
    }
}
