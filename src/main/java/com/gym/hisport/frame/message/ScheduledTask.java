/*
 * A TimerTask that posts its id through the shared MessageCenter each time the Timer runs it.
 */
package com.gym.hisport.frame.message;

import java.util.TimerTask;

class ScheduledTask extends TimerTask {
	final MessageCenter center;
	final int id;

	ScheduledTask(MessageCenter center, int id) {
		this.center = center;
		this.id = id;
	}

	@Override
	public void run() {
		MessageCenter.getInstance().sendMessage(id);
	}
}
