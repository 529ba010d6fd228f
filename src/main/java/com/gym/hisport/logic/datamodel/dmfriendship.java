/*
 * Carries one friendship entry: sender and recipient ids, an integer status, a greeting text, an
 * unread flag and the other user's profile.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmfriendship extends dmObject{

	protected int sender_id;
	protected int recipient_id;
	/**
	 * status is an int here, while the team and scoring records hold their status as a String.
	 */
	protected int status;
	protected String hello;
	protected boolean is_unread;
	/**
	 * friend holds a full dmuser rather than only an id.
	 */
	protected dmuser friend;
	

	public int getSender_id() {
		return sender_id;
	}
	public int getRecipient_id() {
		return recipient_id;
	}
	public int getStatus() {
		return status;
	}
	public String getHello() {
		return hello;
	}
	public void setSender_id(int sender_id) {
		this.sender_id = sender_id;
	}
	public void setRecipient_id(int recipient_id) {
		this.recipient_id = recipient_id;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setHello(String hello) {
		this.hello = hello;
	}
	public boolean isIs_unread() {
		return is_unread;
	}
	public void setIs_unread(boolean is_unread) {
		this.is_unread = is_unread;
	}
	public dmuser getFriend() {
		return friend;
	}
	public void setFriend(dmuser friend) {
		this.friend = friend;
	}
}
