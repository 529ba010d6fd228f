/*
 * Personal-center screen showing the cached user's avatar, name, gender icon and signature, plus
 * the app version. It has entries to the user's events, clubs, scores, club management or
 * creation, profile editing and logout. currentUser is the snapshot taken by updateUserInfo, and
 * the click handlers read it, so actions that need it do nothing until a user has been cached.
 * onResume asks dmDataManager to refetch self info and NotifyManager to fetch notifications. The
 * view repaints when message 2 (profile) or message 900 (red dots) reaches onMessageReceiver.
 */
package com.gym.hisport.logic.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.AppUtil;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.activity.CreateClubsActivity;
import com.gym.hisport.logic.activity.ImageViewPagerActivity;
import com.gym.hisport.logic.activity.MyClubsActivity;
import com.gym.hisport.logic.activity.MyMgrActivity;
import com.gym.hisport.logic.activity.MyPartysActivity;
import com.gym.hisport.logic.activity.MyScoresActivity;
import com.gym.hisport.logic.activity.UsersEditInfoActivity;
import com.gym.hisport.logic.common.NotifyManager;
import com.gym.hisport.logic.datamodel.dmuser;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人中心
 */
public class UserInfoFragment extends BaseFragment {

    @ViewInject(R.id.head_title)
    TextView titleText;
    @ViewInject(R.id.head_right)
    TextView rightText;
    @ViewInject(R.id.user_icon_img)
    CircleImageView userIcon;
    @ViewInject(R.id.user_name_txt)
    TextView userNameText;
    @ViewInject(R.id.user_gender_img)
    ImageView genderIcon;
    @ViewInject(R.id.signing_content_txt)
    TextView signatureText;
    @ViewInject(R.id.versionname_txt)
    TextView versionText;
    @ViewInject(R.id.my_manager_txt)
    TextView managerText;
    @ViewInject(R.id.grade_red_point)
    ImageView gradeRedPoint;
    @ViewInject(R.id.my_manager_red_point)
    ImageView managerRedPoint;

    /**
     * Snapshot of dmDataManager's user from the last updateUserInfo call. It stays null until a
     * user has been cached.
     */
    dmuser currentUser;

    @Override
    public void onEvent(int event_id, Object param) {

    }

    @Override
    public String getLayoutName() {
        return "fragment_users";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_users;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        titleText.setText("个人中心");
        rightText.setText("编辑");
        // The version name is appended to the label text.
        versionText.setText("版本"+ AppUtil.getVersionName(activity));

        // Fills the profile views from the cached user, if one exists yet.
        updateUserInfo();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @OnClick(value = R.id.my_actions_layout)
    public void clickMyActions(View view) {
        Intent intent = new Intent(activity, MyPartysActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(value = R.id.my_clubs_layout)
    public void clickMyClubs(View view) {
        Intent intent = new Intent(activity, MyClubsActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(value = R.id.my_grade_layout)
    public void clickMyGrade( View view ) {
        Intent intent = new Intent(activity, MyScoresActivity.class);
        // Request code 10021 is not among the codes this fragment's onActivityResult checks.
        activity.startActivityForResult(intent, 10021);
    }

    @OnClick(value = R.id.my_manager_txt)
    public void clickMyManager(View view) {
        // Admins open management. Everyone else goes to club creation, started for a result.
        // Nothing opens before the user info has been cached.
        if( currentUser == null )
            return;
        // Uses the same admin flag that chose the label in updateUserInfo, so the label and the
        // destination match.
        if( currentUser.isIs_club_admin()) {
            Intent intent = new Intent(activity, MyMgrActivity.class);
            activity.startActivity(intent);
        }
        else {
            Intent intent = new Intent(activity, CreateClubsActivity.class);
            // Request code 10015 is likewise not checked by this fragment's onActivityResult.
            activity.startActivityForResult(intent, 10015);
        }
    }

    @OnClick(value = R.id.logout_txt)
    public void clickLogout(View view) {
        // Logout itself happens only in LogoutCallback, after signOut succeeds.
        HisportApi.signOut(new LogoutCallback (this));
    }

    @OnClick(value = R.id.head_right)
    public void clickEditInfo(View view) {
        Intent intent = new Intent(activity, UsersEditInfoActivity.class);
        // When this result comes back with RESULT_OK and the same request code, onActivityResult
        // reloads the profile.
        activity.startActivityForResult(intent, UsersEditInfoActivity.EDIT_INFO_REQUEST_CODE);
    }

    void updateUserInfo() {
        // The snapshot is replaced on each call. If no user is cached, currentUser becomes null
        // and the views keep their earlier content.
        currentUser =  dmDataManager.GetInstance()
                .getUserInfo();
        if( currentUser != null ) {
            // Calling equals on the literal means a null gender does not throw. Any value other
            // than exactly "man", null included, shows the female icon.
            if( "man".equals(currentUser.getGender())) {
                genderIcon.setImageDrawable(
                        getDrawableById(R.drawable.male_2x));
            }
            else {
                genderIcon.setImageDrawable(
                        getDrawableById(R.drawable.female_2x));
            }

            signatureText.setText( currentUser.getIntroduction() );
            userNameText.setText( currentUser.getNickname() );
            // nullToEmpty keeps a missing icon URL from reaching the loader as null.
            ImageLoader.getInstance().displayImage(
                    StringUtil.nullToEmpty(currentUser.getIcon_url()),
                    userIcon,
                    ImageOptions.getDisplayOptions() );

            if( currentUser.isIs_club_admin() ) {
                managerText.setText( "我的管理" );
            }
            else {
                managerText.setText( "创建俱乐部" );
            }

        }
    }

    void updateRedPoints() {
        // The grade dot shows if either count is above zero: 0 new singles and 2 new team scores
        // still show it.
        if( NotifyManager.getInstance().getNewSingleScoresCount() > 0 ||
                NotifyManager.getInstance().getNewTeamScoresCount() > 0 ) {
            gradeRedPoint.setVisibility( View.VISIBLE );
        }
        else {
            gradeRedPoint.setVisibility( View.GONE );
        }

        // The management dot follows only the new check-in count.
        if( NotifyManager.getInstance().getNewCheckinCount() > 0 ) {
            managerRedPoint.setVisibility( View.VISIBLE );
        }
        else {
            managerRedPoint.setVisibility( View.GONE );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled edits leave the view unchanged.
        if (requestCode == UsersEditInfoActivity.EDIT_INFO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                updateUserInfo();
            }
        }

    }

    @Override
    public void onMessageReceiver(Message msg) {
        // Unlike TeamScoresFragment, super is not called here. Message 900 repaints the dots,
        // message 2 reloads the profile, and other messages are ignored.
        if( msg.what == 900 ) {
            updateRedPoints();
        }
        else if (msg.what == 2) {
            updateUserInfo();
        }
    }

    @OnClick(R.id.user_icon_img)
    public void clickUserHead( View view ) {
        if( currentUser != null ) {
            // The user reaches the viewer through a static setter. The intent carries only the
            // type and a start position of 0.
            ImageViewPagerActivity.setUser(currentUser);
            Intent intent = new Intent(activity, ImageViewPagerActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("selected_posistion", 0);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // These fetches start on every resume. The views change only when onMessageReceiver later
        // gets the matching message.
        dmDataManager.GetInstance().updateSelfInfo();
        NotifyManager.getInstance().fetchNotifys();
    }
}
