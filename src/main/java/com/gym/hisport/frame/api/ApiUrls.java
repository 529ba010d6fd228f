/*
 * Central table of endpoint URLs for the server API, grouped by resource. Each group prefix is
 * built from baseUrl, and each endpoint appends a path ending in .json. Entries containing %d or
 * %s are templates that format fills; the rest are complete URLs. Every value is computed once
 * when ApiUrls is initialized, so a later change to AppConfig.serverUrl does not reach these
 * strings.
 */
package com.gym.hisport.frame.api;

import com.gym.hisport.frame.base.AppConfig;

public class ApiUrls {
	
	/**
	 * Every URL in the class is built on this prefix, so pointing the app at another server only
	 * takes a different AppConfig.serverUrl before ApiUrls loads.
	 */
	public static final String baseUrl = AppConfig.serverUrl;
	public static final String usersUrl = baseUrl + "/users";
	public static final String confirmCodeUrl = usersUrl + "/confirm_code.json";
	public static final String verificationCodeUrl = usersUrl + "/verification_code.json";
	public static final String signUpUrl = usersUrl + "/sign_up.json";
	public static final String signInUrl = usersUrl + "/sign_in.json";
	public static final String signOutUrl = usersUrl + "/sign_out.json";
	public static final String findPwdPhoneUrl = usersUrl + "/findpwd/phone.json";
	public static final String editSelfUrl = usersUrl + "/editself.json";
	public static final String whoamiUrl = usersUrl + "/whoami.json";
	public static final String userListUrl = usersUrl + "/list.json";
	/**
	 * %d needs an integral argument: format(userDetailUrl, 42) gives baseUrl + "/users/42.json",
	 * while a String argument makes String.format throw IllegalFormatConversionException.
	 */
	public static final String userDetailUrl = usersUrl + "/%d.json";
	public static final String myMatchAddressUrl = usersUrl + "/my_match_address.json";
	public static final String updateDeviceTokenUrl = usersUrl + "/update_device_token.json";
	public static final String updatePositionUrl = usersUrl + "/update_postion.json";
	public static final String nearWithMeUrl = usersUrl + "/near_with_me.json";
	public static final String topUsersUrl = usersUrl + "/tops.json";
	
	public static final String clubsUrl = baseUrl + "/clubs";
	public static final String clubListUrl = clubsUrl + ".json";
	public static final String clubEditSelfUrl = clubsUrl + "/editself.json";
	/**
	 * %s accepts any object and uses its toString, so an id of 7 or "7" both give baseUrl +
	 * "/clubs/add/7.json".
	 */
	public static final String clubAddUrl = clubsUrl + "/add/%s.json";
	public static final String clubLeaveUrl = clubsUrl + "/leave/%s.json";
	public static final String addPartyAddressUrl = clubsUrl + "/add_party_address.json";
	public static final String defaultPartyAddressUrl = clubsUrl + "/default_party_address.json";
	public static final String delPartyAddressUrl = clubsUrl + "/del_party_address.json";
	public static final String partyAddressListUrl = clubsUrl + "/party_address_list.json";
	/**
	 * A null argument for %s is written as the text null, giving a path ending in /clubs/null.json
	 * rather than an exception.
	 */
	public static final String clubDetailUrl = clubsUrl + "/%s.json";
	public static final String clubMineUrl = clubsUrl + "/mine.json";
	public static final String clubMembersUrl = clubsUrl + "/members.json";
	public static final String clubNearWithMeUrl = clubsUrl + "/near_with_me.json";
	public static final String clubTopsUrl = clubsUrl + "/tops.json";
	public static final String clubCardUrl = clubsUrl + "/get_card.json";
	
