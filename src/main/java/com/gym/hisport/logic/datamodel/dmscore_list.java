/*
 * Wraps one score-list entry: a type string, a target of any dmObject subclass, a match count, a
 * rate read back as a percentage, and a need_confirm flag.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmscore_list extends dmObject {
	protected String type;
	/**
	 * Declared as dmObject, so reaching subclass members needs a cast by the caller.
	 */
	protected dmObject target;
	float rate_with_me;
	int match_count_with_me;

	public int getMatch_count_with_me() {
		return match_count_with_me;
	}

	public void setMatch_count_with_me(int match_count_with_me) {
		this.match_count_with_me = match_count_with_me;
	}

	boolean need_confirm;

	public boolean isNeed_confirm() {
		return need_confirm;
	}

	public void setNeed_confirm(boolean need_confirm) {
		this.need_confirm = need_confirm;
	}

	public String getType() {
		return type;
	}

	public dmObject getTarget() {
		return target;
	}

	public void setTarget(dmObject target) {
		this.target = target;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Same percentage truncation as the win-rate getters: 0.4567 reads back as 45.6.
	 */
	public float getRate_with_me() {
		return ((int) (rate_with_me * 1000)) / 10.0f;
	}

	public void setRate_with_me(float rate_with_me) {
		this.rate_with_me = rate_with_me;
	}

}
