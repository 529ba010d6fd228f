/*
 * Drives the app's friend screens end to end under Robolectric. Each test first builds its users
 * and their friendships, requests or scores through backend Sessions, then logs in as one of them,
 * clicks through the activities and checks both the text shown and what the backend answers
 * afterwards. Every account shares the password PWD, and the two helpers at the end rely on it to
 * log in by phone alone. Each test uses its own range of phone numbers and nicknames, so searches
 * such as 一号, 翼页 or 模糊七 match only the users that test made. Robolectric does not pass activity
 * results back by itself, so tests returning from a child screen hand the result to the parent
 * with receiveResult.
 */
package com.gym.hisport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gym.hisport.Screens.Session;
import com.gym.hisport.frame.util.SharedPrefsUtil;
import com.gym.hisport.logic.activity.FrientVerifyActivity;
import com.gym.hisport.logic.activity.FuzzySearchActivity;
import com.gym.hisport.logic.activity.HomePageActivity;
import com.gym.hisport.logic.activity.NearbyManActivity;
import com.gym.hisport.logic.activity.NewFrientActivity;
import com.gym.hisport.logic.activity.SearchUserActivity;
import com.gym.hisport.logic.activity.UserDetailActivity;
import com.gym.hisport.logic.activity.UsersEditRemarkActivity;
import com.gym.hisport.logic.map.LocationHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	static final String PWD = "pw8000";

	@Test
	public void friendsTabListsFriendsAndUnreadRequests() {
		Session a = user("13800008001", "甲一号", "man");
		Session b = user("13800008002", "乙一号", "man");
		Session c = user("13800008003", "丙一号", "man");
		Screens.befriend(b, a);
		c.ok("POST", "/friends/send.json", "uid", "" + a.id, "hello", "一起打球");

		// b becomes a friend while c only sends a request. The friends tab must therefore list
		// 乙一号, count one unhandled request and leave 丙一号 out until the request is accepted.
		HomePageActivity home = friendsTab("13800008001");
		Screens.see(home, "乙一号", "1条未处理");
		assertFalse(Screens.text(home).contains("丙一号"));

		Screens.search(home, "一号");
		FuzzySearchActivity fuzzy = Screens.next(home, FuzzySearchActivity.class);
		assertEquals("一号", Screens.title(fuzzy));
	}

	@Test
	public void friendRequestWithHelloReachesTheOtherUser() {
		Session a = user("13800008021", "甲二号", "man");
		Session b = user("13800008022", "乙二号", "man");

		HomePageActivity home = friendsTab("13800008021");
		Screens.search(home, "乙二号");
		FuzzySearchActivity fuzzy = Screens.next(home, FuzzySearchActivity.class);
		ListView users = fuzzy.findViewById(R.id.single_listView);
		// The exact nickname matches one user only, so row 0 is 乙二号.
		Screens.waitFor(() -> users.getCount() == 1);
		Screens.row(users, 0).findViewById(R.id.root_layout).performClick();
		UserDetailActivity detail = Screens.next(fuzzy, UserDetailActivity.class);
		// b is not yet a friend, so the profile offers 加为好友 and hides 打电话. The friend profile test
		// checks the reverse.
		Screens.see(detail, "加为好友");
		assertFalse(Screens.text(detail).contains("打电话"));

		detail.findViewById(R.id.req_add_frient_txt).performClick();
		FrientVerifyActivity verify = Screens.next(detail, FrientVerifyActivity.class);
		Screens.type(verify, R.id.edit_content, "你好，我是甲二号");
		verify.findViewById(R.id.send_txt).performClick();
		// The toast and the backend are checked only after the verify screen has finished.
		Screens.waitFor(verify::isFinishing);
		assertEquals("请求已发送!", ShadowToast.getTextOfLatestToast());

		// The request is read back from b's side: one pending entry carrying a's id and the typed
		// hello, plus one unread new_friends notification.
		JSONArray pending = (JSONArray) b.ok("GET", "/friends.json", "type", "pending");
		assertEquals(1, pending.size());
		assertEquals(a.id, pending.getJSONObject(0).getIntValue("sender_id"));
		assertEquals("你好，我是甲二号", pending.getJSONObject(0).getString("hello"));
		assertEquals(1, ((JSONObject) b.ok("GET", "/notifys/unreads.json")).getIntValue("new_friends"));
	}

	@Test
	public void acceptingARequestMakesBothFriendsAndReadsTheNotification() {
		Session a = user("13800008011", "甲三号", "man");
		Session b = user("13800008012", "乙三号", "man");
		// The request goes through the backend before a logs in, so it is already counted when the
		// friends tab first loads.
		b.ok("POST", "/friends/send.json", "uid", "" + a.id, "hello", "你好，我是乙三号");

		HomePageActivity home = friendsTab("13800008011");
		Screens.see(home, "1条未处理");
		home.findViewById(R.id.new_frient_layout).performClick();
		NewFrientActivity requests = Screens.next(home, NewFrientActivity.class);
		Screens.see(requests, "你好，我是乙三号");
		View request = Screens.row(requests.findViewById(R.id.listview), 0);
		request.findViewById(R.id.agree_txt).performClick();
		// Agreeing changes the row in place by showing its already_add_txt label. The test polls
		// for that rather than checking at once.
		Screens.waitFor(() -> request.findViewById(R.id.already_add_txt).getVisibility() == View.VISIBLE);

		// Back finishes the request screen, and the result code it set is then given to home by
		// hand. Home is expected to reload, so that 乙三号 appears and the 条未处理 count disappears.
		requests.findViewById(R.id.head_back).performClick();
		shadowOf(home).receiveResult(requests.getIntent(), shadowOf(requests).getResultCode(), null);
		Screens.waitFor(() -> Screens.text(home).contains("乙三号") && !Screens.text(home).contains("条未处理"));
		// Both sides are checked on the backend. b now has exactly one friend, and a's new_friends
		// counter is back to 0 once the request was handled.
		assertEquals(1, ((JSONArray) b.ok("GET", "/friends/mine.json")).size());
		assertEquals(0, ((JSONObject) a.ok("GET", "/notifys/unreads.json")).getIntValue("new_friends"));
	}

	@Test
	public void friendsProfileShowsStatsButtonsAndTheKeptRemark() {
		Session a = user("13800008031", "甲四号", "man");
		Session b = user("13800008032", "乙四号", "man");
		// b sets a sign (周末打球), and the profile is checked only once that sign appears on screen.
		b.ok("POST", "/users/editself.json", "nickname", "乙四号", "sign", "周末打球");
		Screens.befriend(b, a);
		// Each pass posts a score from b against a, with b's score 21 and then 18 against 18. a
		// confirms each one by the id found in the reply's score object.
		for (int mine : new int[] { 21, 18 }) // a win and a draw, each confirmed by the other
			a.ok("POST", "/scores/single/confirm.json", "score_id", "" + ((JSONObject) b.ok("POST", "/scores/single.json",
					"target_uid", "" + a.id, "my_score", "" + mine, "your_score", "18", "address_id", "0"))
					.getJSONObject("score").getIntValue("id"));

		HomePageActivity home = friendsTab("13800008031");
		ListView friends = home.findViewById(R.id.frient_list);
		Screens.waitFor(() -> friends.getCount() == 1);
		Screens.row(friends, 0).findViewById(R.id.root_layout).performClick();
		UserDetailActivity detail = Screens.next(home, UserDetailActivity.class);
		Screens.see(detail, "周末打球");
		String screen = Screens.text(detail);
		// From b's side two games were played, 21:18 and 18:18, and one of them was won, hence 2场
		// and 50.0%. 打电话 and 组队双打 are expected for a friend, unlike the stranger in the request
		// test, and 加为好友 must not show.
		for (String shown : new String[] { "乙四号", "记分", "2场", "50.0%", "4分", "打电话", "组队双打" })
			assertTrue(screen, screen.contains(shown));
		assertFalse(screen.contains("加为好友"));
		TextView remark = detail.findViewById(R.id.remark_txt);
		// With no remark saved yet, the remark field shows the friend's nickname.
		assertEquals("乙四号", remark.getText().toString());

		detail.findViewById(R.id.modify_btn).performClick();
		UsersEditRemarkActivity edit = Screens.next(detail, UsersEditRemarkActivity.class);
		Screens.type(edit, R.id.nickname_edit, "球友老乙");
		edit.findViewById(R.id.head_right).performClick();
		// isFinishing is asserted right after the click, so saving closes the edit screen without
		// any waiting.
		assertTrue(edit.isFinishing());
		shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
		assertEquals("球友老乙", remark.getText().toString());
		// The remark is kept locally under the viewer's id, an underscore and the friend's id. For
		// example, the key is 7_9 if a.id were 7 and b.id 9.
		assertEquals("球友老乙", SharedPrefsUtil.getRemark(a.id + "_" + b.id));
	}

	@Test
	public void userSearchPagesAndOpensAUser() {
		user("13800008041", "甲五号", "man");
		// Signs up 22 users, with phones 13800008101 to 13800008122 and nicknames 翼页01 to 翼页22.
		// For example, i = 5 gives 13800008105 and 翼页05. That is two more than the first page of
		// 20 holds.
		for (int i = 1; i <= 22; i++)
			Screens.signUp("138000081" + String.format("%02d", i), PWD, String.format("翼页%02d", i));

		HomePageActivity home = friendsTab("13800008041");
		Screens.search(home, "翼页");
		FuzzySearchActivity fuzzy = Screens.next(home, FuzzySearchActivity.class);
		// The more link is clicked only once the user section of the fuzzy screen has become
		// visible.
		Screens.waitFor(() -> fuzzy.findViewById(R.id.single_type_layout).getVisibility() == View.VISIBLE);
		fuzzy.findViewById(R.id.single_more_layout).performClick();
		SearchUserActivity found = Screens.next(fuzzy, SearchUserActivity.class);
		PullToRefreshListView pull = found.findViewById(R.id.pull_refresh_list);
		ListView list = pull.getRefreshableView();
		// The first load shows 20 rows, so the 22 matches need a second page.
		Screens.waitFor(() -> Screens.rows(list) == 20);

		// Dragging the pull list asks for the next page, which must add the remaining 2 rows.
		Screens.drag(pull, 20, 1000);
		Screens.waitFor(() -> Screens.rows(list) == 22);

		Screens.row(list, 0).findViewById(R.id.root_layout).performClick();
		UserDetailActivity detail = Screens.next(found, UserDetailActivity.class);
		// The first row is expected to be 翼页01, the earliest of the 22 to sign up.
		Screens.waitFor(() -> "翼页01".equals(Screens.title(detail)));
	}

	@Test
	public void nearbyUsersShowDistancesAndFilterBySex() {
		user("13800008061", "甲六号", "man");
		Session b = user("13800008062", "乙六号", "man");
		Session c = user("13800008063", "丙六号", "female");
		Session d = user("13800008064", "丁六号", "female");

		// Every login sends the phone's place, so the users of other tests stand at the default one.
		double lat = 31.2304, lng = 121.4737;
		// The app's position comes from these two system properties. Waiting until LocationHelper
		// reports the latitude ensures the app holds it before the other users are placed around
		// it.
		System.setProperty("hisport.location.lat", "" + lat);
		System.setProperty("hisport.location.lng", "" + lng);
		HomePageActivity home = friendsTab("13800008061");
		Screens.waitFor(() -> LocationHelper.getInstance().getLatitude() == lat);
		// Offsets are in degrees of latitude, at about 111.2 km per degree. So 0.0045 is about 500
		// m for 乙六号, 0.0072 about 801 m for 丁六号, and 0.0225 about 2.5 km for 丙六号, which the list
		// shows as 3km.
		b.ok("POST", "/users/update_postion.json", "location", (lat + 0.0045) + "," + lng);
		c.ok("POST", "/users/update_postion.json", "location", (lat + 0.0225) + "," + lng);
		d.ok("POST", "/users/update_postion.json", "location", (lat + 0.0072) + "," + lng);

		home.findViewById(R.id.nearby_man_layout).performClick();
		NearbyManActivity nearby = Screens.next(home, NearbyManActivity.class);
		Screens.see(nearby, "乙六号\n500m");

		// Choosing female drops both men and lists the women nearest first: 丁六号 at 801m before 丙六号
		// at 3km.
		nearby.findViewById(R.id.radio_lookat_female).performClick();
		Screens.waitFor(() -> !Screens.text(nearby).contains("乙六号"));
		String screen = Screens.text(nearby);
		assertTrue(screen, screen.contains("丁六号\n801m\n丙六号\n3km"));
		// pulled down after the phone has moved next to 丙六号, the list starts again from there
		System.setProperty("hisport.location.lat", "" + (lat + 0.0225));
		// After startOnce the test waits until the helper reports the new latitude. Only then does
		// it pull the list down.
		LocationHelper.getInstance().startOnce();
		Screens.waitFor(() -> LocationHelper.getInstance().getLatitude() == lat + 0.0225);
		Screens.drag(nearby.findViewById(R.id.pull_refresh_list), 20, 1000);
		// At 丙六号's latitude, 丙六号 is 0m away and 丁六号 is 0.0153 degrees, about 1.7 km, away. So the
		// order of the two flips.
		Screens.waitFor(() -> Screens.text(nearby).contains("丙六号\n0m\n丁六号"));
	}

	@Test
	public void fuzzySearchShowsMatchingUsersAndLeadsToAllOfThem() {
		user("13800008050", "甲七号", "man");
		// Signs up 模糊七1 to 模糊七4 with phones 13800008051 to 13800008054, next to the viewer's
		// 13800008050.
		for (int i = 1; i <= 4; i++)
			Screens.signUp("1380000805" + i, PWD, "模糊七" + i);

		HomePageActivity home = friendsTab("13800008050");
		Screens.search(home, "模糊七");
		FuzzySearchActivity fuzzy = Screens.next(home, FuzzySearchActivity.class);
		ListView users = fuzzy.findViewById(R.id.single_listView);
		// Four users match, but the fuzzy screen is expected to show only 3 of them. The full list
		// opened by more must show all 4.
		Screens.waitFor(() -> users.getCount() == 3);
		assertEquals("模糊七", Screens.title(fuzzy));
		// No team or club is made in this test, and their sections are expected to stay hidden.
		assertEquals(View.GONE, fuzzy.findViewById(R.id.team_type_layout).getVisibility());
		assertEquals(View.GONE, fuzzy.findViewById(R.id.club_type_layout).getVisibility());

		fuzzy.findViewById(R.id.single_more_layout).performClick();
		SearchUserActivity all = Screens.next(fuzzy, SearchUserActivity.class);
		// Opening the full list closes the fuzzy screen, and the query carries over as the new
		// screen's title.
		assertTrue(fuzzy.isFinishing());
		assertEquals("模糊七", Screens.title(all));
		ListView list = Screens.pullList(all);
		Screens.waitFor(() -> Screens.rows(list) == 4);
	}

	/**
	 * Logs in with the shared password and opens the friends tab. The phone must belong to an
	 * account made with PWD.
	 */
	private static HomePageActivity friendsTab(String phone) {
		return Screens.friendsTab(Screens.loginAs(phone, PWD));
	}

	/**
	 * Creates an account with the shared password and returns the Session the tests use to call
	 * the backend as that user and read its id.
	 */
	private static Session user(String phone, String nickname, String gender) {
		return Screens.user(phone, PWD, nickname, gender);
	}
}
