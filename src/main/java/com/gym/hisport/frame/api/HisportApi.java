/*
 * Turns each app action into one HTTP request. Every static method either fills a RequestParams
 * map with the server's field names or builds a path from an id with ApiUrls.format, then hands it
 * to HttpRequest's get, post or delete along with the caller's ApiCallback. Results never come
 * back through return values: the boolean methods always return true, and the response, progress
 * and failure reach only the callback. The class keeps no state, so its methods can be called in
 * any order. Login, location update and push-token registration wrap or replace the callback with
 * LoginCallback, UserInfoCallback or EmptyCallback.
 */
package com.gym.hisport.frame.api;

import android.app.Activity;

import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmResult_Notifys;
import com.gym.hisport.logic.datamodel.dmResult_ScoresSingle;
import com.gym.hisport.logic.datamodel.dmResult_ScoresTeam;
import com.gym.hisport.logic.datamodel.dmResult_Search;
import com.gym.hisport.logic.datamodel.dmResult_partys_enroll;
import com.gym.hisport.logic.datamodel.dmconfirm_code;
import com.gym.hisport.logic.datamodel.dmconfirm_code_token;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class HisportApi {
    /**
     * Called directly, the caller's callback receives the raw reply. Through loginAndOpen, device
     * type is fixed to "android" and a LoginCallback sits in between.
     */
    public static void loginWithPassword(final String phoneNumber, final String password, final String deviceType, final ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("phone_num", phoneNumber);
        params.put("password", password);
        params.put("device_type",deviceType);

        HttpRequest.post(ApiUrls.signInUrl, params, callback);
    }
    /**
     * auto_login is always sent as "1", whatever the caller passes. The verification code goes
     * under confirm_code, while verifyConfirmCode sends its code under code.
     */
    public static void registerAccount(final String password, final String name, final String phoneNumber, final String verificationCode, final String gender, final String deviceType, File icon, final ApiCallback callback) {
        RequestParams params = new RequestParams();

        params.put("phone_num", phoneNumber);
        params.put("password", password);
        params.put("confirm_code", verificationCode);
        params.put("nickname", name);
        params.put("auto_login", "1");
        params.put("device_type",deviceType);
        params.put("gender",gender);
        // The photo is optional: null leaves the photo key out. A file that cannot be opened makes
        // RequestParams.put throw FileNotFoundException, which is printed and swallowed, so the
        // sign-up still goes out without a photo.
        if ( icon != null ) {
            try {
                params.put("photo", icon);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        HttpRequest.post(ApiUrls.signUpUrl, params, callback);
    }

    /**
     * type is passed through as an int with no check. This uses the post overload that also takes
     * a data-model class, here dmconfirm_code.
     */
    public static void requestConfirmCode(final String phoneNumber, final int type, boolean isDebug, final ApiCallback callback) {

        RequestParams params = new RequestParams();

        params.put("phone_num", phoneNumber);
        params.put("type", type);
        // debug=1 is added only when isDebug is true. With false, no debug key is sent at all,
        // rather than debug=0.
        if ( isDebug )
            params.put("debug", "1");

        HttpRequest.post(ApiUrls.confirmCodeUrl, params, dmconfirm_code.class, callback);
    }

    /**
     * Expects a dmconfirm_code_token model back. Its key for the code is code, unlike the
     * confirm_code key in registerAccount.
     */
    public static void verifyConfirmCode(final String phoneNumber, final String verificationCode, boolean isDebug, final ApiCallback callback) {

        RequestParams params = new RequestParams();
        params.put("phone_num", phoneNumber);
        params.put("code", verificationCode);
        if ( isDebug )
            params.put("debug", "1");

        HttpRequest.post(ApiUrls.verificationCodeUrl, params, dmconfirm_code_token.class, callback);
    }

    /**
     * Posts five integer fields with dmResult_ScoresTeam as the response model. The returned true
     * says nothing about whether the server accepted the score.
     */
    public static boolean createTeamScore(int ourTeamId, int targetTeamId, int ourScore, int yourScore, int addressId, int unusedId, String unusedText, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("our_tid",ourTeamId);
        para.put("target_tid",targetTeamId);
        para.put("our_score",ourScore);
        para.put("your_score",yourScore);
        para.put("address_id",addressId);
        HttpRequest.post(ApiUrls.scoreTeamUrl,para,dmResult_ScoresTeam.class,callback);
        return true;
    }

    /**
     * Same pattern as createTeamScore for a one-on-one match, read back as dmResult_ScoresSingle.
     */
    public static boolean createSingleScore(int targetUid, int myScore, int yourScore, int addressId, String unusedText, int unusedId, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("target_uid",targetUid);
        para.put("my_score",myScore);
        para.put("your_score",yourScore);
        para.put("address_id",addressId);
        HttpRequest.post(ApiUrls.scoreSingleUrl,para,dmResult_ScoresSingle.class,callback);
        return true;
    }

    /**
     * Paged list: offset and limit go out unchanged, so the caller owns the paging arithmetic. For
     * example, the third page of 10 is offset 20, limit 10; the other offset/limit methods follow
     * the same rule.
     */
    public static boolean getMyMatchTeams(int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.get(ApiUrls.teamMyMatchTeamsUrl,para,callback);
        return  true;
    }

    public static boolean getFriendList(String type, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("type",type);
        HttpRequest.get(ApiUrls.friendListUrl,para,callback);
        return true;
    }

    /**
     * Sends the greeting text under hello to user id. acceptFriend is the counterpart and takes
     * the sender's uid instead.
     */
    public static boolean sendFriendRequest(int id, String hello, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("uid",id);
        para.put("hello",hello);
        HttpRequest.post(ApiUrls.friendSendUrl,para,callback);
        return true;
    }

    /**
     * Sends an empty RequestParams rather than null, unlike whoami; neither carries any field.
     */
    public static boolean getMyFriends(ApiCallback callback)
    {
        RequestParams para = new RequestParams();

        HttpRequest.get(ApiUrls.friendMineUrl,para,callback);
        return true;
    }

    public static boolean clubTopList(int id, String type, ApiCallback callback) {
        RequestParams para = new RequestParams();
        para.put("club_id",id);
        para.put("top_type",type);
        HttpRequest.get(ApiUrls.clubTopsUrl,para,callback);
        return  true;
    }

    public static boolean getClubMember(int id, int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("club_id",id);
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.get(ApiUrls.clubMembersUrl,para,callback);
        return  true;
    }

    /**
     * Arguments come user first, club second, while the keys are put club_id first. Swapping the
     * two ints at a call site would silently ask for the wrong card.
     */
    public static boolean getClubMemberCard(int user_id, int clubID, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("club_id",clubID);
        para.put("target_uid",user_id);
        HttpRequest.get(ApiUrls.clubCardUrl,para,callback);
        return  true;
    }

    /**
     * The club id is part of the path built by ApiUrls.format, and the request is a DELETE with
     * null parameters. joinClubById is the matching POST on clubAddUrl.
     */
    public static boolean leaveClub(int id, ApiCallback callback)
    {
        HttpRequest.delete(ApiUrls.format(ApiUrls.clubLeaveUrl,id),null,callback);
        return true;
    }

    public static boolean joinClubById(int id, ApiCallback callback)
    {
        HttpRequest.post(ApiUrls.format(ApiUrls.clubAddUrl,id),null,callback);
        return true;
    }

    public static boolean getClubsByType(String type, int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("type",type);
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.get(ApiUrls.clubMineUrl,para,callback);
        return  true;
    }

    /**
     * Unlike most list calls, this one is a POST. location is a string sent exactly as the caller
     * formatted it.
     */
    public static boolean getClubNearWithMe( String location, int offset, int limit,ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("location",location);
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.post(ApiUrls.clubNearWithMeUrl,para,callback);
        return  true;
    }

    public static boolean getMyMatchAddresses( ApiCallback callback) {
        RequestParams para = new RequestParams();
        HttpRequest.get(ApiUrls.myMatchAddressUrl,para,callback);
        return  true;
    }

    public static boolean createPayHistory( int uid, ApiCallback callback) {
        RequestParams para = new RequestParams();
        para.put("uid",uid);
        HttpRequest.post(ApiUrls.adminCreatePayHistorysUrl,para,callback);
        return  true;
    }

    /**
     * Names the team by its name, not an id; joinTeam and leaveTeam use team_id instead.
     */
    public static boolean inviteTeammate(int uid, String teamName, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("uid",uid);
        para.put("team_name",teamName);
        HttpRequest.post(ApiUrls.teamSendUrl,para,callback);
        return  true;
    }

    public static boolean whoami(ApiCallback callback)
    {
        HttpRequest.get(ApiUrls.whoamiUrl,null,callback);
        return  true;
    }

    /**
     * Needs only the score id, whereas confirmTeamScore needs the team_id as well.
     */
    public static boolean confirmSingleScore( int id, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("score_id",id);
        HttpRequest.post(ApiUrls.scoreSingleConfirmUrl,para,callback);
        return  true;
    }

    public static boolean getSingleTargetUsers(int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.get(ApiUrls.scoreSingleTargetUsersUrl,para,callback);
        return  true;
    }

    /**
     * id is sent as target_uid, so this lists another user's single-player matches page by page.
     */
    public static boolean getUserScoreList(int id, int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("target_uid",id);
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.get(ApiUrls.scoreSingleMatchesUrl,para,callback);
        return  true;
    }

    /**
     * keyword is neither trimmed nor checked, so an empty or null string is handed to
     * RequestParams as is; searchUsersByKeyword and searchClubs behave the same.
     */
    public static boolean searchTeams(String keyword, int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("keyword",keyword);
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.get(ApiUrls.searchTeamsUrl,para,callback);
        return  true;
    }

    public static boolean searchUsersByKeyword(String keyword, int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("keyword",keyword);
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.get(ApiUrls.searchUsersUrl,para,callback);
        return  true;
    }

    /**
     * Reads back through the dmResult_Notifys model, which readNotificationsByType also uses.
     */
    public static boolean getNotifications(ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        HttpRequest.get(ApiUrls.notifyUnreadsUrl,para,dmResult_Notifys.class,callback);
        return  true;
    }

    /**
     * partyId goes into the path through ApiUrls.format and uid into the body as target_uid, so
     * both must be set.
     */
    public static boolean confirmCheckin(int partyId, int uid, ApiCallback callback)
    {
        String url = ApiUrls.format(ApiUrls.adminConfirmCheckinUrl,partyId);
        RequestParams para = new RequestParams();
        para.put("target_uid",uid);
        HttpRequest.post(url,para,callback);
        return  true;
    }

    public static boolean setDefaultPartyAddress(int id, ApiCallback callback) {
        RequestParams para = new RequestParams();
        para.put("id",id);
        HttpRequest.post(ApiUrls.defaultPartyAddressUrl,para,callback);
        return  true;
    }

    public static boolean updateEmail(String email, ApiCallback callback) {
        RequestParams para = new RequestParams();
        para.put("email",email);
        HttpRequest.post(ApiUrls.adminSetAdminEmailUrl,para,callback);
        return  true;
    }

    public static boolean getMyParties(String type, int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("type",type);
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.get(ApiUrls.partyMineUrl,para,callback);
        return  true;
    }

    public static boolean getPartyMembers(int partyId, int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("party_id",partyId);
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.get(ApiUrls.partyEnrollsUrl,para,callback);
        return  true;
    }

    /**
     * Passes null parameters, so nothing but the URL identifies the request.
     */
    public static boolean getAdminPartyDetailList(ApiCallback callback)
    {
        HttpRequest.get(ApiUrls.adminPartyDetailListUrl,null,callback);
        return  true;
    }

    public static boolean getPartyStatus(int partyId, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("party_id",partyId);
        HttpRequest.get(ApiUrls.adminPartyStatusUrl,para,callback);
        return  true;
    }

    /**
     * uid selects whose pay history is listed. getPayHistoriesWithUser sends only offset and
     * limit.
     */
    public static boolean getUserRecords(int uid, int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("uid",uid);
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.get(ApiUrls.adminPayHistorysUrl,para,callback);
        return  true;
    }

    /**
     * times is sent as given, including zero or negative values; no range check happens here.
     */
    public static boolean updateUserTimes(int targetUid, int times, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("target_uid",targetUid);
        para.put("times",times);
        HttpRequest.post(ApiUrls.adminRechargeToCardUrl,para,callback);
        return  true;
    }


    public static boolean acceptFriend(int senderUid, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("sender_uid",senderUid);
        HttpRequest.post(ApiUrls.friendAcceptUrl,para,callback);
        return  true;
    }

    /**
     * Single-keyword search with no paging, read back through dmResult_Search. searchTeams,
     * searchUsersByKeyword and searchClubs instead take offset and limit and no model class.
     */
    public static boolean searchByKeyword(String keyword, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("keyword",keyword);
        HttpRequest.get(ApiUrls.searchJsonUrl,para,dmResult_Search.class,callback);
        return  true;
    }




    /**
     * Wraps callback in a LoginCallback holding the number, password and activity. On a non-empty
     * user list, that wrapper stores the user, opens the session from activity and registers the
     * push token, all before the caller's onSuccess runs. callback may be null.
     */
    public static void loginAndOpen(final Activity activity, final String number, final String psw, final ApiCallback callback) {

        loginWithPassword(number, psw, "android", new LoginCallback(number, psw, activity, callback));
    }

    /**
     * Uses the post overload with an extra int argument 1, the same one updateLocation and
     * registerPushToken use. The image key here is profile_image, not photo as in registerAccount.
     */
    public static boolean updateProfile(String name, String introduction, File icon, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("nickname", name);
        params.put("sign", introduction);
        // As in registerAccount, a null icon is left out, and an unreadable one is printed and
        // dropped; the update still goes out.
        if ( icon != null ) {
            try {
                params.put("profile_image", icon);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        HttpRequest.post(ApiUrls.editSelfUrl, params, 1, callback);
        return true;
    }

    /**
     * cityId and price are ints, with price sent under party_price. Nothing here checks that name
     * or location are non-empty; the icon follows the same optional rule as updateProfile.
     */
    public static boolean  createClub(String name, String location, String address, String detail, String intro, int cityId, int price, File icon, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("location", location);
        params.put("address", address);
        params.put("detail", detail);
        params.put("introduction", intro);
        params.put("city_id", cityId);
        params.put("party_price", price);
        if ( icon != null ) {
            try {
                params.put("profile_image", icon);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        HttpRequest.post(ApiUrls.clubListUrl, params, callback);
        return true;
    }

    /**
     * is_timer is always put here, whereas createParty puts it only when it is non-empty.
     */
    public static boolean updatePartyInfo(int id, String name, String detail, String is_timer, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("party_id", id);
        params.put("name", name);
        params.put("desc", detail);
        params.put("is_timer", is_timer);
        HttpRequest.post(ApiUrls.adminEditPartyUrl, params, callback);
        return true;
    }

    public static boolean updateClubIntroduction( String intro, File icon, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("introduction", intro);
        if ( icon != null ) {
            try {
                params.put("profile_image", icon);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        HttpRequest.post(ApiUrls.clubEditSelfUrl, params, callback);
        return true;
    }

    /**
     * start and stop are sent as strings exactly as the caller formatted them, and type goes under
     * sub_party_list.
     */
    public static boolean createParty(String name, String start, String stop, int id, int person, int intPrice, String detail, String type, String is_timer, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("party_time_start", start);
        params.put("party_time_end", stop);
        params.put("address_id", id);
        params.put("person_count", person);
        params.put("party_price", intPrice);
        params.put("desc", detail);
        params.put("sub_party_list", type);
        // Both null and "" leave is_timer out of the request.
        if ( is_timer != null && !is_timer.isEmpty() ) {
            params.put("is_timer", is_timer);
        }

        HttpRequest.post(ApiUrls.partyListUrl, params, callback);
        return true;
    }

    public static boolean createAddress(String location, String address, String detail, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("location", location);
        params.put("address", address);
        params.put("detail", detail);

        HttpRequest.post(ApiUrls.addPartyAddressUrl, params, callback);
        return true;
    }

    /**
     * getClubById, getUserById, checkinParty and getPartyById all carry their id only in the path
     * and send null parameters.
     */
    public static boolean getClubById(int id, ApiCallback callback) {
        HttpRequest.get(ApiUrls.format(ApiUrls.clubDetailUrl, id), null, callback);
        return true;
    }

    public static boolean getUserById(int id, ApiCallback callback) {
        HttpRequest.get(ApiUrls.format(ApiUrls.userDetailUrl, id), null, callback);
        return true;
    }

    public static boolean checkinParty(int id, ApiCallback callback) {
        HttpRequest.post(ApiUrls.format(ApiUrls.partyCheckinUrl, id), null, callback);
        return true;
    }

    /**
     * Enrolling and cancelling share the dmResult_partys_enroll model. Cancelling is a DELETE on a
     * different template, partyEnrollFormUrl.
     */
    public static boolean enrollParty(int id, ApiCallback callback) {
        HttpRequest.post(ApiUrls.format(ApiUrls.partyEnrollUrl, id), null, dmResult_partys_enroll.class, callback);
        return true;
    }

    public static boolean cancelPartyEnroll(int id, ApiCallback callback) {
        HttpRequest.delete(ApiUrls.format(ApiUrls.partyEnrollFormUrl, id), null, dmResult_partys_enroll.class, callback);
        return true;
    }

    public static boolean getPartyById(int id, ApiCallback callback) {
        HttpRequest.get(ApiUrls.format(ApiUrls.partyDetailUrl, id), null, callback);
        return true;
    }

    /**
     * Returns void, unlike most methods here, so success or failure reaches only callback. Nothing
     * local, such as dmDataManager's login flag, is cleared here.
     */
    public static void signOut(ApiCallback callback) {
        HttpRequest.get(ApiUrls.signOutUrl, null, callback);
    }

    /**
     * Takes no callback: a fresh UserInfoCallback handles the reply, so a successful user list
     * refreshes dmDataManager's cached user. Failures fall into the empty ApiCallback.onFailure
     * and are dropped.
     */
    public static boolean updateLocation(String location) {
        RequestParams params = new RequestParams();
        params.put("location", location);

        HttpRequest.post(ApiUrls.updatePositionUrl, params, 1, new UserInfoCallback());
        return true;
    }

    /**
     * Both team_id and score_id must be given, unlike confirmSingleScore, which needs only the
     * score id.
     */
    public static boolean confirmTeamScore(int team_id, int score_id, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("team_id",team_id);
        para.put("score_id",score_id);

        HttpRequest.post(ApiUrls.scoreTeamConfirmUrl,para,callback);
        return true;
    }

    public static boolean leaveTeam(int team_id, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("team_id",team_id);

        HttpRequest.post(ApiUrls.teamLeaveUrl,para,callback);
        return true;
    }

    public static boolean joinTeam(int team_id, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("team_id",team_id);

        HttpRequest.post(ApiUrls.teamAcceptUrl,para,callback);
        return true;
    }

    public static boolean getTeamMatches(int myTeamId, int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("my_team_id",myTeamId);
        para.put("offset",offset);
        para.put("limit",limit);

        HttpRequest.get(ApiUrls.scoreTeamMatchesUrl,para,callback);
        return true;
    }

    public static boolean searchClubs(String keyword, int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("keyword",keyword);
        para.put("offset",offset);
        para.put("limit",limit);

        HttpRequest.get(ApiUrls.searchClubsUrl,para,callback);
        return true;
    }

    /**
     * time is always sent, but location is added only when StringUtil.isNotEmpty accepts it.
     * Callers without a position can therefore pass null.
     */
    public static boolean getPartyListByTime(String time, int offset, int limit, String location, ApiCallback callback) {

        RequestParams para = new RequestParams();
        para.put("time",time);
        if ( StringUtil.isNotEmpty(location) )
            para.put("location",location);
        para.put("offset", offset);
        para.put("limit", limit);

        HttpRequest.get(ApiUrls.partyIndexUrl,para,callback);
        return true;
    }

    public static boolean getPayHistoriesWithUser(int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.get(ApiUrls.adminPayHistorysWithUserUrl,para,callback);
        return true;
    }

    /**
     * only_confirm is sent only when true, as a Boolean; with false the key is absent rather than
     * false. For example, getMyTeams(false, 0, 20, cb) sends just offset=0 and limit=20.
     */
    public static boolean getMyTeams(boolean onlyConfirm, int offset, int limit, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        if ( onlyConfirm )
            para.put("only_confirm",Boolean.valueOf(onlyConfirm));
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.get(ApiUrls.teamMineUrl,para,callback);
        return true;
    }

    /**
     * A partyId of 0 means no party_id key. getPartyAddresses(0, cb) sends empty params, while
     * getPartyAddresses(7, cb) sends party_id=7.
     */
    public static boolean getPartyAddresses(int partyId, ApiCallback callback) {
        RequestParams para = new RequestParams();
        if ( partyId != 0 )
            para.put("party_id",partyId);
        HttpRequest.get(ApiUrls.partyAddressListUrl, para, callback);
        return true;
    }

    /**
     * A ranking query sent as POST; topType and timeType are forwarded unchecked.
     */
    public static boolean getTopUsers(String topType, String timeType, ApiCallback callback) {
        RequestParams para = new RequestParams();
        para.put("top_type",topType);
        para.put("time_type",timeType);
        HttpRequest.post(ApiUrls.topUsersUrl,para,callback);
        return true;
    }

    /**
     * sex is a free string passed through; location and paging work as in getClubNearWithMe.
     */
    public static boolean getUsersNearWithMe(String location , String sex, int offset, int limit, ApiCallback callback) {
        RequestParams para = new RequestParams();
        para.put("location",location);
        para.put("sex",sex);
        para.put("offset",offset);
        para.put("limit",limit);
        HttpRequest.post(ApiUrls.nearWithMeUrl,para,callback);
        return true;
    }

    /**
     * The code argument is sent under token and the new password under pwd, which differ from the
     * keys the login request uses.
     */
    public static void resetPassword(final String phoneNumber, final String code, final String password, final ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("phone_num", phoneNumber);
        params.put("token", code);
        params.put("pwd", password);

        HttpRequest.post(ApiUrls.findPwdPhoneUrl, params, callback);
    }

    public static boolean readNotificationsByType(String type, ApiCallback callback)
    {
        RequestParams para = new RequestParams();
        para.put("type",type);
        HttpRequest.post(ApiUrls.notifyReadWithTypeUrl, para,dmResult_Notifys.class,callback);
        return true;
    }

    /**
     * device_type is fixed to android, and the EmptyCallback ignores every outcome, so a failed
     * registration goes unnoticed. LoginCallback calls this after each successful login with
     * UMengPushManager's device token.
     */
    public static boolean registerPushToken(String token) {
        RequestParams params = new RequestParams();
        params.put("device_type", "android");
        params.put("device_token", token);

        HttpRequest.post(ApiUrls.updateDeviceTokenUrl, params, 1,new EmptyCallback());
        return true;
    }


}
