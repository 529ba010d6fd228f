package com.gym.hisport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gym.hisport.frame.base.AppConfig;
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

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	static final String PWD = "pw8000";

	@Test
	public void friendsTabListsFriendsAndUnreadRequests() {
		Session a = user("13800008001", "甲一号", "man");
		Session b = user("13800008002", "乙一号", "man");
		Session c = user("13800008003", "丙一号", "man");
		befriend(b, a);
		c.call("POST", "/friends/send.json", "uid", "" + a.id, "hello", "一起打球");

		HomePageActivity home = friendsTab("13800008001");
		see(home, "乙一号", "1条未处理");
		assertFalse(Screens.text(home).contains("丙一号"));

		search(home, "一号");
		FuzzySearchActivity fuzzy = Screens.next(home, FuzzySearchActivity.class);
		assertEquals("一号", title(fuzzy));
	}

	@Test
	public void friendRequestWithHelloReachesTheOtherUser() {
		Session a = user("13800008021", "甲二号", "man");
		Session b = user("13800008022", "乙二号", "man");

		HomePageActivity home = friendsTab("13800008021");
		search(home, "乙二号");
		FuzzySearchActivity fuzzy = Screens.next(home, FuzzySearchActivity.class);
		ListView users = fuzzy.findViewById(R.id.single_listView);
		Screens.waitFor(() -> users.getCount() == 1);
		row(users, 0).findViewById(R.id.root_layout).performClick();
		UserDetailActivity detail = Screens.next(fuzzy, UserDetailActivity.class);
		see(detail, "加为好友");
		assertFalse(Screens.text(detail).contains("打电话"));

		detail.findViewById(R.id.req_add_frient_txt).performClick();
		FrientVerifyActivity verify = Screens.next(detail, FrientVerifyActivity.class);
		((EditText) verify.findViewById(R.id.edit_content)).setText("你好，我是甲二号");
		verify.findViewById(R.id.send_txt).performClick();
		Screens.waitFor(verify::isFinishing);
		assertEquals("请求已发送!", ShadowToast.getTextOfLatestToast());

		JSONArray pending = (JSONArray) b.call("GET", "/friends.json", "type", "pending");
		assertEquals(1, pending.size());
		assertEquals(a.id, pending.getJSONObject(0).getIntValue("sender_id"));
		assertEquals("你好，我是甲二号", pending.getJSONObject(0).getString("hello"));
		assertEquals(1, ((JSONObject) b.call("GET", "/notifys/unreads.json")).getIntValue("new_friends"));
	}

	@Test
	public void acceptingARequestMakesBothFriendsAndReadsTheNotification() {
		Session a = user("13800008011", "甲三号", "man");
		Session b = user("13800008012", "乙三号", "man");
		b.call("POST", "/friends/send.json", "uid", "" + a.id, "hello", "你好，我是乙三号");

		HomePageActivity home = friendsTab("13800008011");
		see(home, "1条未处理");
		home.findViewById(R.id.new_frient_layout).performClick();
		NewFrientActivity requests = Screens.next(home, NewFrientActivity.class);
		see(requests, "你好，我是乙三号");
		View request = row(requests.findViewById(R.id.listview), 0);
		request.findViewById(R.id.agree_txt).performClick();
		Screens.waitFor(() -> request.findViewById(R.id.already_add_txt).getVisibility() == View.VISIBLE);

		requests.findViewById(R.id.head_back).performClick();
		shadowOf(home).receiveResult(requests.getIntent(), shadowOf(requests).getResultCode(), null);
		Screens.waitFor(() -> Screens.text(home).contains("乙三号") && !Screens.text(home).contains("条未处理"));
		assertEquals(1, ((JSONArray) b.call("GET", "/friends/mine.json")).size());
		assertEquals(0, ((JSONObject) a.call("GET", "/notifys/unreads.json")).getIntValue("new_friends"));
	}

	@Test
	public void friendsProfileShowsStatsButtonsAndTheKeptRemark() {
		Session a = user("13800008031", "甲四号", "man");
		Session b = user("13800008032", "乙四号", "man");
		b.call("POST", "/users/editself.json", "nickname", "乙四号", "sign", "周末打球");
		befriend(b, a);

		HomePageActivity home = friendsTab("13800008031");
		ListView friends = home.findViewById(R.id.frient_list);
		Screens.waitFor(() -> friends.getCount() == 1);
		row(friends, 0).findViewById(R.id.root_layout).performClick();
		UserDetailActivity detail = Screens.next(home, UserDetailActivity.class);
		see(detail, "周末打球");
		String screen = Screens.text(detail);
		for (String shown : new String[] { "乙四号", "记分", "0场", "100%", "0分", "打电话", "组队双打" })
			assertTrue(screen, screen.contains(shown));
		assertFalse(screen.contains("加为好友"));
		TextView remark = detail.findViewById(R.id.remark_txt);
		assertEquals("乙四号", remark.getText().toString());

		detail.findViewById(R.id.modify_btn).performClick();
		UsersEditRemarkActivity edit = Screens.next(detail, UsersEditRemarkActivity.class);
		((EditText) edit.findViewById(R.id.nickname_edit)).setText("球友老乙");
		edit.findViewById(R.id.head_right).performClick();
		assertTrue(edit.isFinishing());
		shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
		assertEquals("球友老乙", remark.getText().toString());
		assertEquals("球友老乙", SharedPrefsUtil.getRemark(a.id + "_" + b.id));
	}

	@Test
	public void userSearchPagesAndOpensAUser() {
		user("13800008041", "甲五号", "man");
		for (int i = 1; i <= 22; i++)
			Screens.signUp("138000081" + String.format("%02d", i), PWD, String.format("翼页%02d", i));

		HomePageActivity home = friendsTab("13800008041");
		search(home, "翼页");
		FuzzySearchActivity fuzzy = Screens.next(home, FuzzySearchActivity.class);
		Screens.waitFor(() -> fuzzy.findViewById(R.id.single_type_layout).getVisibility() == View.VISIBLE);
		fuzzy.findViewById(R.id.single_more_layout).performClick();
		SearchUserActivity found = Screens.next(fuzzy, SearchUserActivity.class);
		PullToRefreshListView pull = found.findViewById(R.id.pull_refresh_list);
		ListView list = pull.getRefreshableView();
		Screens.waitFor(() -> rows(list) == 20);

		pullDown(pull);
		Screens.waitFor(() -> rows(list) == 22);

		row(list, 0).findViewById(R.id.root_layout).performClick();
		UserDetailActivity detail = Screens.next(found, UserDetailActivity.class);
		Screens.waitFor(() -> "翼页01".equals(title(detail)));
	}

	@Test
	public void nearbyUsersShowDistancesAndFilterBySex() {
		user("13800008061", "甲六号", "man");
		Session b = user("13800008062", "乙六号", "man");
		Session c = user("13800008063", "丙六号", "female");
		Session d = user("13800008064", "丁六号", "female");

		// Every login sends the phone's place, so the users of other tests stand at the default one.
		double lat = 31.2304, lng = 121.4737;
		System.setProperty("hisport.location.lat", "" + lat);
		System.setProperty("hisport.location.lng", "" + lng);
		HomePageActivity home = friendsTab("13800008061");
		Screens.waitFor(() -> LocationHelper.getInstance().getLatitude() == lat);
		b.call("POST", "/users/update_postion.json", "location", (lat + 0.0045) + "," + lng);
		c.call("POST", "/users/update_postion.json", "location", (lat + 0.0225) + "," + lng);
		d.call("POST", "/users/update_postion.json", "location", (lat + 0.0072) + "," + lng);

		home.findViewById(R.id.nearby_man_layout).performClick();
		NearbyManActivity nearby = Screens.next(home, NearbyManActivity.class);
		see(nearby, "乙六号\n500m");

		nearby.findViewById(R.id.radio_lookat_female).performClick();
		Screens.waitFor(() -> !Screens.text(nearby).contains("乙六号"));
		String screen = Screens.text(nearby);
		assertTrue(screen, screen.contains("丁六号\n801m\n丙六号\n3km"));
	}

	@Test
	public void fuzzySearchShowsMatchingUsersAndLeadsToAllOfThem() {
		user("13800008050", "甲七号", "man");
		for (int i = 1; i <= 4; i++)
			Screens.signUp("1380000805" + i, PWD, "模糊七" + i);

		HomePageActivity home = friendsTab("13800008050");
		search(home, "模糊七");
		FuzzySearchActivity fuzzy = Screens.next(home, FuzzySearchActivity.class);
		ListView users = fuzzy.findViewById(R.id.single_listView);
		Screens.waitFor(() -> users.getCount() == 3);
		assertEquals("模糊七", title(fuzzy));
		assertEquals(View.GONE, fuzzy.findViewById(R.id.team_type_layout).getVisibility());
		assertEquals(View.GONE, fuzzy.findViewById(R.id.club_type_layout).getVisibility());

		fuzzy.findViewById(R.id.single_more_layout).performClick();
		SearchUserActivity all = Screens.next(fuzzy, SearchUserActivity.class);
		assertTrue(fuzzy.isFinishing());
		assertEquals("模糊七", title(all));
		ListView list = ((PullToRefreshListView) all.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		Screens.waitFor(() -> rows(list) == 4);
	}

	/** Waits until the screen shows all these texts; on a time-out, says what it shows. */
	private static void see(android.app.Activity activity, String... texts) {
		try {
			Screens.waitFor(() -> {
				String screen = Screens.text(activity);
				for (String text : texts)
					if (!screen.contains(text))
						return false;
				return true;
			});
		} catch (AssertionError e) {
			throw new AssertionError("screen shows:\n" + Screens.text(activity), e);
		}
	}

	private static HomePageActivity friendsTab(String phone) {
		HomePageActivity home = Screens.loginAs(phone, PWD);
		home.findViewById(R.id.friend_radio).performClick();
		Screens.advance(300);
		return home;
	}

	private static void search(HomePageActivity home, String keyword) {
		EditText box = home.findViewById(R.id.search_content_edit);
		box.setText(keyword);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	private static String title(android.app.Activity activity) {
		return ((TextView) activity.findViewById(R.id.head_title)).getText().toString();
	}

	/** Drags the list down from its top and lets go, as a finger does to load more. */
	private static void pullDown(View pull) {
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int y = 40; y <= 1000; y += 20)
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
	}

	/** The list's rows that hold data (PullToRefresh adds a header and a footer). */
	private static int rows(ListView list) {
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The view of data row i as the list shows it. */
	private static View row(ListView list, int i) {
		Screens.waitFor(() -> list.getChildCount() > i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	/** A request accepted on the other phone, whose new-friends screen was then left. */
	private static void befriend(Session from, Session to) {
		from.call("POST", "/friends/send.json", "uid", "" + to.id, "hello", "");
		to.call("POST", "/friends/accept.json", "sender_uid", "" + from.id);
		to.call("POST", "/notifys/read_with_type.json", "type", "new_friends");
	}

	/** Signs a user up and logs them in on a phone of their own, outside the app under test. */
	private static Session user(String phone, String nickname, String gender) {
		Screens.post("/users/confirm_code.json", "phone_num", phone, "type", "1");
		String reply = Screens.post("/users/verification_code.json", "phone_num", phone, "code",
				Screens.backend().accounts.codeFor(phone));
		Screens.post("/users/sign_up.json", "phone_num", phone, "password", PWD, "nickname", nickname,
				"gender", gender, "confirm_code", JSON.parseObject(reply).getJSONObject("data").getString("token"));
		return new Session(phone);
	}

	/** Another user's session with the backend, kept by its cookie. */
	static final class Session {
		String cookie;
		final int id;

		Session(String phone) {
			id = ((JSONArray) call("POST", "/users/sign_in.json", "phone_num", phone, "password", PWD))
					.getJSONObject(0).getIntValue("id");
		}

		/** Sends one request in this session and returns the reply's data, failing on an error reply. */
		Object call(String method, String path, String... form) {
			try {
				StringBuilder query = new StringBuilder();
				for (int i = 0; i < form.length; i += 2)
					query.append(i == 0 ? "" : "&").append(form[i]).append('=')
							.append(URLEncoder.encode(form[i + 1], "UTF-8"));
				boolean get = method.equals("GET");
				Screens.backend();
				URL url = new URL(AppConfig.serverUrl + path + (get ? "?" + query : ""));
				HttpURLConnection http = (HttpURLConnection) url.openConnection();
				http.setRequestMethod(method);
				if (cookie != null)
					http.setRequestProperty("Cookie", cookie);
				if (!get) {
					http.setDoOutput(true);
					http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = http.getOutputStream()) {
						out.write(query.toString().getBytes(StandardCharsets.UTF_8));
					}
				}
				try (InputStream in = http.getInputStream()) {
					String setCookie = http.getHeaderField("Set-Cookie");
					if (setCookie != null)
						cookie = setCookie.split(";")[0];
					JSONObject reply = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					assertEquals(reply.toJSONString(), 0, reply.getIntValue("error_code"));
					return reply.get("data");
				}
			} catch (IOException e) {
				throw new AssertionError(e);
			}
		}
	}
}
