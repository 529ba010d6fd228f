/*
 * Shows the user's match teams as opponents in a pull-to-refresh list, with a search field for
 * finding teams. Each onResume clears the shared opponent list in dmDataManager and requests the
 * first page. OpponentLoadCallback stores that page and calls refreshOpponentList, which rebinds
 * the adapter and toggles the search box. OpponentRefreshListener and OpponentSearchListener read
 * this fragment's package-visible fields.
 */
package com.gym.hisport.logic.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.activity.adapter.MyGroupOpponentAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * List of opponents loaded through getMyMatchTeams. A search box appears only when that list is empty.
 */
public class OpponentFragment extends BaseFragment {

    @ViewInject(value = R.id.progressBar)
    ProgressBar progressBar;
    @ViewInject(value = R.id.search_layout)
    RelativeLayout searchLayout;
    @ViewInject(value = R.id.search_content_edit)
    EditText searchEdit;
    @ViewInject(value = R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;

    /**
     * Inner list of pullRefreshList, set in initView.
     */
    ListView listView;

    /**
     * Built on the first refreshOpponentList call and reused afterwards. initView resets it to
     * null so a new view gets a new adapter.
     */
    MyGroupOpponentAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mygroup_opponent;
    }

    @Override
    public void onEvent(int evtId, Object param) {

    }

    @Override
    public String getLayoutName() {
        return "fragment_mygroup_opponent";
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView() {

        adapter = null;
        listView = pullRefreshList.getRefreshableView();

        pullRefreshList.setOnRefreshListener(new OpponentRefreshListener(this));
        // The box stays hidden until the first load result shows whether the list is empty.
        searchLayout.setVisibility(View.GONE);
        searchEdit.setOnEditorActionListener(new OpponentSearchListener(this));

    }

    void loadOpponents(final int start, final int count) {
        HisportApi.getMyMatchTeams(start, count, new OpponentLoadCallback(this));
    }

    /**
     * Loading happens in onResume instead, so it runs again each time the page becomes visible.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing before the first-page request keeps entries from an earlier visit out of the
        // new list.
        dmDataManager.GetInstance().clearMyDoubleOpponentList();
        loadOpponents(0, dmConstanDefine.Pull_Listitem_Count);

    }

    void refreshOpponentList() {
        if (dmDataManager.GetInstance().getMyDoubleOpponentList().size() == 0) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        // Both branches bind the same shared list; after an empty result, the search box shows
        // above an empty list.
        if (adapter == null) {
            adapter = new MyGroupOpponentAdapter(activity, dmDataManager.GetInstance().getMyDoubleOpponentList());
            listView.setAdapter(adapter);
        } else {
            adapter.setData(dmDataManager.GetInstance().getMyDoubleOpponentList());
        }
    }
}
