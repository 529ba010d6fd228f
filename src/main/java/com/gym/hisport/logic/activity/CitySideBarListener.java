/*
 * Scrolls the city list to the first entry for the side-bar letter, looked up by the letter's
 * first character.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.rewriteview.SideBar;

class CitySideBarListener implements SideBar.OnLetterSelectedListener
{
	final SelectCityActivity activity;

	CitySideBarListener(SelectCityActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onLetterSelected(String letter)
	{
		int position = activity.sortAdapter.getPositionForSection(letter.charAt(0));
		// A lookup result of -1 is skipped, which leaves the list where it is.
		if (position != -1)
		{
			activity.cityList.setSelection(position);
		}

	}

}
