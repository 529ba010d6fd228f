/*
 * A Runnable that calls the main activity's autoLogin when it runs.
 */
package com.gym.hisport.logic.activity;

class MainActivityDelayedTask implements Runnable {

	final MainActivity activity;
	MainActivityDelayedTask(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.autoLogin();
	}

}
