/*
 * Builds a doubles score record between the user's own team and an opponent team, then submits it
 * to the server. The opponent id comes from the launching intent in onBeforeInit and is drawn in
 * initData. The user's team and the venue are chosen in child activities and come back through
 * onActivityResult as myTeamId and addressId. Both scores are chosen with number-picker dialogs,
 * and the start time is prefilled with the current time. clickSend reads everything back from the
 * on-screen texts, gates on checkTeams, and calls HisportApi.createTeamScore with a callback that
 * holds this activity.
 */
package com.gym.hisport.logic.activity;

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
import com.gym.hisport.logic.datamodel.dmdouble_team;
import com.gym.hisport.logic.datamodel.dmpartys_address;
import com.gym.hisport.logic.dialog.NumberPickerDialog;
import com.gym.hisport.logic.dialog.TimePickerDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AddTeamMatchLogActivity extends BaseActivity {

    /**
     * 标题栏
     */
    @ViewInject(id = R.id.head_title)
    TextView titleTxt;
    /**
     * 发送信息
     */
    @ViewInject(id = R.id.head_right)
    TextView sendTxt;
    /**
     * 自己比赛队伍名称
     */
    @ViewInject(id = R.id.team1_name_txt)
    TextView team1NameTxt;
    /**
     * 自己比赛队伍选手1头像
     */
    @ViewInject(id = R.id.team1_member1_icon)
    CircleImageView team1Member1Icon;
    /**
     * 自己比赛队伍选手2头像
     */
    @ViewInject(id = R.id.team1_member2_icon)
    CircleImageView team1Member2Icon;
    /**
     * 对手队伍名称
     */
    @ViewInject(id = R.id.team2_name_txt)
    TextView team2NameTxt;
    /**
     * 对手比赛队伍选手1头像
     */
    @ViewInject(id = R.id.team2_member1_icon)
    CircleImageView team2Member1Icon;
    /**
     * 对手比赛队伍选手2头像
     */
    @ViewInject(id = R.id.team2_member2_icon)
    CircleImageView team2Member2Icon;
    /**
     * 选择活动地址
     */
    @ViewInject(id = R.id.action_city_txt)
    TextView actionCityTxt;
    /**
     * 选择我的队伍
     */
    @ViewInject(id = R.id.sel_myteam_name_txt)
    TextView myTeamNameTxt;
    /**
     * 开局时间
     */
    @ViewInject(id = R.id.start_time_txt)
    TextView startTimeTxt;
    /**
     * 比赛时间(分钟)
     */
    @ViewInject(id = R.id.duration_time_edit)
    EditText durationEdit;
    /**
     * 自己比分
     */
    @ViewInject(id = R.id.my_score_txt)
    TextView myScoreTxt;
    /**
     * 对手比分
     */
    @ViewInject(id = R.id.his_score_txt)
    TextView hisScoreTxt;

    /**
     * Read from the "opponent_team_id" extra in onBeforeInit, defaulting to 0, and used as the key
     * for dmDataManager.getMyDoubleOpponentById.
     */
    int opponentTeamId;

    /**
     * 0 means no own team has been chosen yet, and clickSend refuses to send while it is 0; it is
     * set only from the "select_team_id" result of SelectMyTeamActivity.
     */
    int myTeamId = 0;

    /**
     * 0 means no venue. It starts as the user's default party address from initData and is
     * replaced by the "address_id" result of SelectPartysAddressActivity.
     */
    int addressId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addfightscore_double;
    }

    @Override
    public String getLayoutName() {
        return "activity_addfightscore_double";
    }

    @Override
    public void initView() {

        // The field is attached with a " 分钟" suffix, and clickSend passes the text through
        // StringUtil.digitsOnly before parsing it.
        ViewUtil.attachFocusListener(durationEdit, " 分钟");
    }

    @OnClick(id = R.id.head_back)
    public void clickBack(View v) {
        finish();
    }

    @OnClick(id = R.id.his_score_txt)
    public void clickPickerHisScore(View v) {

        NumberPickerDialog dlg = NumberPickerDialog.getInstance();

        dlg.setRange(0, 31, null);
        dlg.setValue(13);

        // The chosen value is not read from the dialog here; clickSend later reads the opponent
        // score back from hisScoreTxt.
        dlg.setListener(new TeamMatchSecondScoreListener(this, dlg));

        dlg.show();
    }

    @OnClick(id = R.id.my_score_txt)
    public void clickPickerMyScore(View v) {

        NumberPickerDialog dlg = NumberPickerDialog.getInstance();

        dlg.setRange(0, 31, null);
        dlg.setValue(13);

        // This uses the first-score listener, while his_score_txt uses the second-score listener;
        // clickSend reads this one from myScoreTxt as my_score.
        dlg.setListener(new TeamMatchFirstScoreListener(this, dlg));

        dlg.show();
    }

    @OnClick(id = R.id.action_site_layout)
    public void clickSelectActionAddress(View v) {

        Intent intent = new Intent(this,
                SelectPartysAddressActivity.class);

        // Request code 10003 is the one onActivityResult matches to read "address_id".
        intent.putExtra("from", 1);
        startActivityForResult(intent, 10003);
    }

    @OnClick(id = R.id.sel_myteam_layout)
    public void clickSelectMyTeam(View v) {

        Intent intent = new Intent(this, SelectMyTeamActivity.class);
        // Request code 10011 is the one onActivityResult matches to read "select_team_id".
        startActivityForResult(intent, 10011);
    }

    @OnClick(id = R.id.head_right_layout)
    public void clickSend(View v) {

        // The start time is sent exactly as shown; it is either the initData text or whatever the
        // time picker listener wrote.
        String start_time = startTimeTxt.getText().toString();
        // Both scores and the duration fall back to 0 via StringUtil.toIntOrDefault when the shown
        // text does not parse, so an untouched score field is sent as 0.
        int my_score = StringUtil.toIntOrDefault(myScoreTxt.getText().toString(), 0);
        int his_score = StringUtil.toIntOrDefault(hisScoreTxt.getText().toString(), 0);
        int duration = StringUtil.toIntOrDefault(
                StringUtil.digitsOnly(durationEdit.getText().toString()), 0);

        // This zero check comes before checkTeams, so an unselected team is reported without any
        // lookup; checkTeams repeats the same message if the id does not resolve.
        if (myTeamId == 0) {
            StringUtil.showToast(this, "请选择自己的比赛队伍");
        } else if (checkTeams()) {
            // Argument order is own team, opponent, own score, opponent score, venue, minutes,
            // start text.
            HisportApi.createTeamScore(myTeamId, opponentTeamId, my_score,
                    his_score, addressId, duration, start_time,
                    new TeamMatchSaveCallback(this));
        }
    }

    @OnClick(id = R.id.start_time_layout)
    public void clickSetStartTime(View v) {

        TimePickerDialog dlg = TimePickerDialog.getInstance();

        dlg.setListener(new TeamMatchStartTimeListener(this, dlg));

        dlg.show();
    }

    @Override
    public void initData() {
        titleTxt.setText("添加双打记分");
        sendTxt.setText("发送");

        // Only a non-zero default triggers a reload of the address list; with 0 the venue text
        // stays empty until the user picks one.
        addressId = dmDataManager.GetInstance().getUserInfo()
                .getDefault_party_address_id();
        if (addressId != 0) {
            loadPartysAddress();
        }

        // If the opponent id does not resolve, the opponent header stays blank, and checkTeams
        // will later refuse to send.
        dmdouble_team dou_team = dmDataManager.GetInstance()
                .getMyDoubleOpponentById(opponentTeamId);
        if (dou_team != null) {
            team2NameTxt.setText(dou_team.getName());

            ImageLoader.getInstance().displayImage(
                    StringUtil.nullToEmpty(dou_team.getTeam_user_one()
                            .getIcon_url()), team2Member1Icon, ImageOptions.getDisplayOptions());
            ImageLoader.getInstance().displayImage(
                    StringUtil.nullToEmpty(dou_team.getTeam_user_two()
                            .getIcon_url()), team2Member2Icon, ImageOptions.getDisplayOptions());
        }

        // Hour and minute are joined without padding. For example, 14 and 30 give "14:30", and
        // this text is sent unchanged as start_time unless the picker replaces it.
        Calendar now = Calendar.getInstance();
        String now_str = now.get(Calendar.HOUR_OF_DAY) + ":"
                + now.get(Calendar.MINUTE);
        startTimeTxt.setText(now_str);

        // myTeamId is still 0 at this point, so this only draws something if dmDataManager returns
        // a team for id 0.
        showMyTeam();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();

        Intent intent = getIntent();
        // A missing extra leaves the opponent id at 0.
        opponentTeamId = intent.getIntExtra("opponent_team_id", 0);
    }

    /**
     * Writes the team name into both the team header and the selector row, and loads both member
     * icons; a null icon URL is turned into an empty string before it is passed to ImageLoader.
     */
    void showMyTeam() {
        dmdouble_team dou_team = dmDataManager.GetInstance()
                .getMyDoubleTeammateById(myTeamId);
        if (dou_team != null) {
            team1NameTxt.setText(dou_team.getName());
            myTeamNameTxt.setText(dou_team.getName());

            ImageLoader.getInstance().displayImage(
                    StringUtil.nullToEmpty(dou_team.getTeam_user_one()
                            .getIcon_url()), team1Member1Icon, ImageOptions.getDisplayOptions());
            ImageLoader.getInstance().displayImage(
                    StringUtil.nullToEmpty(dou_team.getTeam_user_two()
                            .getIcon_url()), team1Member2Icon, ImageOptions.getDisplayOptions());
        }
    }

    /**
     * Does nothing when no venue is set or the id is not in the cached address list. Otherwise it
     * shows address and detail joined with no separator.
     */
    void showActionAddress() {
        if (addressId != 0) {

            dmpartys_address item = dmDataManager.GetInstance()
                    .getPartysAddressById(addressId);
            if (item != null) {
                actionCityTxt.setText(item.getAddress() + item.getDetail());
            }
        }
    }

    /**
     * The cache is emptied before the request, so showActionAddress finds nothing until the list
     * is filled again; the what == 3 message in onMessageReceiver redraws the venue.
     */
    void loadPartysAddress() {
        dmDataManager.GetInstance().clearPartysAddressList();
        HisportApi.getMyMatchAddresses(new TeamMatchPartysCallback(this));
    }

    /**
     * Returns true only when both teams resolve from dmDataManager and all four players are
     * distinct, showing one toast for the first failure found.
     */
    boolean checkTeams() {
        boolean ret = false;

        dmdouble_team dou_team = dmDataManager.GetInstance()
                .getMyDoubleTeammateById(myTeamId);

        if (dou_team == null) {
            StringUtil.showToast(this, "请选择自己的比赛队伍");
        } else {
            dmdouble_team opponent_team = dmDataManager.GetInstance()
                    .getMyDoubleOpponentById(opponentTeamId);

            if (opponent_team == null) {
                StringUtil.showToast(this, "对手队伍信息错误");
            } else {
                // 判断同一个选手是否在两个比赛队伍中存在
                Map<Integer, String> m = new HashMap<Integer, String>();
                // Players are keyed by user id, so a player on both teams overwrites one entry.
                // For example, ids 7 and 8 against 8 and 9 leave keys {7, 8, 9}, size 3, and the
                // send is refused.
                m.put(dou_team.getTeam_user_one().getId(), dou_team
                        .getTeam_user_one().getNickname());

                m.put(dou_team.getTeam_user_two().getId(), dou_team
                        .getTeam_user_two().getNickname());

                m.put(opponent_team.getTeam_user_one().getId(), opponent_team
                        .getTeam_user_one().getNickname());

                m.put(opponent_team.getTeam_user_two().getId(), opponent_team
                        .getTeam_user_two().getNickname());

                if (m.size() != 4) {
                    StringUtil.showToast(this, "同一个选手不能同时存在于两个队伍中！");
                } else {
                    ret = true;
                }
            }
        }

        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result other than RESULT_OK, such as a cancel, leaves the previous venue or team
        // untouched.
        if (requestCode == 10003
                && resultCode == RESULT_OK) {

            addressId = data.getIntExtra("address_id", 0);
            showActionAddress();
        } else if (requestCode == 10011
                && resultCode == RESULT_OK) {
            // If the child returns 0, myTeamId becomes 0 and no redraw happens, so the earlier
            // team name stays on screen, but clickSend will still refuse to send.
            myTeamId = data.getIntExtra("select_team_id", 0);

            if (myTeamId != 0) {
                showMyTeam();
            }
        }
    }

    @Override
    public void onMessageReceiver(Message msg) {
        super.onMessageReceiver(msg);

        // Only what == 3 is handled here; it redraws the venue from the cached address list.
        if (msg.what == 3) {
            showActionAddress();
        }
    }
}
