/*
 * Records a singles match against the opponent whose id arrives in the "opponent_user_id" extra.
 * The page shows both avatars, and the user picks each side's score, a start time, a duration in
 * minutes and a match address. Those values go to HisportApi.createSingleScore. The start time is
 * prefilled with the current hour and minute, and the address starts from the user's default party
 * address, for which the address list is reloaded. Pickers and requests report back through
 * listener and callback objects that receive this activity. The 10003 activity result and message
 * code 3 both redraw the chosen address.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.frame.util.ViewUtil;
import com.gym.hisport.logic.datamodel.dmpartys_address;
import com.gym.hisport.logic.datamodel.dmuser;
import com.gym.hisport.logic.dialog.NumberPickerDialog;
import com.gym.hisport.logic.dialog.TimePickerDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;

public class AddSingleMatchLogActivity extends BaseActivity {
    /**
     * 0 when the intent lacks opponent_user_id; clickSend compares it with the logged-in user's id
     * before sending.
     */
    int opponentUserId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_addfightscore_single;
    }

    @Override
    public String getLayoutName() {
        return "activity_addfightscore_single";
    }

    @ViewInject(id = R.id.head_title)
    TextView headTitle;
    @ViewInject(id = R.id.head_right)
    TextView headRight;

    @ViewInject(id = R.id.my_icon_img)
    CircleImageView myIcon;
    @ViewInject(id = R.id.his_icon_img)
    CircleImageView hisIcon;
    @ViewInject(id = R.id.action_city_txt)
    TextView cityText;
    @ViewInject(id = R.id.start_time_txt)
    TextView startTimeText;
    @ViewInject(id = R.id.duration_time_edit)
    EditText durationEdit;

    //　我方的分
    @ViewInject(id = R.id.my_score_txt)
    TextView myScoreText;
    //　对方方的分
    @ViewInject(id = R.id.his_score_txt)
    TextView hisScoreText;

    /**
     * 0 means no address is chosen; initData and showPartyAddress skip the lookup for 0.
     */
    int partyAddressId = 0;

    @Override
    public void initView() {
        // clickSend keeps only the digits of this field before parsing, so extra text such as this
        // suffix does not spoil the minute count.
        ViewUtil.attachFocusListener(durationEdit, " 分钟");
    }

    @OnClick(id = R.id.head_left)
    public void clickBack(View v){
        finish();
    }

    @OnClick(id = R.id.my_score_txt)
    public void clickPickerMyScore(View v){
        // Both score pickers are set up the same way, offering 0 to 31 and starting at 13; they
        // differ only in the listener class they attach.
        NumberPickerDialog dialog = NumberPickerDialog.getInstance();
        dialog.setRange(0,31,null);
        dialog.setValue(13);
        dialog.setListener(new AddSingleMatchLogListener(this, dialog));
        dialog.show();
    }

    @OnClick(id = R.id.his_score_txt)
    public void clickPickerHisScore(View v){
        NumberPickerDialog dialog = NumberPickerDialog.getInstance();
        dialog.setRange(0,31,null);
        dialog.setValue(13);
        dialog.setListener(new SingleScoreUpdateListener(this, dialog));
        dialog.show();
    }

    @OnClick(id = R.id.start_time_layout)
    public void clickSetStartTime(View v){

        TimePickerDialog dialog = TimePickerDialog.getInstance();
        dialog.setListener(new SingleMatchStartTimeListener(this, dialog));
        dialog.show();
    }

    @OnClick(id = R.id.action_site_layout)
    public void clickSelectActionAddress(View v){
        //选择比赛地址
        Intent intent = new Intent(this, SelectPartysAddressActivity.class);
        // The extra from=1 is passed to SelectPartysAddressActivity; its result comes back under
        // request code 10003 with an address_id extra.
        intent.putExtra("from",1);
        startActivityForResult(intent, 10003);
    }

    @OnClick(id = R.id.head_right)
    public void clickSend(View v){
        // The start time is sent as the displayed text, for example "9:5" when it was prefilled at
        // 9:05.
        String startTime = startTimeText.getText().toString();
        //我方的得分
        int winCount = StringUtil.toIntOrDefault(myScoreText.getText().toString(),0);
        //对方的得分
        int lostCount = StringUtil.toIntOrDefault(hisScoreText.getText().toString(),0);
        // Non-digits are dropped first, so "45 分钟" becomes "45" and then 45; toIntOrDefault gets 0
        // as its fallback, as it does for both scores.
        String minutesStr = StringUtil.digitsOnly(durationEdit.getText().toString());
        int minutes = StringUtil.toIntOrDefault(minutesStr,0);

        // Sending is blocked with a toast when the opponent id equals the logged-in user's id;
        // otherwise all values go out in one createSingleScore request.
        if (opponentUserId == dmDataManager.GetInstance().getUserInfo().getId()){
            StringUtil.showToast(this,"怎么可以和自己记分？bug");
        }else{
            HisportApi.createSingleScore(opponentUserId, winCount, lostCount, partyAddressId, startTime, minutes, new SingleMatchSaveCallback(this));
        }
    }

    @Override
    public void initData() {
        //数据设置
        headTitle.setText("添加单打记分");
        headRight.setText("发送");

        // A non-zero default only starts the address reload here; the address text is filled in
        // later by showPartyAddress.
        partyAddressId = dmDataManager.GetInstance().getUserInfo().getDefault_party_address_id();
        if (partyAddressId != 0){
            loadPartyAddresses();
        }

        //设置头像
        dmuser user = dmDataManager.GetInstance().getUserInfo();
        if (user != null){
            ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(user.getIcon_url()),myIcon, ImageOptions.getDisplayOptions());
        }

        // The opponent's avatar is drawn only if that user is found among the cached friends.
        dmuser his_user = dmDataManager.GetInstance().getFriendById(opponentUserId);
        if  (his_user != null){
            ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(his_user.getIcon_url()),hisIcon, ImageOptions.getDisplayOptions());
        }

        // Hour and minute are joined without zero padding, so 9:05 shows as "9:5".
        Calendar cal = Calendar.getInstance();
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);
        startTimeText.setText(h+":"+m);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        opponentUserId = getIntent().getIntExtra("opponent_user_id",0);
    }

    /**
     * Looks the id up in the cached address list held by dmDataManager; when the lookup returns
     * null, the text stays as it was.
     */
    void showPartyAddress(){
        if (partyAddressId != 0){
            dmpartys_address addr = dmDataManager.GetInstance().getPartysAddressById(partyAddressId);
            if (addr != null){
                // Address and detail are joined with no separator.
                cityText.setText(addr.getAddress() + addr.getDetail());
            }
        }
    }

    /**
     * Clearing first drops any stale list, so showPartyAddress finds nothing until the list is
     * filled again.
     */
    void loadPartyAddresses(){
        //先清理老数据.
        dmDataManager.GetInstance().clearPartysAddressList();

        HisportApi.getMyMatchAddresses(new SingleMatchPartysCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode){
            case 10003:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing address_id becomes 0, and then showPartyAddress does nothing.
                    partyAddressId = data.getIntExtra("address_id",0);
                    showPartyAddress();
                }
                break;
        }
    }

    @Override
    public void onMessageReceiver(Message msg){
        super.onMessageReceiver(msg);
        switch(msg.what){
            // Message code 3 redraws the address from the cached list.
            case 3:
                showPartyAddress();
                break;
        }
    }

}