	public static final String partysUrl = baseUrl + "/partys";
	/**
	 * partyIndexUrl and partyListUrl hold the same string, as do partyEnrollUrl and
	 * partyEnrollFormUrl below, so the server sees identical requests for either name.
	 */
	public static final String partyIndexUrl = partysUrl + ".json";
	public static final String partyListUrl = partysUrl + ".json";
	public static final String partyCheckinUrl = partysUrl + "/checkin/%s.json";
	public static final String partyEnrollUrl = partysUrl + "/enroll/%s.json";
	public static final String partyEnrollFormUrl = partysUrl + "/enroll/%s.json";
	public static final String partyDetailUrl = partysUrl + "/%s.json";
	public static final String partyMineUrl = partysUrl + "/mine.json";
	public static final String partyEnrollsUrl = partysUrl + "/enrolls.json";
	
	
	public static final String friendsUrl = baseUrl + "/friends";
	public static final String friendListUrl = friendsUrl + ".json";
	public static final String friendAcceptUrl = friendsUrl + "/accept.json";
	public static final String friendSendUrl = friendsUrl + "/send.json";
	public static final String friendMineUrl = friendsUrl + "/mine.json";
	
	public static final String searchUrl = baseUrl + "/search";
	public static final String searchJsonUrl = searchUrl + ".json";
	public static final String searchUsersUrl = searchUrl + "/users.json";
	public static final String searchTeamsUrl = searchUrl + "/teams.json";
	public static final String searchClubsUrl = searchUrl + "/clubs.json";
	
	public static final String notifysUrl = baseUrl + "/notifys";
	public static final String notifyUnreadsUrl = notifysUrl + "/unreads.json";
	public static final String notifyReadWithTypeUrl = notifysUrl + "/read_with_type.json";
	
	/**
	 * Score endpoints split into single and team variants, each with its own confirm and
	 * match-listing path.
	 */
	public static final String scoresUrl = baseUrl + "/scores";
	public static final String scoreSingleUrl = scoresUrl + "/single.json";
	public static final String scoreSingleConfirmUrl = scoresUrl + "/single/confirm.json";
	public static final String scoreSingleMatchesUrl = scoresUrl + "/single/matchs_with_user.json";
	public static final String scoreSingleTargetUsersUrl = scoresUrl + "/single/target_users.json";
	public static final String scoreTeamUrl = scoresUrl + "/team.json";
	public static final String scoreTeamConfirmUrl = scoresUrl + "/team/confirm.json";
	public static final String scoreTeamMatchesUrl = scoresUrl + "/team/matchs.json";
	
	/*
	 *  管理员后台接口 
	 */
	public static final String adminUrl = baseUrl + "/admin";
	/**
	 * Admin endpoints all sit under baseUrl + "/admin". This one takes %d, so
	 * format(adminConfirmCheckinUrl, 5) gives a URL ending in /admin/confirm_checkin/5.json.
	 */
	public static final String adminConfirmCheckinUrl = adminUrl + "/confirm_checkin/%d.json";
	public static final String adminCreatePayHistorysUrl = adminUrl + "/create/pay_historys.json";
	public static final String adminPartyStatusUrl = adminUrl + "/party_status.json";
	public static final String adminPartyDetailListUrl = adminUrl + "/party_detail_list.json";
	public static final String adminPayHistorysUrl = adminUrl + "/pay_historys.json";
	public static final String adminPayHistorysWithUserUrl = adminUrl + "/pay_historys_with_user.json";
	public static final String adminRechargeToCardUrl = adminUrl + "/recharge_to_card.json";
	public static final String adminEditPartyUrl = adminUrl + "/edit_party.json";
	public static final String adminSetAdminEmailUrl = adminUrl + "/set_admin_email.json";
	
	
	/**
	 * Team and friend endpoints carry no placeholders, so they need no call to format.
	 */
	public static final String teamsUrl = baseUrl + "/teams";
	public static final String teamAcceptUrl = teamsUrl + "/accept.json";
	public static final String teamLeaveUrl = teamsUrl + "/leave.json";
	public static final String teamSendUrl = teamsUrl + "/send.json";
	public static final String teamMineUrl = teamsUrl + "/mine.json";
	public static final String teamMyMatchTeamsUrl = teamsUrl + "/my_match_teams.json";
	
	/**
	 * Thin wrapper over String.format. Arguments fill the placeholders left to right, surplus
	 * arguments are ignored, and too few make it throw MissingFormatArgumentException.
	 */
	public static String format(String url, Object... args) {
		return String.format(url, args);
	}
	

}
