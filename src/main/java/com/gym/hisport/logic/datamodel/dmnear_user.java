/*
 * Describes a nearby user by gender, avatar URL, nickname and a distance that is stored as a
 * number but read back as a text label.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmnear_user extends dmObject {
	protected String gender;
	protected String icon_url;
	protected String nickname;
	protected float distance;
	/**
	 * From 1.0 up this rounds to whole kilometres (2.5 gives "3km"); below it, it rounds to whole
	 * metres (0.3456 gives "346m", and 0.9996 gives "1000m").
	 */
	public String getDistance() {
		if(distance>=1.0f){
			return Math.round(distance)+"km";
		}else{
			return Math.round(distance*1000)+"m";
		}
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public String getGender() {
		return gender;
	}
	public String getIcon_url() {
		return icon_url;
	}
	public String getNickname() {
		return nickname;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	
}
