/*
 * Holds a user profile: identity and contact fields, a phone, a friend flag, per-mode match
 * counts, win rates and scores, and team and club ids. Club membership has two forms:
 * club_id_list, a JSON array string, and clubs_ids, a list parsed from it on first use by
 * buildClubIds. getClubs_ids, isClubsMember, notifyJoinClubs and notifyLeaveClubs each call
 * buildClubIds first, so they work on that parsed list. Joins and leaves change only the list and
 * never rewrite club_id_list.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;
import com.gym.hisport.frame.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class dmuser extends dmObject {
	protected String nickname;
	protected String icon_url;
	protected String gender;
	protected String birthday;
	protected String admin_email;
	protected String introduction;
	protected String friend_phone;
	protected String hometown_city;
	protected String id_card_name;
	protected String club_id_list;
	protected dmphone account_phone;
	protected boolean is_my_friend;
	protected int group_match_count;
	/**
	 * group_win_rate is an int and its getter returns it unscaled, while the single and team rates
	 * are floats scaled to percentages.
	 */
	protected int group_win_rate;
	protected int single_match_count;
	protected float single_win_rate;
	protected int team_match_count;
	protected float team_win_rate;
	protected int total_single_score;
	protected int total_team_score;
	protected int our_team_id;
	protected int my_club_id;
	protected int my_club_price;
	int default_party_address_id;
	/**
	 * clubs_ids stays null until buildClubIds runs or setClubs_ids is called.
	 */
	protected List<Integer> clubs_ids;

	public dmphone getAccount_phone() {
		return account_phone;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getClub_id_list() {
		return club_id_list;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getHometown_city() {
		return hometown_city;
	}

	public String getId_card_name() {
		return id_card_name;
	}

	public String getAdmin_email() {
		return admin_email;
	}

	public String getFriend_phone() {
		return friend_phone;
	}

	public int getDefault_party_address_id() {
		return default_party_address_id;
	}

	public String getGender() {
		return gender;
	}

	public int getGroup_match_count() {
		return group_match_count;
	}

	public int getGroup_win_rate() {
		return group_win_rate;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public String getNickname() {
		return nickname;
	}

	public int getSingle_match_count() {
		return single_match_count;
	}

	/**
	 * Turns the fraction into a percentage truncated to one decimal: 0.6789 becomes 678.9, then
	 * 678, then 67.8; a stored 1.0 reads as 100.0.
	 */
	public float getSingle_win_rate() {
		return ((int) (single_win_rate * 1000)) / 10.0f;
	}

	public int getTeam_match_count() {
		return team_match_count;
	}

	/**
	 * Uses the same truncation as getSingle_win_rate.
	 */
	public float getTeam_win_rate() {
		return ((int) (team_win_rate * 1000)) / 10.0f;
	}

	public int getTotal_single_score() {
		return total_single_score;
	}

	public int getTotal_team_score() {
		return total_team_score;
	}

	public int getOur_team_id() {
		return our_team_id;
	}

	public boolean isIs_my_friend() {
		return is_my_friend;
	}

	public void setAccount_phone(dmphone account_phone) {
		this.account_phone = account_phone;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getMy_club_id() {
		return my_club_id;
	}

	public int getMy_club_price() {
		return my_club_price;
	}

	public void setIs_my_friend(boolean is_my_friend) {
		this.is_my_friend = is_my_friend;
	}

	public void setTotal_team_score(int total_team_score) {
		this.total_team_score = total_team_score;
	}

	public void setTotal_single_score(int total_single_score) {
		this.total_single_score = total_single_score;
	}

	public void setTeam_win_rate(float team_win_rate) {
		this.team_win_rate = team_win_rate;
	}

	public void setTeam_match_count(int team_match_count) {
		this.team_match_count = team_match_count;
	}

	public void setSingle_win_rate(float single_win_rate) {
		this.single_win_rate = single_win_rate;
	}

	public void setSingle_match_count(int single_match_count) {
		this.single_match_count = single_match_count;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public void setGroup_win_rate(int group_win_rate) {
		this.group_win_rate = group_win_rate;
	}

	public void setGroup_match_count(int group_match_count) {
		this.group_match_count = group_match_count;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHometown_city(String hometown_city) {
		this.hometown_city = hometown_city;
	}

	public void setId_card_name(String id_card_name) {
		this.id_card_name = id_card_name;
	}

	public void setAdmin_email(String admin_email) {
		this.admin_email = admin_email;
	}

	public void setFriend_phone(String friend_phone) {
		this.friend_phone = friend_phone;
	}

	public void setDefault_party_address_id(int default_party_address_id) {
		this.default_party_address_id = default_party_address_id;
	}

	public void setOur_team_id(int our_team_id) {
		this.our_team_id = our_team_id;
	}

	public void setMy_club_price(int my_club_price) {
		this.my_club_price = my_club_price;
	}

	public void setMy_club_id(int my_club_id) {
		this.my_club_id = my_club_id;
	}

	/**
	 * Any positive my_club_id counts as admin; 0, the int default, and negative values do not.
	 */
	public boolean isIs_club_admin() {
		return my_club_id > 0;
	}

	public void setClub_id_list(String club_id_list) {
		this.club_id_list = club_id_list;
	}

	// Lazily parses club_id_list (a JSON array) into clubs_ids.
	void buildClubIds() {
		// Parses at most once. After clubs_ids is non-null, later changes to club_id_list are
		// ignored, and a list set by setClubs_ids prevents parsing entirely.
		if (clubs_ids == null) {
			clubs_ids = new ArrayList<Integer>();

			try {
				// A null club_id_list is treated as "[]", giving an empty list instead of a parse
				// error.
				JSONArray jsarr = new JSONArray(this.club_id_list == null ? "[]" : this.club_id_list);
				int i = 0;
				for (i = 0; i < jsarr.length(); i++) {
					// Each element is read as a string and converted by StringUtil.toIntOrDefault
					// with 0 as the default, so the ids keep the array's order.
					String info = jsarr.getString(i);
					clubs_ids.add(StringUtil.toIntOrDefault(info, 0));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the list object itself, so changes the caller makes to it alter later isClubsMember
	 * results.
	 */
	public List<Integer> getClubs_ids() {
		buildClubIds();
		return clubs_ids;
	}

	/**
	 * Passing null clears the list, so the next access parses club_id_list again.
	 */
	public void setClubs_ids(List<Integer> clubs_ids) {
		this.clubs_ids = clubs_ids;
	}

	public boolean isClubsMember(int club_id) {
		buildClubIds();
		// indexOf compares with equals, so boxed values match by number; duplicates added by
		// notifyJoinClubs do not change the result.
		return clubs_ids.indexOf(Integer.valueOf(club_id)) != -1;
	}

	public void notifyJoinClubs(int club_id) {
		// Parses club_id_list first, so earlier memberships stay. The id is appended even if it
		// is already present.
		buildClubIds();

		clubs_ids.add(Integer.valueOf(club_id));
	}

	public void notifyLeaveClubs(int club_id) {
		buildClubIds();
		// Boxing picks remove(Object) over remove(int index). Only the first matching id is
		// removed.
		clubs_ids.remove(Integer.valueOf(club_id));
	}
}
