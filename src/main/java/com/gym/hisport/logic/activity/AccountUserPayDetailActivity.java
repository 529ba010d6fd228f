/*
 * Shows one user's header (gender icon, nickname and avatar) above a pull-to-refresh list of that
 * user's pay records. The user id is read from the "user_id" intent extra in onBeforeInit, and
 * every HisportApi request here uses it. Replies come through separate callback objects, each
 * given this activity: one for the user, one for the record list and one for creating a pay
 * history. The list is drawn through refreshPayAdapter, which reuses a single adapter over
 * payHistory.
 */
package com.gym.hisport.logic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.activity.adapter.AccountUserPayDetailAdapter;
import com.gym.hisport.logic.datamodel.dmpay_history;
import com.gym.hisport.logic.datamodel.dmuser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AccountUserPayDetailActivity extends BaseActivity {
    /**
     * Set in onBeforeInit; it becomes 0 when the intent has no "user_id" extra.
     */
    int userId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_userpaydetail;
    }

    /**
     * start_index is the offset and count the page size; the records arrive in
     * AccountUserPayDetailListCallback, not as a return value.
     */
    void loadPayHistory(int start_index,int count){
        HisportApi.getUserRecords(userId,start_index,count,new AccountUserPayDetailListCallback(this));
    }

    @Override
    public String getLayoutName() {
        return "activity_account_userpaydetail";
    }

    @ViewInject(id = R.id.head_title)
    TextView headTitle;
    @ViewInject(id = R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @ViewInject(id = R.id.user_icon_img)
    CircleImageView userIcon;
    @ViewInject(id = R.id.user_gender_img)
    ImageView genderIcon;
    @ViewInject(id = R.id.user_name_txt)
    TextView userNameText;

    /**
     * Starts null, and showUserInfo draws nothing until it holds a user.
     */
    dmuser user;
    ListView listView;
    AccountUserPayDetailAdapter adapter = null;

    /**
     * The same list instance is passed to the adapter on creation and on every later setData call.
     */
    ArrayList<dmpay_history> payHistory = new ArrayList<dmpay_history>();

    @Override
    public void initView() {
        adapter = null;
        listView = pullRefreshList.getRefreshableView();

        //刷新设置
        pullRefreshList.setOnRefreshListener(new AccountUserPayDetailRefreshListener(this));
    }

    @OnClick(id = R.id.head_left)
    public void clickBack(View v){
        finish();
    }

    @OnClick(id = R.id.build_account_txt)
    public void clickBuildAccount(View v){
        // Opens a pay history for the user shown on this page. The outcome is handled in the
        // callback.
        HisportApi.createPayHistory(userId,new AccountUserPayDetailSendCallback(this));
    }

    @Override
    public void initData() {
        headTitle.setText("用户支付明细");
        // loadUser does not assign user itself, so the showUserInfo call right after it draws the
        // header only if user is already set.
        loadUser();
        showUserInfo();
        // The first page starts at index 0 and holds dmConstanDefine.Pull_Listitem_Count rows.
        loadPayHistory(0,dmConstanDefine.Pull_Listitem_Count);
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        userId = getIntent().getIntExtra("user_id",0);
    }

    @Override
    public String getPageName() {
        return null;
    }

    void showUserInfo(){
        // Nothing is drawn while user is null. A null icon URL is turned into an empty string by
        // nullToEmpty before it reaches the image loader.
        if (user != null){
            //用户头像
            if ("man".equals(user.getGender())){
                genderIcon.setImageDrawable(getDrawableById(R.drawable.male_2x));
            }else{
                genderIcon.setImageDrawable(getDrawableById(R.drawable.female_2x));
            }

            //用户名
            userNameText.setText(user.getNickname());

            //图标
            ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(user.getIcon_url()),userIcon, ImageOptions.getDisplayOptions());
        }
    }

    void loadUser(){
        HisportApi.getUserById(userId,new AccountUserPayDetailUserCallback(this));
    }

    /**
     * Builds and attaches the adapter on first use and afterwards only hands payHistory to
     * setData; listView must already be set by initView.
     */
    void refreshPayAdapter(){
        if (adapter == null){
            adapter = new AccountUserPayDetailAdapter(this,payHistory);
            listView.setAdapter(adapter);
        }else{
            adapter.setData(payHistory);
        }
    }
}
