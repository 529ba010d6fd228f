/*
 * Registration form that collects password, real name, gender and an optional avatar, then submits
 * them with the phone number and token from an earlier confirm-code step. initView wires
 * listeners: typing in either text field re-evaluates whether the register button is enabled, and
 * dragging the form or switching gender hides the keyboard. Tapping the head icon opens a camera
 * dialog that reports to the ImagePicker. The camera, file and crop results come back through
 * onActivityResult to PhotoResultHandler, whose AvatarPickCallback sets headFile. The picker is
 * created in initData, so the avatar click and photo results depend on initData having run.
 */
package com.gym.hisport.logic.activity.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.photo.CameraDialog;
import com.gym.hisport.frame.photo.ImagePicker;
import com.gym.hisport.frame.photo.PhotoResultHandler;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.frame.util.KeyboardUtils;
import com.gym.hisport.logic.datamodel.dmconfirm_code_token;

import java.io.File;

/**
 * 用户注册
 */
public class RegisterFragment extends BaseFragment {

    @ViewInject(value = R.id.userinfo_icon)
    CircleImageView headIcon;
    @ViewInject(value = R.id.register_btn)
    Button registerButton;
    @ViewInject(value = R.id.edit_password)
    EditText passwordEdit;
    @ViewInject(value = R.id.edit_name)
    EditText nameEdit;
    @ViewInject(value = R.id.male_radio)
    RadioButton maleRadio;
    @ViewInject(value = R.id.scrollView1)
    ScrollView formScrollView;
    @ViewInject(value = R.id.sel_sex_radioGroup)
    MyRadioGroup sexRadioGroup;

    /**
     * Avatar file chosen through the picker. It is null until a photo arrives and is sent as is
     * with the registration.
     */
    File headFile;
    /**
     * Holds the phone number and token from the confirm-code step. Only the one-argument
     * constructor sets it, and clickRegister reads both values from it.
     */
    dmconfirm_code_token confirmCodeToken;
    /**
     * Created in initData. It serves as the camera dialog's listener and is passed to
     * PhotoResultHandler for every result.
     */
    private ImagePicker imagePicker;

    public RegisterFragment()
    {
    }

    public RegisterFragment( dmconfirm_code_token confirm_code_token )
    {
        confirmCodeToken = confirm_code_token;
    }


    @Override
    public void onEvent( int event_id, Object param ) {

    }

    @Override
    public String getLayoutName() {
        return "fragment_register2";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register2;
    }

    @Override
    public void initView() {
        formScrollView.setOnTouchListener( new RegisterTouchListener(this));

        sexRadioGroup.setOnCheckedChangeListener(new RegisterRadioListener (this));
        passwordEdit.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            // Runs after every edit, so the button follows whether the fields are empty as the
            // user types or deletes.
            @Override
            public void afterTextChanged( Editable s ) {
                updateRegisterButton();
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s ) {
                updateRegisterButton();
            }
        });
    }

    @Override
    public void initData() {
        imagePicker = new ImagePicker(activity);

        // Sets the button for whatever the fields hold when data first loads, so it starts
        // disabled if either field is empty.
        updateRegisterButton();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // super runs first so the base fragment sees every result. Only the three avatar request
        // codes are handled here.
        super.onActivityResult(requestCode, resultCode, intent);

        // request codes of the camera, file and crop results
        if (requestCode == 3004
                || requestCode == 3333
                || requestCode == 3222) {
            pickAvatar(requestCode, resultCode, intent);
        }
    }

    public void pickAvatar( int requestCode, int resultCode, Intent data ) {
        // Cropping is enabled on the shared handler before each result is processed. A new
        // AvatarPickCallback is created per call, and it writes into this fragment.
        PhotoResultHandler.getInstance()
                .setCropEnabled( true )
                .onActivityResult(activity,
                        data,
                        requestCode,
                        resultCode,
                        imagePicker,
                        new AvatarPickCallback (this));
    }

    @OnClick(value = R.id.userinfo_icon)
    public void clickUploadHead( View view ) {
        // The dialog uses imagePicker as its listener, so imagePicker must already exist from
        // initData.
        CameraDialog.getInstance()
                .setListener(imagePicker)
                .show();
    }

    @OnClick(value = R.id.register_btn)
    public void clickRegister( View view ) {

        // Hides the keyboard before the request is sent.
        KeyboardUtils.hideKeyboard( activity );

        String password = passwordEdit.getText().toString();
        String realname = nameEdit.getText().toString();
        String phone_number = confirmCodeToken.getPhone_number();
        String token = confirmCodeToken.getToken();
        // Any state other than the male button being checked, including no button checked, sends
        // "female".
        String gender = maleRadio.isChecked() ? "man" : "female";
        // The platform string "android" and headFile, which may be null, go with the form fields.
        // A success is handled by RegisterCallback.
        HisportApi.registerAccount( password, realname, phone_number, token, gender, "android", headFile, new RegisterCallback(this));
    }

    void updateRegisterButton() {

        String password = passwordEdit.getText().toString();
        String realname = nameEdit.getText().toString();

        // isEmpty only checks the length, so whitespace counts as filled: a password of "  " with
        // any name enables the button.
        if( password.isEmpty() || realname.isEmpty() )
        {
            registerButton.setEnabled( false );
        }
        else
        {
            registerButton.setEnabled( true );
        }
    }

}
