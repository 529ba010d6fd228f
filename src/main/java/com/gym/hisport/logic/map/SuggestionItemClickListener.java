/*
 * Applies a tapped suggestion: it shows the suggestion in the focused field, geocodes it, and
 * closes the popup.
 */
package com.gym.hisport.logic.map;

import android.view.View;

import com.gym.hisport.frame.util.KeyboardUtils;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.listener.OnItemClickListener;

class SuggestionItemClickListener implements OnItemClickListener {

	final RoutePlanActivity activity;

	SuggestionItemClickListener(RoutePlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int position) {
		// Cleared so that SuggestionResultListener drops the next suggestion result once instead
		// of showing it; geocoding results also set it back to true.
		activity.acceptSuggestions = false;
		KeyboardUtils.hideKeyboard(activity, activity.focusedEdit);
		String city = activity.suggestions.get(position).city;
		String key = activity.suggestions.get(position).key;
		String area = RoutePlanActivity.formatSuggestionInfo(activity.suggestions.get(position), false);
		activity.focusedEdit.setText(area);
		// The city is preferred as the address, falling back to the key when the city is empty.
		String address = city;
		if (StringUtil.isEmpty(address)) {
			address = key;
		}
		activity.geocodeAddress(address, key);
		activity.suggestionPopup.dismiss();
	}

}
