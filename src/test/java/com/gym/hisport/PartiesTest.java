/*
 * Drives the party screens of the app: browsing by day with distances and paging, enrolling,
 * cancelling and checking in, members, publishing and editing, the user's own parties, weekly
 * counts, search, unread dots and the rules that refuse enrolment or hide parties. Each test first
 * builds its data through Screens: clubs, parties and other users act through Session API calls,
 * then the app logs in as the user whose screens are driven. Screens.next follows each tap to the
 * screen it opens, Screens.see and waitFor poll until the asynchronous loads land, and the private
 * helpers read list rows through their adapters. openFromHome is shared with LocationTest.
 */
package com.gym.hisport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gym.hisport.Screens.Club;
import com.gym.hisport.Screens.Session;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.logic.activity.AddAddressActivity;
import com.gym.hisport.logic.activity.AddSingleMatchLogActivity;
import com.gym.hisport.logic.activity.ClubsDetailActivity;
import com.gym.hisport.logic.activity.EditPartyActivity;
import com.gym.hisport.logic.activity.HomePageActivity;
import com.gym.hisport.logic.activity.LoginActivity;
import com.gym.hisport.logic.activity.MyMgrActivity;
import com.gym.hisport.logic.activity.MyPartysActivity;
import com.gym.hisport.logic.activity.PartysDetailActivity;
import com.gym.hisport.logic.activity.PartysMemberActivity;
import com.gym.hisport.logic.activity.PublishPartysActivity;
import com.gym.hisport.logic.activity.SearchLocatorActivity;
import com.gym.hisport.logic.activity.SearchPartysActivity;
import com.gym.hisport.logic.activity.SelectPartysAddressActivity;
import com.gym.hisport.logic.activity.WeekActionsActivity;
import com.gym.hisport.logic.datamodel.dmpartys;
import com.gym.hisport.logic.map.LocationHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

