/*
 * Homepage screen that lists parties for a chosen day near the device location, with
 * pull-to-refresh paging. initView wires three helper listeners that call back into this
 * fragment's package-visible fields and methods. initData and each date change clear the shared
 * party list in dmDataManager and request the first page through loadPartys. HomepageLoadCallback
 * stores results in dmDataManager, but the list view is redrawn from that shared list only in
 * refreshPartysList, which runs on message 4 or when the detail screen returns OK.
 */
package com.gym.hisport.logic.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.activity.SearchPartysActivity;
import com.gym.hisport.logic.activity.adapter.PartysAdapter;
import com.gym.hisport.logic.map.LocationHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HomepageFragment extends com.gym.hisport.frame.base.BaseFragment {

    @ViewInject(value = R.id.head_left_text)
    TextView headLeftText;
    @ViewInject(value = R.id.progressBar)
    ProgressBar progressBar;
    @ViewInject(value = R.id.timeRadioGroup)
    MyRadioGroup timeRadioGroup;
    @ViewInject(value = R.id.underline_0)
    View todayUnderline;
    @ViewInject(value = R.id.underline_1)
    View tomorrowUnderline;
    @ViewInject(value = R.id.underline_2)
    View afterTomorrowUnderline;
    @ViewInject(value = R.id.underline_3)
    View twoDaysLaterUnderline;
    @ViewInject(value = R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;

    /**
     * Inner list of pullRefreshList, fetched in initView; item clicks are registered on it
     * directly.
     */
    ListView listView;
    /**
     * Created lazily on the first refreshPartysList call and reused afterwards.
     */
    PartysAdapter adapter;

    /**
     * Day filter sent with every request; HomepageDateChangeListener sets it to now, tomorrow,
     * aftertomorrow or 2dayslater.
     */
    String dateType = "now";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void onEvent(int evtId, Object param) {

    }

    @Override
    public String getLayoutName() {
        return "fragment_homepage";
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView() {

        // Clearing the adapter here makes the next refresh build a new one and attach it to the
        // list view fetched on the next line.
        adapter = null;
        listView = pullRefreshList.getRefreshableView();

        pullRefreshList.setOnRefreshListener(new HomepageRefreshListener(this));
        listView.setOnItemClickListener(new HomepageItemClickListener(this));
        timeRadioGroup.setOnCheckedChangeListener(new HomepageDateChangeListener(this));

    }

    void updateDateIndicator(int checkedId) {
        // All four underlines are hidden before one is shown, so exactly one is visible for a
        // known id and none for any other id.
        todayUnderline.setVisibility(View.INVISIBLE);
        tomorrowUnderline.setVisibility(View.INVISIBLE);
        afterTomorrowUnderline.setVisibility(View.INVISIBLE);
        twoDaysLaterUnderline.setVisibility(View.INVISIBLE);
        if (checkedId == R.id.radio_today) {
            todayUnderline.setVisibility(View.VISIBLE);
        }  else if (checkedId == R.id.radio_tomorrow) {
            tomorrowUnderline.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.radio_houtian) {
            afterTomorrowUnderline.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.radio_liangtianhou) {
            twoDaysLaterUnderline.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(value = R.id.head_right_layout)
    public void clickSearch(View view) {
        Intent intent = new Intent(activity, SearchPartysActivity.class);
        startActivity(intent);
    }

    void loadPartys(final int start, final int count) {
        // Location is sent as one "latitude,longitude" string, e.g. 31.2,121.5.
        String location = LocationHelper.getInstance().getLatitude() + "," + LocationHelper.getInstance().getLongitude();
        HisportApi.getPartyListByTime(dateType, start, count, location, new HomepageLoadCallback(this));
    }

    @Override
    public void initData() {

        String city = LocationHelper.getInstance().getCity();
        // The header keeps its layout text when no city is known.
        if (StringUtil.isNotEmpty(city)) {
            headLeftText.setText(city);
        }

        // 清空活动列表
        dmDataManager.GetInstance().clearPartysList();
        loadPartys(0, dmConstanDefine.Pull_Listitem_Count);
    }

    void refreshPartysList() {
        // Both branches read the same shared list, so the adapter shows whatever dmDataManager
        // currently holds.
        if (adapter == null) {
            adapter = new PartysAdapter(activity, dmDataManager.GetInstance().getPartysList());
            listView.setAdapter(adapter);
        } else {
            adapter.setData(dmDataManager.GetInstance().getPartysList());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10016 is the request code HomepageItemClickListener uses to open the party detail
        // screen; only an OK result triggers a redraw.
        if (10016 == requestCode && Activity.RESULT_OK == resultCode) {
            refreshPartysList();
        }
    }

    @Override
    public void onMessageReceiver(Message msg) {
        // Message 4 is the only message this fragment acts on; all others are ignored.
        if (msg.what == 4) {
            refreshPartysList();
        }
    }

}
