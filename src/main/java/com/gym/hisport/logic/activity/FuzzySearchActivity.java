/*
 * Shows the results of one keyword search across users, teams and clubs. onBeforeInit reads the
 * keyword from the intent. initData shows it as the title and sends one search request, whose
 * callback receives this activity and the keyword. All three result sections start hidden. Each
 * "more" link opens that category's search screen with the keyword and then closes this one.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.logic.activity.adapter.SearchClubAdapter;
import com.gym.hisport.logic.activity.adapter.SearchTeamAdapter;
import com.gym.hisport.logic.activity.adapter.SearchUserAdapter;

/**
 * 模糊搜索结果界面
 *
 */
public class FuzzySearchActivity extends BaseActivity {

    @ViewInject(id = R.id.head_title)
    TextView headTitle;

    @ViewInject(id = R.id.scrollView)
    ScrollView scrollView;
    @ViewInject(id = R.id.single_type_layout)
    LinearLayout singleTypeLayout;
    @ViewInject(id = R.id.team_type_layout)
    LinearLayout teamTypeLayout;
    @ViewInject(id = R.id.club_type_layout)
    LinearLayout clubTypeLayout;
    @ViewInject(id = R.id.single_listView)
    ListView singleListView;
    @ViewInject(id = R.id.team_listView)
    ListView teamListView;
    @ViewInject(id = R.id.club_listView)
    ListView clubListView;

    /**
     * No method in this class assigns these adapters.
     */
    SearchUserAdapter singleAdapter;
    SearchTeamAdapter teamAdapter;
    SearchClubAdapter clubAdapter;

    /**
     * Replaced in onBeforeInit by getStringExtra, which returns null when the "keyword" extra is
     * absent.
     */
    String keyword = "" ;


    @Override
    public int getLayoutId() {
        return R.layout.activity_fuzzysearch;
    }

    @Override
    public String getLayoutName() {
        return "activity_fuzzysearch";
    }

    @Override
    public void initView() {
        // No method in this class makes these sections visible again.
        singleTypeLayout.setVisibility(View.GONE);
        teamTypeLayout.setVisibility(View.GONE);
        clubTypeLayout.setVisibility(View.GONE);
    }

    @OnClick(id = R.id.head_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(id = R.id.club_more_layout)
    public void clickClubMore(View view){
        Intent intent = new Intent(this, SearchClubActivity.class);
        // The keyword is passed under the key "keywork", not "keyword", so the receiving screen
        // must read that exact key.
        intent.putExtra("keywork", keyword);
        startActivity(intent);
        // Finishing here means that going back from the category screen skips this results screen.
        finish();
    }

    @OnClick(id = R.id.single_more_layout)
    public void clickSingleMore(View view){
        Intent intent = new Intent(this, SearchUserActivity.class);
        intent.putExtra("keywork", keyword);
        startActivity(intent);
        finish();
    }

    @OnClick(id = R.id.team_more_layout)
    public void clickTeamMore(View view){
        Intent intent = new Intent(this, SearchTeamActivity.class);
        intent.putExtra("keywork", keyword);
        startActivity(intent);
        finish();
    }


    @Override
    public void initData() {
        headTitle.setText(keyword); //>直接显示我们搜索的关键字
        searchAll( keyword);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        keyword = getIntent().getStringExtra("keyword");
    }


    void searchAll(String keyword){
        // The keyword goes both into the request and into the callback.
        HisportApi.searchByKeyword(keyword , new FuzzySearchCallback(this, keyword));
    }
}
