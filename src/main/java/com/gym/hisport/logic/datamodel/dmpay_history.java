/*
 * Records one payment entry by its type string, the party's name and id, and an owner id, with
 * plain accessors only.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmpay_history extends dmObject {
	/**
	 * type is kept as free text; nothing here restricts its values.
	 */
	String type;
	String party_name;
	int owner;
	int party_id;
	public String getType() {
		return type;
	}
	public String getParty_name() {
		return party_name;
	}
	public int getOwner() {
		return owner;
	}
	public int getParty_id() {
		return party_id;
	}

	public void setType(String type) {
		this.type = type;
	}
	public void setParty_name(String party_name) {
		this.party_name = party_name;
	}
	public void setOwner(int owner) {
		this.owner = owner;
	}
	public void setParty_id(int party_id) {
		this.party_id = party_id;
	}
	
}
