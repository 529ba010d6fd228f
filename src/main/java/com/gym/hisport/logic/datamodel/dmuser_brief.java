/*
 * Holds a user's brief profile (gender, icon URL and nickname) as plain strings with getters and
 * setters.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

/**
 * 提供用户的简要信息
 *
 */

public class dmuser_brief extends dmObject {
	protected String gender;
	String icon_url;
	String nickname;

	public String getGender() {
		return gender;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public String getNickname() {
		return nickname;
	}

	/**
	 * Stores the argument as gender unchanged, so null is accepted.
	 */
	public void setGender(String sex) {
		this.gender = sex;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
