/*
 * Stores the clubs found by a search in dmDataManager, then asks SearchClubActivity to show them
 * under the keyword the search was made with.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;

import java.util.ArrayList;

class SearchClubLoadCallback extends ApiCallback {

    final SearchClubActivity activity;
    final String keyword;

    SearchClubLoadCallback(SearchClubActivity activity, String keyword) {
        this.activity = activity;
        // The keyword is fixed when the request starts, so results display under it even if the
        // field changes later.
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList clubList = (ArrayList) result;
        dmDataManager.GetInstance().updateClubsList(clubList);
        activity.showClubs(keyword);
    }
}
