/*
 * Pairs a party id with a status string; there is no logic beyond the accessors.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmparty_track extends dmObject {
	protected int party_id;
	/**
	 * status is returned exactly as set, with no checks on its value.
	 */
	protected String status;

	public int getParty_id() {
		return party_id;
	}

	public String getStatus() {
		return status;
	}

	public void setParty_id(int party_id) {
		this.party_id = party_id;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
