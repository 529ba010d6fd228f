/*
 * Holds only the avatar URL of one user signed up to a party; dmpartys keeps a list of these.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmsignup_user extends dmObject{
	protected String icon_url;

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
	
}
