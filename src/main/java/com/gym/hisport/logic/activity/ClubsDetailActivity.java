/*
 * Shows a club's details for the "clubs_id" extra and offers join or leave, phone call,
 * navigation, icon viewing, and links to members, ranking, weekly actions and, for the owner,
 * editing. When logged in it draws from the dmDataManager cache and falls back to a server request
 * on a cache miss; when logged out it requests straight away. updateClubInfo sets the shared club
 * and isMember state that the click handlers read. Messages 2 and 5 and a successful edit redraw
 * from the cache, and a successful login requests the club again.
 */
package com.gym.hisport.logic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.AppUtil;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmclub;
import com.gym.hisport.logic.datamodel.dmuser;
import com.gym.hisport.logic.map.LocationHelper;
import com.gym.hisport.logic.map.NaviHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClubsDetailActivity extends BaseActivity {

    /**
     * 标题
     */
    @ViewInject(id = R.id.head_title)
    TextView titleTxt;

    /**
     * 编辑信息
     */
    @ViewInject(id = R.id.head_right)
    TextView editTxt;

    /**
     * 编辑布局是否显示
     */
    @ViewInject(id = R.id.head_right_layout)
    RelativeLayout editLayout;

    /**
     * 俱乐部名称
     */
    @ViewInject(id = R.id.club_name_txt)
    TextView clubNameTxt;

    /**
     * 个性签名
     */
    @ViewInject(id = R.id.club_signing)
    TextView clubSigningTxt;

    /**
     * 成员
     */
    @ViewInject(id = R.id.member_txt)
    TextView memberTxt;

    /**
     * 本周行动次数
     */
    @ViewInject(id = R.id.week_action_count_txt)
    TextView weekActionCountTxt;

    /**
     * 行动费用
     */
    @ViewInject(id = R.id.action_fee_txt)
    TextView actionFeeTxt;

    /**
     * 加入俱乐部
     */
    @ViewInject(id = R.id.join_clubs_btn)
    Button joinClubsBtn;

    /**
     * 俱乐部头像
     */
    @ViewInject(id = R.id.club_icon)
    CircleImageView clubIcon;

    /**
     * Stays null until updateClubInfo finds the club in the cache; the call, location and icon
     * handlers do nothing while it is null.
     */
    dmclub club;

    int clubsId = 0;

    /**
     * Decides whether the join button calls joinClubById or leaveClub; it is recomputed only in
     * updateClubInfo when user info is present.
     */
    boolean isMember = false;

    /**
     * Created in initData and unregistered in onDestroy.
     */
    NaviHelper naviHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clubs_detail;
    }

    @Override
    public String getLayoutName() {
        return "activity_clubs_detail";
    }

    @Override
    public void initView() {

    }

    @OnClick(id = R.id.head_back)
    public void clickBack(View v) {
        finish();
    }

    @OnClick(id = R.id.call_btn)
    public void clickCallPhone(View v) {

        if (club != null) {
            AppUtil.showCallDialog(this, club.getClub_phone(),
                    "是否要拨打俱乐部电话？", club.getClub_phone());
        }
    }

    @OnClick(id = R.id.clubs_member_layout)
    public void clickClubsMember(View v) {
        Intent intent = new Intent(this, ClubsMemberActivity.class);
        intent.putExtra("clubs_id", clubsId);
        startActivity(intent);
    }

    @OnClick(id = R.id.clubs_ranking_layout)
    public void clickClubsRank(View v) {
        Intent intent = new Intent(this, ClubsRankActivity.class);
        intent.putExtra("clubs_id", clubsId);
        startActivity(intent);
    }

    @OnClick(id = R.id.head_right_layout)
    public void clickEditInfo(View v) {
        Intent intent = new Intent(this, EditClubsActivity.class);
        intent.putExtra("clubs_id", clubsId);
        // On RESULT_OK, onActivityResult redraws from the cache instead of requesting the club
        // again.
        startActivityForResult(intent, EditClubsActivity.requestCodeEdit);
    }

    @OnClick(id = R.id.join_clubs_btn)
    public void clickJoinClub(View v) {
        // When logged out, login is started with code 10007, and on RESULT_OK onActivityResult
        // requests the club again.
        if (dmDataManager.GetInstance().get_is_Login()) {

            // The request chosen follows isMember only, not the button's current label.
            if (!isMember) {
                HisportApi.joinClubById(clubsId, new ClubsDetailJoinCallback(this));
            } else {
                HisportApi.leaveClub(clubsId, new ClubsDetailLeaveCallback(this));
            }
        } else {
            StringUtil.showToast(this, "还未登录");

            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent,
                    10007);
        }
    }

    @OnClick(id = R.id.location_layout)
    public void clickLocation(View v) {
        if (club != null) {
            // The route starts at the current location from LocationHelper and ends at the club's
            // coordinates, passed longitude first.
            double b_long = LocationHelper.getInstance().getLongitude();
            double b_lat = LocationHelper.getInstance().getLatitude();
            double e_long = club.getLon();
            double e_lat = club.getLat();

            naviHelper.startNavigation(b_long, b_lat, e_long, e_lat);
        }
    }

    @OnClick(id = R.id.club_icon)
    public void clickUserHead(View v) {
        if (club != null) {
            // The club is handed to the pager through a static setter before launch, and "type" 2
            // with position 0 opens it on the first image.
            ImageViewPagerActivity.setClub(club);

            Intent intent = new Intent(this, ImageViewPagerActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("selected_posistion", 0);
            startActivity(intent);
        }
    }

    @OnClick(id = R.id.week_action_layout)
    public void clickWeekActions(View v) {
        Intent intent = new Intent(this, WeekActionsActivity.class);
        startActivity(intent);
    }

    @Override
    public void initData() {

        titleTxt.setText("俱乐部信息");

        editTxt.setText("编辑");

        // Hidden by default; updateClubInfo shows it only when the logged-in user owns the club.
        editLayout.setVisibility(View.GONE);

        naviHelper = new NaviHelper(this);

        if (dmDataManager.GetInstance().get_is_Login()) {
            updateClubInfo();
        } else {
            requestClubInfo();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();

        Intent intent = getIntent();
        clubsId = intent.getIntExtra("clubs_id", 0);
    }

    /**
     * NewApi is suppressed for View.setBackground, which needs API level 16.
     */
    @SuppressLint("NewApi")
    void updateClubInfo() {

        club = dmDataManager.GetInstance().getClubsById(clubsId);
        // On a cache miss the club is requested from the server, and nothing on screen changes
        // here.
        if (club == null) {
            requestClubInfo();
        } else {

            clubNameTxt.setText(club.getName());

            weekActionCountTxt.setText(club.getParty_count_per_week() + "次");

            actionFeeTxt.setText(club.getParty_price() + "元/人");

            clubSigningTxt.setText(club.getIntroduction());

            memberTxt.setText("成员(" + club.getClub_user_count() + ")");

            ImageLoader.getInstance().displayImage(club.getIcon_url(), clubIcon,
                    ImageOptions.getDisplayOptions());

            // Without user info, the button label and the edit-layout visibility are left
            // unchanged.
            dmuser u = dmDataManager.GetInstance().getUserInfo();
            if (u != null) {
                isMember = u.isClubsMember(clubsId);

                // The join label appears only for a user who is neither a member nor the owner;
                // members and the owner both see the leave label.
                if (!isMember && (u.getId() != club.getOwner_id())) {
                    joinClubsBtn.setText("加入俱乐部");
                    joinClubsBtn.setBackground(getDrawableById(R.drawable.selector_rbtn_fc742a));
                } else {
                    joinClubsBtn.setText("退出俱乐部");
                    joinClubsBtn.setBackground(getDrawableById(R.drawable.selector_rbtn_aaaaaa));
                }

                if (u.getId() == club.getOwner_id()) {
                    // 俱乐部主人可以编辑俱乐部信息
                    editLayout.setVisibility(View.VISIBLE);

                } else {
                    editLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    void requestClubInfo() {
        HisportApi.getClubById(clubsId, new ClubsDetailRefreshCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only these two request codes with RESULT_OK are handled; any other result is ignored.
        if (10007 == requestCode
                && resultCode == RESULT_OK) {
            requestClubInfo();
        } else if (EditClubsActivity.requestCodeEdit == requestCode
                && resultCode == RESULT_OK) {
            updateClubInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        naviHelper.unregisterActivity();
    }

    @Override
    public void onMessageReceiver(Message msg) {

        // what 5 and what 2 both redraw from the cache, and every other message is ignored.
        if (msg.what == 5) {
            updateClubInfo();
        } else if (msg.what == 2) {
            updateClubInfo();
        }
    }
}
