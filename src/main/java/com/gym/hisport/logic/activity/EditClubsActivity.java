/*
 * Edits a club's introduction and icon. onBeforeInit reads the club id, and initData fills the
 * introduction from the club cached in dmDataManager. The icon is picked through CameraDialog and
 * ImagePicker, and the photo request codes come back to PhotoResultHandler. The "完成" button in the
 * header sends the introduction text and iconFile to the update call with a callback built around
 * this activity.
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
import com.gym.hisport.logic.datamodel.dmclub;

import java.io.File;

/**
 * 编辑俱乐部
 *
 */

public class EditClubsActivity extends BaseActivity {

    /**
     * Public and static, but nothing in this class reads it.
     */
    public static int requestCodeEdit = 10013 ;

    @ViewInject(id = R.id.head_title)
    TextView headTitle;

    @ViewInject(id = R.id.head_right)
    TextView headRight;


    @ViewInject(id = R.id.club_icon)
    CircleImageView clubIcon;

    @ViewInject(id = R.id.introduction_edit)
    EditText introductionEdit;

    /**
     * No method in this class assigns it, and clickFinished sends it as it stands.
     */
    File iconFile;

    //>选择图片相关辅助源码
    private ImagePicker imagePicker;
    /**
     * Used only to find the cached club. The update request itself carries no club id.
     */
    int clubsId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_editclubs;
    }

    @Override
    public String getLayoutName() {
        return "activity_editclubs";
    }

    @Override
    public void initView() {
    }

    @OnClick(id = R.id.head_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(id = R.id.head_right)
    public void clickFinished(View view) {
        // The introduction is sent as typed, including an empty string.
        HisportApi.updateClubIntroduction(introductionEdit.getText().toString(), iconFile, new EditClubsSaveCallback(this));
    }

    @OnClick(id = R.id.root_layout)
    public void clickRootLayout(View view) {
        KeyboardUtils.hideKeyboard(this);
    }

    @OnClick(id = R.id.club_icon)
    public void clickUploadHead(View view) {
        CameraDialog.getInstance().setListener(imagePicker).show();
    }


    @Override
    public void initData() {
        headTitle.setText("编辑俱乐部");
        headRight.setText("完成");

        // Created before any click can reach clickUploadHead, which hands it to CameraDialog.
        imagePicker = new ImagePicker(this);
        dmclub club = dmDataManager.GetInstance().getClubsById(clubsId);
        // If the club is not in the cache, the field keeps its layout content, and that content is
        // what a save would send.
        if(club != null) {
            introductionEdit.setText(club.getIntroduction());
        }
    }

    @Override
    public String getPageName() {
        return null;
    }


    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        clubsId = getIntent().getIntExtra("clubs_id", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 拍照、选图、裁剪的返回
        if (requestCode == 3004 || requestCode == 3333
                || requestCode == 3222) {

            // Request codes other than these three are ignored here.
            handleImageResult(requestCode, resultCode, data);
        }
    }


    //>处理图片拍照相关功能
    public void handleImageResult(int requestCode, int resultCode, Intent data) {
        // Cropping is enabled, and EditClubsImageListener receives this activity.
        PhotoResultHandler.getInstance().setCropEnabled(true).onActivityResult(this, data, requestCode, resultCode, imagePicker,
                new EditClubsImageListener(this));
    }

}
