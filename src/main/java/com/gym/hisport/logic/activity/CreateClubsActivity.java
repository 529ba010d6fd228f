/*
 * Collects the details of a new club, its icon and a location picked on another screen, then sends
 * a create request. SearchLocatorActivity returns the address, coordinates and city under request
 * code 10004. Camera, gallery and crop results go to PhotoResultHandler with the shared
 * ImagePicker. clickCreate reads the form and stops with a toast at the first missing name,
 * address or fee. It then maps cityName to an area id and passes everything, iconFile included, to
 * the create call.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.photo.CameraDialog;
import com.gym.hisport.frame.photo.ImagePicker;
import com.gym.hisport.frame.photo.PhotoResultHandler;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.KeyboardUtils;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.frame.util.ViewUtil;

import java.io.File;

/**
 * 创建俱乐部
 *
 */
public class CreateClubsActivity extends BaseActivity {

    @ViewInject(id = R.id.head_title)
    TextView headTitle;

    @ViewInject(id = R.id.club_icon)
    CircleImageView clubIcon;
    @ViewInject(id = R.id.clubs_name_edit)
    EditText clubNameEdit;
    @ViewInject(id = R.id.clubs_address_edit)
    TextView clubAddressView;
    @ViewInject(id = R.id.action_fee_edit)
    EditText feeEdit;
    @ViewInject(id = R.id.introduction_edit)
    EditText introductionEdit;
    @ViewInject(id = R.id.detail_address_edit)
    EditText detailAddressEdit;

    /**
     * Set only from the location result in onActivityResult. Both this and cityName stay null if
     * no location was picked.
     */
    String locationLatLng ;
    String cityName ;
    /**
     * No method in this class assigns it, and it is passed to createClub as it stands.
     */
    File iconFile;

    //>选择图片相关辅助源码
    private ImagePicker imagePicker;


    @Override
    public int getLayoutId() {
        return R.layout.activity_createclubs;
    }

    @Override
    public String getLayoutName() {
        return "activity_createclubs";
    }

    @Override
    public void initView() {
        // The fee field is set up with the unit suffix " 元/人". clickCreate runs its text through
        // digitsOnly before parsing.
        ViewUtil.attachFocusListener(feeEdit, " 元/人");
    }

    @OnClick(id = R.id.head_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(id = R.id.create_btn)
    public void clickCreate(View view) {
        String name = clubNameEdit.getText().toString();
        if(name.isEmpty()){
            StringUtil.showToast(this, "请输入俱乐部名字");
            return;
        }

        String address = clubAddressView.getText().toString();
        if(address.isEmpty()){
            StringUtil.showToast(this, "请输入俱乐部地址");
            return;
        }
        // Optional, so an empty detail address is sent without a check.
        String detailAddress = detailAddressEdit.getText().toString(); //>选填

        String feeStr = StringUtil.digitsOnly( feeEdit.getText().toString());
        // A fee that parses to 0, or that toIntOrDefault falls back to 0 for, is rejected on the
        // next line. A club therefore cannot be created with a zero fee.
        int per_fee = StringUtil.toIntOrDefault(feeStr, 0);
        if( per_fee == 0){
            StringUtil.showToast(this, "请设置活动人均费用");
            return;
        }

        String desc = introductionEdit.getText().toString();
        // The area id is looked up from the city name returned by the location screen.
        int areaId = dmDataManager.GetInstance().getAreaData().getId(cityName);
        HisportApi.createClub(name, locationLatLng, address, detailAddress, desc, areaId, per_fee,
                iconFile, new CreateClubsSaveCallback(this));
    }

    @OnClick(id = R.id.clubs_address_layout)
    public void clickLocatorAddress(View view) {
        Intent intent = new Intent(this, SearchLocatorActivity.class);
        // 10004 must match the request code checked in onActivityResult, or the picked address is
        // ignored.
        startActivityForResult(intent, 10004);
    }

    @OnClick(id = R.id.root_layout)
    public void clickRootLayout(View view) {
        KeyboardUtils.hideKeyboard(this);
    }

    @OnClick(id = R.id.club_icon)
    public void clickUploadHead(View view) {
        // imagePicker is created in initData, so this listener is only set once initData has run.
        CameraDialog.getInstance().setListener(imagePicker).show();
    }


    @Override
    public void initData() {
        headTitle.setText("创建俱乐部");
        // Shared by the photo dialog and handleImageResult, so it must be the same instance for
        // both.
        imagePicker = new ImagePicker(this);
    }

    @Override
    public String getPageName() {
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 拍照、选图、裁剪的返回
        if (requestCode == 3004 || requestCode == 3333
                || requestCode == 3222) {

            handleImageResult(requestCode, resultCode, data);
            // Returns early, so photo results never reach the location branch below.
            return;
        }

        // A cancelled pick fails the RESULT_OK check and leaves the previous address, coordinates
        // and city unchanged.
        if (requestCode == 10004 && resultCode == RESULT_OK) {
            //>取地址信息数据
            String address = data.getStringExtra("sel_address");
            locationLatLng = data.getStringExtra("lat_lng");
            cityName = data.getStringExtra("sel_city");
            clubAddressView.setText(address);
        }
    }


    //>处理图片拍照相关功能
    public void handleImageResult(int requestCode, int resultCode, Intent data) {
        // Cropping is turned on before the result is handled. CreateClubsImageListener receives
        // this activity.
        PhotoResultHandler.getInstance().setCropEnabled(true).onActivityResult(this, data, requestCode, resultCode, imagePicker,
                new CreateClubsImageListener(this));
    }


}