/**
 * Party screens against the backend stand-in. Club owners and other players act on phones of
 * their own (Session); the app is logged in as the user whose screens are driven, from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class PartiesTest {
	/**
	 * One password for every account these tests create; the phone numbers alone keep the accounts
	 * apart.
	 */
	static final String PWD = "pw5000";

	@Test
	public void browsePartiesOfADayWithDistancesAndPaging() {
		Screens.waitForFix();
		Club club = Screens.club("13800005001", PWD, "浦江会长", "浦江羽毛球会");
		// As used here, Screens.party takes the days from today, the start hour, the number of
		// places and whether non-members may see it, and it returns the party id used in API
		// paths. For example, 1, 6, 8 gives tomorrow 06:00-08:00 with 8 places.
		int early = Screens.party(club, "清晨羽毛球", 1, 6, 8, true);
		// 21 parties three days out, one more than a page of 20, so the last one only arrives with
		// the second page.
		for (int i = 1; i <= 21; i++)
			Screens.party(club, String.format("大后天场次%02d", i), 3, 6, 8, true);
		Session member = Screens.user("13800005002", PWD, "早起队员");
		// One enrolment makes the row read 1/8, with only the first member icon shown.
		member.ok("POST", "/partys/enroll/" + early + ".json");

		HomePageActivity home = Screens.loginAsNew("13800005003", PWD, "路过球友");
		PullToRefreshListView pull = homeList(home);
		ListView list = pull.getRefreshableView();
		Screens.waitFor(() -> list.getAdapter() != null);
		// The home list opens on today, so tomorrow's party is absent until its tab is chosen.
		assertFalse(names(list).contains("清晨羽毛球"));

		home.findViewById(R.id.radio_tomorrow).performClick();
		Screens.waitFor(() -> names(list).contains("清晨羽毛球"));
		assertFalse(names(list).toString(), names(list).toString().contains("大后天场次"));
		View row = row(list, "清晨羽毛球");
		String shown = Screens.text(row);
		// The row text is the club name, party name, venue, date with times, distance and the
		// enrolled/places count, each on its own line.
		assertTrue(shown, shown.contains("浦江羽毛球会\n清晨羽毛球\n") && shown.contains("浦江羽毛球会体育馆1号场\n")
				&& shown.contains(LocalDate.now().plusDays(1) + " 06:00-08:00\n500m\n") && shown.contains("1/8"));
		assertEquals(View.VISIBLE, row.findViewById(R.id.member_icon0).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.member_icon1).getVisibility());

		// pull down reloads: a party published meanwhile shows up, farther once the phone has moved
		Screens.party(club, "清晨第二场", 1, 6, 8, true);
		// The latitude is moved and the location helper run once; the test waits until the helper
		// reports 32.0738, so the reload measures from the new spot and the row shows 1.1km
		// instead of 500m.
		System.setProperty("hisport.location.lat", "32.0738");
		LocationHelper.getInstance().startOnce();
		Screens.waitFor(() -> LocationHelper.getInstance().getLatitude() == 32.0738);
		// Pulling down from y 20 by 1000 pixels triggers the reload.
		Screens.drag(pull, 20, 1000);
		Screens.waitFor(() -> names(list).contains("清晨第二场"));
		shown = Screens.text(row(list, "清晨羽毛球"));
		assertTrue(shown, shown.contains(" 06:00-08:00\n1.1km\n"));

		home.findViewById(R.id.radio_liangtianhou).performClick();
		// The first load of the three-days-out tab stops at 20 of the 21 parties.
		Screens.waitFor(() -> names(list).size() == 20);
		assertFalse(names(list).contains("清晨羽毛球"));
		// pull up at the end of the list loads the next page
		list.setSelection(list.getCount() - 1);
		Screens.waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		// An upward drag from y 300 by 700 pixels; afterwards all 21 names, 01 to 21, must be in
		// the list.
		Screens.drag(pull, 300, -700);
		Screens.waitFor(() -> names(list).size() > 20);
		for (int i = 1; i <= 21; i++)
			assertTrue(names(list).contains(String.format("大后天场次%02d", i)));
	}

	@Test
	public void enrolCancelAndCheckInOnTheDetail() {
		Club club = Screens.club("13800005011", PWD, "双打会长", "秦淮双打会");
		int id = Screens.party(club, "周末双打", 1, 19, 4, true);
		HomePageActivity home = Screens.loginAsNew("13800005012", PWD, "双打球友");
		PartysDetailActivity detail = openFromHome(home, R.id.radio_tomorrow, "周末双打");
		TextView count = detail.findViewById(R.id.action_progress_txt);
		View signup = detail.findViewById(R.id.signup_btn);
		View cancel = detail.findViewById(R.id.cancel_signup_btn);
		TextView checkin = detail.findViewById(R.id.checkin_btn);
		String screen = Screens.text(detail);
		assertTrue(screen, screen.contains("秦淮双打会\n") && screen.contains("报名中") && screen.contains("20元/人"));
		// The counter reads enrolled/places; the cancel button stays hidden until the user is
		// enrolled.
		assertEquals("0/4", count.getText().toString());
		assertEquals(View.GONE, cancel.getVisibility());

		signup.performClick();
		Screens.waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1/4", count.getText().toString());
		assertEquals(View.GONE, signup.getVisibility());
		assertEquals(View.VISIBLE, cancel.getVisibility());

		cancel.performClick();
		Screens.waitFor(() -> "取消报名成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0/4", count.getText().toString());
		assertEquals(View.VISIBLE, signup.getVisibility());

		signup.performClick();
		Screens.waitFor(() -> "1/4".equals(count.getText().toString()));
		// Check-in only follows enrolment; afterwards the button reads "等待确认签到" and is disabled.
		checkin.performClick();
		Screens.waitFor(() -> "等待确认签到".equals(checkin.getText().toString()));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		assertFalse(checkin.isEnabled());
		// Cancelling after check-in is refused with a toast and the enrolment stands, as the
		// server's count of 1 below shows.
		cancel.performClick();
		assertEquals("已经签到,无法取消报名", ShadowToast.getTextOfLatestToast());
		// The owner's unread check-in count and the party's enrolled count are read from the
		// server through the owner's session.
		assertEquals(1, club.owner.one("GET", "/notifys/unreads.json").getIntValue("new_checkin"));
		assertEquals(1, club.owner.one("GET", "/partys/" + id + ".json").getIntValue("signup_user_count"));
	}

	@Test
	public void partyMembersFromTheDetail() {
		Club club = Screens.club("13800005021", PWD, "成员会长", "鼓楼篮球会");
		// Day 2 matches the radio_houtian tab used below.
		int id = Screens.party(club, "篮球约战", 2, 20, 10, true);
		Screens.user("13800005022", PWD, "篮球甲").ok("POST", "/partys/enroll/" + id + ".json");
		Screens.user("13800005023", PWD, "篮球乙").ok("POST", "/partys/enroll/" + id + ".json");
		HomePageActivity home = Screens.loginAs("13800005021", PWD);
		PartysDetailActivity detail = openFromHome(home, R.id.radio_houtian, "篮球约战");
		detail.findViewById(R.id.already_signup_member_layout).performClick();
		PartysMemberActivity members = Screens.next(detail, PartysMemberActivity.class);
		Screens.see(members, "篮球乙");
		String screen = Screens.text(members);
		// Members are listed in order of enrolment, with the total under "已报名：".
		assertTrue(screen, screen.indexOf("篮球甲") < screen.indexOf("篮球乙") && screen.contains("已报名：\n2人"));
	}

	@Test
	public void publishInTwoStepsWithANewAddress() throws InterruptedException {
		Club club = Screens.club("13800005031", PWD, "发布会长", "雨花网球会");
		HomePageActivity home = Screens.loginAs("13800005031", PWD);
		// turning the phone makes the screen anew
		PublishPartysActivity publish = Screens.recreate(publishScreen(home));
		publish.findViewById(R.id.tomorrow_radio).performClick();
		LocalDate tomorrow = LocalDate.now().plusDays(1);
		assertEquals(tomorrow.getDayOfMonth() + "日", ((TextView) publish.findViewById(R.id.day_txt)).getText().toString());
		ListView slots = publish.findViewById(R.id.time_listview);
		Screens.waitFor(() -> slots.getChildCount() > 0);
		// Setting hour 19 on the first slot gives a two-hour slot, shown as 19:00 to 21:00 and
		// stored below as [{"s":"19:00","e":"21:00"}].
		slots.getChildAt(0).findViewById(R.id.time1_layout).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((NumberPicker) picker.findViewById(R.id.numberPicker_hour)).setValue(19);
		picker.findViewById(R.id.ok).performClick();
		assertTrue(Screens.text(publish), Screens.text(publish).contains("19\n:\n00\n至\n21\n:\n00"));
		publish.findViewById(R.id.next_txt).performClick();

		// The second step's views exist only after next_txt, so the test polls for the name field.
		Screens.waitFor(() -> publish.findViewById(R.id.action_name_edit) != null);
		// The fee field comes filled with "30 元/人" before anything is typed.
		assertEquals("30 元/人", ((EditText) publish.findViewById(R.id.action_fee_edit)).getText().toString());
		Screens.type(publish, R.id.action_name_edit, "周日网球课");
		Screens.type(publish, R.id.action_men_edit, "6");
		Screens.type(publish, R.id.action_detail_edit, "自带球拍");
		// two quick taps leave the switch off, a third turns it on
		tap(publish.findViewById(R.id.slideSwitch));
		Thread.sleep(40);
		tap(publish.findViewById(R.id.slideSwitch));
		Thread.sleep(200);
		tap(publish.findViewById(R.id.slideSwitch));
		publish.findViewById(R.id.action_city_layout).performClick();
		SelectPartysAddressActivity select = Screens.next(publish, SelectPartysAddressActivity.class);
		select.findViewById(R.id.add_address_btn).performClick();
		AddAddressActivity add = Screens.next(select, AddAddressActivity.class);
		add.findViewById(R.id.action_city_layout).performClick();
		// The locator is not run; the test hands the add screen a prepared result with address,
		// lat_lng and city extras.
		Intent locator = shadowOf(add).getNextStartedActivity();
		assertEquals(SearchLocatorActivity.class.getName(), locator.getComponent().getClassName());
		shadowOf(add).receiveResult(locator, Activity.RESULT_OK, new Intent().putExtra("sel_address", "雨花台网球中心")
				.putExtra("lat_lng", "31.99,118.78").putExtra("sel_city", "南京市"));
		Screens.type(add, R.id.detail_address_edit, "5号场");
		add.findViewById(R.id.save_btn).performClick();
		Screens.waitFor(add::isFinishing);
		// No intent goes back; the address list still has to show the new venue, address and
		// detail joined.
		shadowOf(select).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
		Screens.see(select, "雨花台网球中心5号场");
		Screens.clickRow(select, "雨花台网球中心5号场");
		assertTrue(select.isFinishing());
		// The chosen address reaches the publish screen only through this result.
		shadowOf(publish).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertTrue(Screens.text(publish), Screens.text(publish).contains("雨花台网球中心5号场"));

		publish.findViewById(R.id.publish_txt).performClick();
		Screens.waitFor(publish::isFinishing);
		assertEquals("发布活动成功", ShadowToast.getTextOfLatestToast());
		PartysDetailActivity detail = Screens.next(publish, PartysDetailActivity.class);
		Screens.see(detail, "周日网球课");
		String screen = Screens.text(detail);
		assertTrue(screen, screen.contains(tomorrow + " 19:00-21:00") && screen.contains("0/6")
				&& screen.contains("自带球拍") && screen.contains("编辑"));
		// The new party's id is read from the intent the detail screen was opened with; 0 would
		// request a party that does not exist.
		JSONObject stored = club.owner.one("GET", "/partys/" + detail.getIntent().getIntExtra("partys_id", 0) + ".json");
		// The switch ended up on after the third tap, so the party is stored with is_timer true.
		assertTrue(stored.getBooleanValue("is_timer"));
		assertEquals("[{\"s\":\"19:00\",\"e\":\"21:00\"}]", stored.getString("sub_party_list"));

		Screens.backTo(home);
		home.findViewById(R.id.homepage_radio).performClick();
		ListView list = homeList(home).getRefreshableView();
		home.findViewById(R.id.radio_tomorrow).performClick();
		// The new party must also appear under the home screen's tomorrow tab.
		Screens.waitFor(() -> names(list).contains("周日网球课"));
	}

	@Test
	public void dayTabFollowsTheDatePicked() {
		Screens.club("13800005111", PWD, "日期会长", "秦淮日期球会");
		PublishPartysActivity publish = publishScreen(Screens.loginAs("13800005111", PWD));
		RadioButton todayTab = publish.findViewById(R.id.today_radio);
		publish.findViewById(R.id.tomorrow_radio).performClick();
		publish.findViewById(R.id.datepicker_layout).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		LocalDate today = LocalDate.now();
		((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
		picker.findViewById(R.id.ok).performClick();
		// Picking today's date moves the checked tab from tomorrow to today and updates the day
		// label.
		assertTrue(todayTab.isChecked());
		assertFalse(((RadioButton) publish.findViewById(R.id.tomorrow_radio)).isChecked());
		assertEquals(today.getDayOfMonth() + "日", ((TextView) publish.findViewById(R.id.day_txt)).getText().toString());
	}

	@Test
	public void ownerEditsNameAndDescription() {
		Club club = Screens.club("13800005041", PWD, "编辑会长", "建邺乒乓会");
		int id = Screens.party(club, "乒乓夜场", 1, 20, 6, true);
		HomePageActivity home = Screens.loginAs("13800005041", PWD);
		PartysDetailActivity detail = openFromHome(home, R.id.radio_tomorrow, "乒乓夜场");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.head_right_layout).getVisibility());
		detail.findViewById(R.id.head_right).performClick();
		EditPartyActivity edit = Screens.next(detail, EditPartyActivity.class);
		// The places field shows the count followed by 人.
		assertEquals("6人", ((EditText) edit.findViewById(R.id.action_men_edit)).getText().toString());
		Screens.type(edit, R.id.action_name_edit, "乒乓周五夜场");
		Screens.type(edit, R.id.action_detail_edit, "八点开始");

		edit.findViewById(R.id.head_back).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("内容发生改变是否放弃编辑？", shadowOf(ask).getMessage().toString());
		// The negative button keeps the user editing, so the screen must stay open.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.waitFor(() -> !ask.isShowing());
		assertFalse(edit.isFinishing());

		// The save button on the right of the header finishes the screen with a toast, and the new
		// description reaches the server.
		edit.findViewById(R.id.head_right).performClick();
		Screens.waitFor(edit::isFinishing);
		assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
		shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
		assertTrue(Screens.text(detail).contains("乒乓周五夜场\n"));
		JSONObject stored = club.owner.one("GET", "/partys/" + id + ".json");
		assertEquals("八点开始", stored.getString("desc"));
	}

	@Test
	public void myPartiesPublishedAndJoined() {
		Club mine = Screens.club("13800005051", PWD, "我的会长", "玄武足球会");
		Screens.party(mine, "我发的足球赛", 2, 9, 22, true);
		Club other = Screens.club("13800005052", PWD, "别家会长", "栖霞足球会");
		int joined = Screens.party(other, "别家足球赛", 2, 15, 22, true);
		// The owner of one club enrols in another club's party, so it shows only under the joined
		// tab, as 1/22.
		mine.owner.ok("POST", "/partys/enroll/" + joined + ".json");
		HomePageActivity home = Screens.loginAs("13800005051", PWD);
		Screens.usersTab(home).findViewById(R.id.my_actions_layout).performClick();
		MyPartysActivity my = Screens.next(home, MyPartysActivity.class);
		Screens.see(my, "我发的足球赛");
		assertFalse(Screens.text(my).contains("别家足球赛"));
		my.findViewById(R.id.radio_myjoin).performClick();
		Screens.see(my, "别家足球赛");
		assertFalse(Screens.text(my).contains("我发的足球赛"));
		assertTrue(Screens.text(my).contains("1/22"));

		// a reload refused once the session has ended still ends the pull
		Screens.reply(HisportApi::signOut);
		PullToRefreshListView pull = my.findViewById(R.id.pull_refresh_list);
		Screens.drag(pull, 20, 1000);
		Screens.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		// Even a refused reload must leave the pull-to-refresh in its idle state.
		assertFalse(pull.isRefreshing());
	}

	@Test
	public void weekActionsFromTheClubDetail() {
		Club club = Screens.club("13800005061", PWD, "周会长", "六合排球会");
		Screens.party(club, "排球周赛", 1, 18, 12, true);
		HomePageActivity home = Screens.loginAsNew("13800005062", PWD, "排球迷");
		PartysDetailActivity detail = openFromHome(home, R.id.radio_tomorrow, "排球周赛");
		detail.findViewById(R.id.enter_club_layout).performClick();
		ClubsDetailActivity clubDetail = Screens.next(detail, ClubsDetailActivity.class);
		LocalDate today = LocalDate.now();
		// Both dates are moved back to the Monday on or before them; they match unless tomorrow
		// starts a new week. On a Sunday, tomorrow is itself a Monday, the two differ, and the
		// club's count for this week is "0次".
		boolean thisWeek = today.plusDays(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
				.equals(today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)));
		TextView weekCount = clubDetail.findViewById(R.id.week_action_count_txt);
		Screens.waitFor(() -> weekCount.getText().length() > 0);
		assertEquals((thisWeek ? 1 : 0) + "次", weekCount.getText().toString());

		clubDetail.findViewById(R.id.week_action_layout).performClick();
		WeekActionsActivity week = Screens.next(clubDetail, WeekActionsActivity.class);
		assertTrue(Screens.text(week).contains("周活动场次"));
		PullToRefreshListView pull = week.findViewById(R.id.pull_refresh_list);
		// The week screen opens with 10 rows.
		assertEquals(10, Screens.rows(pull.getRefreshableView()));
		Screens.drag(pull, 20, 1000);
		// The refresh state must be on right after the drag and must clear once the reload ends.
		assertTrue(pull.isRefreshing());
		Screens.waitFor(() -> !pull.isRefreshing());
	}

	@Test
	public void searchFromTheHomeScreen() {
		Screens.club("13800005071", PWD, "搜会长", "高淳搜寻壁球会");
		HomePageActivity home = Screens.loginAsNew("13800005072", PWD, "找球会的人");
		// The header's right button is ready only once the home layout is in place.
		Screens.waitFor(() -> home.findViewById(R.id.head_right_layout) != null);
		home.findViewById(R.id.head_right_layout).performClick();
		SearchPartysActivity search = Screens.next(home, SearchPartysActivity.class);
		Screens.search(search, "搜寻壁球");
		Screens.see(search, "高淳搜寻壁球会");
	}

	@Test
	public void unreadDotsAndLeavingTheHomeScreen() {
		Club club = Screens.club("13800005081", PWD, "红点会长", "溧水羽球会");
		int id = Screens.party(club, "红点羽球赛", 1, 10, 8, true);
		Session player = Screens.user("13800005082", PWD, "红点球友");
		player.ok("POST", "/partys/enroll/" + id + ".json");
		player.ok("POST", "/partys/checkin/" + id + ".json");
		// The enrolment with check-in and the friend request give the owner unread items, which
		// show as the self and friend dots; the home tab keeps no dot.
		player.ok("POST", "/friends/send.json", "uid", "" + club.owner.id, "hello", "一起打球");

		HomePageActivity home = Screens.loginAs("13800005081", PWD);
		Screens.waitFor(() -> home.findViewById(R.id.self_point_img).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, home.findViewById(R.id.friend_point_img).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.homepage_point_img).getVisibility());

		// The first back press is declined, so the screen stays; the second is confirmed and the
		// home screen finishes.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出应用程序！", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.waitFor(() -> !ask.isShowing());
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.waitFor(home::isFinishing);
	}

	@Test
	public void refusedEnrolmentsAndHiddenParties() {
		Club club = Screens.club("13800005091", PWD, "规则会长", "浦口门球会");
		// A party with one place, filled by another user before the test user arrives.
		int full = Screens.party(club, "满员门球赛", 2, 8, 1, true);
		Screens.user("13800005092", PWD, "抢先球友").ok("POST", "/partys/enroll/" + full + ".json");
		// Hidden from non-members: a member sees it in the API list, while the non-member's home
		// list omits it.
		Screens.party(club, "会员门球赛", 2, 9, 8, false);
		Session member = Screens.member(club, "13800005093", PWD, "门球会员");
		assertTrue(names(member, 2).contains("会员门球赛"));

		HomePageActivity home = Screens.loginAsNew("13800005094", PWD, "迟到球友");
		ListView list = homeList(home).getRefreshableView();
		PartysDetailActivity detail = openFromHome(home, R.id.radio_houtian, "满员门球赛");
		assertFalse(names(list).contains("会员门球赛"));
		detail.findViewById(R.id.signup_btn).performClick();
		Screens.waitFor(() -> "报名人数已满".equals(ShadowToast.getTextOfLatestToast()));
		// After a refused enrolment the sign-up button stays and the count stays at 1/1.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.signup_btn).getVisibility());
		assertEquals("1/1", ((TextView) detail.findViewById(R.id.action_progress_txt)).getText().toString());

		// once the session has ended, enrolling opens the login screen
		Screens.reply(HisportApi::signOut);
		detail.findViewById(R.id.signup_btn).performClick();
		Screens.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		// With the session ended, the sign-up tap opens LoginActivity instead of enrolling.
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void matchAddressesWithTheDefaultChecked() {
		Club club = Screens.club("13800005101", PWD, "场地会长", "江北网球会");
		Session player = Screens.member(club, "13800005102", PWD, "有场地的人");
		// The player's own venue is created first and starts out as the checked default.
		Screens.venue(player, "32.10,118.70", "自家小区", "网球场");
		Screens.befriend(player, club.owner);

		// the venue row of the singles score, recorded from the friends list
		AddSingleMatchLogActivity add = Screens.scoreWithTheFriend(Screens.loginAs("13800005102", PWD));
		add.findViewById(R.id.action_site_layout).performClick();
		SelectPartysAddressActivity select = Screens.next(add, SelectPartysAddressActivity.class);
		Screens.see(select, "江北网球会体育馆1号场");
		assertTrue(Screens.text(select).contains("自家小区网球场"));
		// The add-address button is hidden when the address list is reached from a match score.
		assertEquals(View.GONE, select.findViewById(R.id.add_address_btn).getVisibility());
		assertTrue(box(select, "自家小区网球场").isChecked());
		assertFalse(box(select, "江北网球会体育馆1号场").isChecked());

		box(select, "江北网球会体育馆1号场").performClick();
		// Checking another box clears the first; the new choice is also saved as the user's
		// default_party_address_id.
		Screens.waitFor(() -> !box(select, "自家小区网球场").isChecked());
		assertTrue(box(select, "江北网球会体育馆1号场").isChecked());
		assertEquals(club.address, player.one("GET", "/users/whoami.json").getIntValue("default_party_address_id"));
	}

	/** Picks the day tab on the home screen, taps the row of this party and opens its detail. */
	static PartysDetailActivity openFromHome(HomePageActivity home, int day, String name) {
		// Waits for the tab bar first, so the list exists before the tab is chosen.
		ListView list = homeList(home).getRefreshableView();
		home.findViewById(day).performClick();
		Screens.waitFor(() -> names(list).contains(name));
		int position = position(list, name);
		PartysDetailActivity detail;
		// while the backend holds the party back, its organizer opens nothing
		synchronized (Screens.backend()) {
			// The drawn row view is passed along with the position, unlike the null view used
			// elsewhere.
			list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
			detail = Screens.next(home, PartysDetailActivity.class);
			// The organizer tap happens while the lock on Screens.backend() is held, together with
			// the row tap and the step to the detail.
			detail.findViewById(R.id.master_layout).performClick();
		}
		// The name appearing confirms the detail has loaded before the caller starts tapping.
		Screens.see(detail, name);
		return detail;
	}

	/** The club owner's way to publishing: the users tab's "我的管理", then the publish row of the management screen. */
	private static PublishPartysActivity publishScreen(HomePageActivity home) {
		// For a club owner, my_manager_txt opens the management screen, not the club form.
		Screens.usersTab(home).findViewById(R.id.my_manager_txt).performClick();
		MyMgrActivity hub = Screens.next(home, MyMgrActivity.class);
		hub.findViewById(R.id.publish_action_txt).performClick();
		PublishPartysActivity publish = Screens.next(hub, PublishPartysActivity.class);
		// The publish screen fills its layout after opening, so the test polls for the tomorrow
		// tab.
		Screens.waitFor(() -> publish.findViewById(R.id.tomorrow_radio) != null);
		return publish;
	}

	private static PullToRefreshListView homeList(HomePageActivity home) {
		// Waits for the tab bar, so the list view exists before it is read.
		Screens.waitFor(() -> home.findViewById(R.id.radio_tomorrow) != null);
		return home.findViewById(R.id.pull_refresh_list);
	}

	/** The names of the parties the list holds, in order. */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// A null adapter gives an empty list, and items that are not dmpartys are skipped.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			if (adapter.getItem(i) instanceof dmpartys)
				names.add(((dmpartys) adapter.getItem(i)).getName());
		return names;
	}

	private static int position(ListView list, String name) {
		// Same filtering as names; the first party with the name wins, and a missing one fails
		// with an AssertionError.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof dmpartys && name.equals(((dmpartys) list.getAdapter().getItem(i)).getName()))
				return i;
		throw new AssertionError(name + " is not listed");
	}

	/** The row of this party as the list draws it. */
	private static View row(ListView list, String name) {
		return list.getAdapter().getView(position(list, name), null, list);
	}

	/** The check box of the list row that shows this text. */
	private static CheckBox box(Activity screen, String text) {
		// Finds the row by its text through Screens.rowOf and returns the check box inside it.
		return Screens.rowOf(screen, text, R.id.root_layout).findViewById(R.id.sel_checkBox);
	}

	/** A finger tap. */
	private static void tap(View view) {
		// DOWN and UP share one timestamp and the point (10,10), so the pair is read as a single
		// quick tap.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/** The names of the parties this user sees on the day so many days from today. */
	private static List<String> names(Session user, int day) {
		List<String> names = new ArrayList<>();
		// The day index chooses the API's time value: 0 now, 1 tomorrow, 2 aftertomorrow, 3
		// 2dayslater. For example, day 2 asks for aftertomorrow.
		String[] days = { "now", "tomorrow", "aftertomorrow", "2dayslater" };
		// One request at offset 0 with limit 100, so a day with more than 100 parties would be cut
		// short.
		JSONArray rows = (JSONArray) user.ok("GET", "/partys.json", "time", days[day], "offset", "0", "limit", "100");
		for (int i = 0; i < rows.size(); i++)
			names.add(rows.getJSONObject(i).getString("name"));
		return names;
	}
}
