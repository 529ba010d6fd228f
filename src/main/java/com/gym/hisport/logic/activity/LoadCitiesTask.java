/*
 * A Runnable that fills the activity's areas field from dmDataManager.getAllCity, then sends
 * message 996 through MessageCenter, so the message goes out only after areas is set.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.message.MessageCenter;
import com.gym.hisport.frame.datamodel.dmDataManager;

class LoadCitiesTask implements Runnable
{
	final SelectCityActivity activity;

	LoadCitiesTask(SelectCityActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.areas = dmDataManager.GetInstance().getAllCity();
		MessageCenter.getInstance().sendMessage(996);
	}
}
