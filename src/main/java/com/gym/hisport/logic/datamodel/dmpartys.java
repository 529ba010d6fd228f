/*
 * Describes one party listing: the hosting club, the owner, timing, place and coordinates, price,
 * signup figures and the signed-up users, plus two status strings. Most members are plain
 * accessors. The logic lies in getDistance, which turns the stored number into a km or m label,
 * and in the is- checks, which map running_status and signup_status onto booleans by exact string
 * match. Each status lives in a single field, so at most one check per group can be true, and a
 * null status makes all of them false.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class dmpartys extends dmObject {

	protected int club_id;
	protected String club_name;
	protected String club_icon_url;
	/**
	 * club_user_count, price and address_id are Strings, not numbers, so callers wanting
	 * arithmetic must parse them.
	 */
	protected String club_user_count;
	protected int uid;
	protected String owner_name;
	protected String owner_icon_url;
	protected String name;
	protected String address_id;
	protected String party_time_display;
	protected String desc;
	protected boolean is_timer;
	protected String created_at;
	protected String running_status;
	protected String signup_status;
	protected String party_address;
	protected double party_address_lat;
	protected double party_address_lon;
	protected String price;
	protected float distance;
	protected int signup_user_count;
	/**
	 * Elements are dmsignup_user records, which carry only an icon URL; signup_user_count is a
	 * separate field and is not derived from this list's size.
	 */
	protected ArrayList<dmsignup_user> signup_user_list;
	protected String sub_party_list;

	/**
	 * show_top, paid_count and offline_paid_count have package access, while the other fields are
	 * protected.
	 */
	boolean show_top;
	protected int person_count;
	int paid_count;
	int offline_paid_count;

	public String getAddress_id() {
		return address_id;
	}

	public String getClub_icon_url() {
		return club_icon_url;
	}

	public int getClub_id() {
		return club_id;
	}

	public String getClub_name() {
		return club_name;
	}

	public String getClub_user_count() {
		return club_user_count;
	}

	@Override
	public String getCreated_at() {
		return created_at;
	}

	public String getDesc() {
		return desc;
	}

	public String getDistance() {
		// The ".0" pattern keeps exactly one fraction digit, rounds HALF_EVEN by default and takes
		// its decimal separator from the default locale.
		DecimalFormat df = new DecimalFormat(".0");
		if (distance >= 1.0f) {
			// Adding 0.05 before rounding to a tenth pushes most values up to the next tenth: 2.31
			// becomes 2.36 and prints as "2.4km".
			return df.format(distance+0.05f) + "km";
		} else {
			// The float is widened to double, 0.0005 is added and the cast truncates, so this
			// rounds half up to whole metres: 0.3456 becomes 346.1 and prints "346m", and 0.9996
			// prints "1000m".
			return String.valueOf((int)((distance+0.0005)*1000)) + "m";
		}
	}

	public String getName() {
		return name;
	}

	public String getOwner_icon_url() {
		return owner_icon_url;
	}

	public String getOwner_name() {
		return owner_name;
	}

	public int getPerson_count() {
		return person_count;
	}

	public String getPrice() {
		return price;
	}

	public int getSignup_user_count() {
		return signup_user_count;
	}

	public ArrayList<dmsignup_user> getSignup_user_list() {
		return signup_user_list;
	}

	public int getUid() {
		return uid;
	}

	public boolean isIs_timer() {
		return is_timer;
	}

	public boolean isShow_top() {
		return show_top;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public void setClub_icon_url(String club_icon_url) {
		this.club_icon_url = club_icon_url;
	}

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	public void setClub_name(String club_name) {
		this.club_name = club_name;
	}

	public void setClub_user_count(String club_user_count) {
		this.club_user_count = club_user_count;
	}

	@Override
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void setIs_timer(boolean is_timer) {
		this.is_timer = is_timer;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwner_icon_url(String owner_icon_url) {
		this.owner_icon_url = owner_icon_url;
	}

	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}

	public void setPerson_count(int person_count) {
		this.person_count = person_count;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setShow_top(boolean show_top) {
		this.show_top = show_top;
	}

	public void setSignup_user_count(int signup_user_count) {
		this.signup_user_count = signup_user_count;
	}

	public void setSignup_user_list(ArrayList<dmsignup_user> signup_user_list) {
		this.signup_user_list = signup_user_list;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getRunning_status() {
		return running_status;
	}

	public void setRunning_status(String running_status) {
		this.running_status = running_status;
	}

	public String getSignup_status() {
		return signup_status;
	}

	public void setSignup_status(String signup_status) {
		this.signup_status = signup_status;
	}

	public boolean isEnroll() {
		return "enroll".equals(signup_status);
	}

	public boolean isCheckin() {
		return "checkin".equals(signup_status);
	}

	public boolean isCheckinConfirm() {
		return "checkin_confirm".equals(signup_status);
	}

	/**
	 * The status text must match exactly, including case and the space in "Not started".
	 */
	public boolean isPartyRunning() {
		return "Running".equals(running_status);
	}

	public boolean isPartyNotStart() {
		return "Not started".equals(running_status);
	}

	public boolean isPartyEnd() {
		return "End".equals(running_status);
	}

	public String getParty_address() {
		return party_address;
	}

	public void setParty_address(String party_address) {
		this.party_address = party_address;
	}

	public double getParty_address_lat() {
		return party_address_lat;
	}

	public void setParty_address_lat(double party_address_lat) {
		this.party_address_lat = party_address_lat;
	}

	public double getParty_address_lon() {
		return party_address_lon;
	}

	public void setParty_address_lon(double party_address_lon) {
		this.party_address_lon = party_address_lon;
	}

	public String getSub_party_list() {
		return sub_party_list;
	}

	public void setSub_party_list(String sub_party_list) {
		this.sub_party_list = sub_party_list;
	}

	public int getPaid_count() {
		return paid_count;
	}

	public int getOffline_paid_count() {
		return offline_paid_count;
	}

	public void setPaid_count(int paid_count) {
		this.paid_count = paid_count;
	}

	public void setOffline_paid_count(int offline_paid_count) {
		this.offline_paid_count = offline_paid_count;
	}

	public String getParty_time_display() {
		return party_time_display;
	}

	public void setParty_time_display(String party_time_display) {
		this.party_time_display = party_time_display;
	}

}
