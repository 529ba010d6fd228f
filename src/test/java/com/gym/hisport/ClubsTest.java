/*
 * Tests creating, editing, joining and browsing clubs through the app's activities under
 * Robolectric. Setup that is not itself under test calls HisportApi through Screens.reply and uses
 * the data it hands back. newClub founds a club, refreshes the self info and publishes a party.
 * clubWithMember adds a second account that joins the club and stays logged in. Several tests
 * switch the logged-in user by calling Screens.loginAsNew again, so every API call runs as whoever
 * logged in last. Screen content is checked as newline-separated text from Screens.text.
 */
package com.gym.hisport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.AppConfig;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.photo.ImagePicker;
import com.gym.hisport.logic.activity.ClubsDetailActivity;
import com.gym.hisport.logic.activity.ClubsMemberActivity;
import com.gym.hisport.logic.activity.ClubsRankActivity;
import com.gym.hisport.logic.activity.CreateClubsActivity;
import com.gym.hisport.logic.activity.EditClubsActivity;
import com.gym.hisport.logic.activity.FuzzySearchActivity;
import com.gym.hisport.logic.activity.HomePageActivity;
import com.gym.hisport.logic.activity.ImageViewPagerActivity;
import com.gym.hisport.logic.activity.MyClubsActivity;
import com.gym.hisport.logic.activity.NearbyClubsActivity;
import com.gym.hisport.logic.activity.PartysDetailActivity;
import com.gym.hisport.logic.activity.SearchClubActivity;
import com.gym.hisport.logic.activity.SearchLocatorActivity;
import com.gym.hisport.logic.datamodel.dmclub;
import com.gym.hisport.logic.datamodel.dmpartys_address;
import com.gym.hisport.logic.map.LocationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

/**
 * Club screens against the backend stand-in, reached from the launcher. The club detail is entered
 * from a party row: each club newClub makes publishes a party, whose detail leads to the club.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubsTest {

	@Test
	public void createClubFromTheUsersTab() throws IOException {
		HomePageActivity home = Screens.loginAsNew("13800006001", "pw6001", "建会人");
		// The photo picker in pickPicture needs mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TextView manager = Screens.usersTab(home).findViewById(R.id.my_manager_txt);
		// Without a club, the users tab offers 创建俱乐部. The same TextView is checked again at the
		// end for 我的管理.
		assertEquals("创建俱乐部", manager.getText().toString());
		manager.performClick();
		CreateClubsActivity create = Screens.next(home, CreateClubsActivity.class);
		Screens.type(create, R.id.clubs_name_edit, "玄武羽毛球会");
		create.findViewById(R.id.clubs_address_layout).performClick();
		// The address row starts SearchLocatorActivity. Its answer is played back with the extras
		// the create screen reads: sel_address, lat_lng written as "lat,lng", and sel_city.
		Intent locator = shadowOf(create).getNextStartedActivity();
		assertEquals(SearchLocatorActivity.class.getName(), locator.getComponent().getClassName());
		shadowOf(create).receiveResult(locator, Activity.RESULT_OK, new Intent().putExtra("sel_address", "玄武湖体育馆")
				.putExtra("lat_lng", "32.07,118.79").putExtra("sel_city", "南京市"));
		Screens.type(create, R.id.detail_address_edit, "3号馆");
		Screens.type(create, R.id.action_fee_edit, "30");
		Screens.type(create, R.id.introduction_edit, "每周三晚上打球");
		pickPicture(create, "content://media/1");
		create.findViewById(R.id.create_btn).performClick();
		Screens.waitFor(create::isFinishing);

		assertEquals("创建俱乐部成功", ShadowToast.getTextOfLatestToast());
		// Success finishes the create screen and opens the new club's detail. There the founder
		// counts as the first member and sees both the edit and the leave controls.
		ClubsDetailActivity detail = Screens.next(create, ClubsDetailActivity.class);
		String screen = Screens.text(detail);
		assertTrue(screen, screen.contains("玄武羽毛球会") && screen.contains("每周三晚上打球") && screen.contains("30元/人")
				&& screen.contains("成员(1)") && screen.contains("编辑") && screen.contains("退出俱乐部"));
		dmclub club = dmDataManager.GetInstance().getClubsById(detail.getIntent().getIntExtra("clubs_id", 0));
		// The city name 南京市 sent from the locator must have been stored as city id 320100.
		assertEquals("320100", club.getCity_id());
		assertTrue(club.getIcon_url(), club.getIcon_url().startsWith(AppConfig.serverUrl + "/files/"));
		// back on the home screen, the users tab offers the management from then on
		new Instrumentation().callActivityOnPause(home);
		new Instrumentation().callActivityOnResume(home);
		Screens.waitFor(() -> "我的管理".equals(manager.getText().toString()));
		// The self info now carries the new club as my_club_id.
		assertEquals(club.getId(), dmDataManager.GetInstance().getUserInfo().getMy_club_id());
	}

	@Test
	public void ownerEditsIntroductionAndPicture() throws IOException {
		HomePageActivity home = Screens.loginAsNew("13800006002", "pw6002", "网球会长");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		int id = newClub("秦淮网球会", "32.02,118.79");
		ClubsDetailActivity detail = openDetail(home, "秦淮网球会");
		detail.findViewById(R.id.head_right_layout).performClick();
		EditClubsActivity edit = Screens.next(detail, EditClubsActivity.class);
		Screens.type(edit, R.id.introduction_edit, "周末下午一起打网球");
		pickPicture(edit, "content://media/2");
		edit.findViewById(R.id.head_right).performClick();
		Screens.waitFor(edit::isFinishing);
		assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());

		// The result is fed back by hand with RESULT_OK and no data. The detail must then show the
		// new introduction, and the cached club a server icon URL.
		shadowOf(detail).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
		assertTrue(Screens.text(detail).contains("周末下午一起打网球"));
		assertTrue(dmDataManager.GetInstance().getClubsById(id).getIcon_url().startsWith(AppConfig.serverUrl + "/files/"));
	}

	@Test
	public void joinLeaveLogoAndCallOnTheClubDetail() {
		Screens.loginAsNew("13800006003", "pw6003", "乒乓会长");
		int id = newClub("鼓楼乒乓球会", "32.06,118.77");
		// The owner founds the club, then a second account logs in and opens it. A non-owner sees
		// a join button and no edit control.
		ClubsDetailActivity detail = openDetail(Screens.loginAsNew("13800006004", "pw6004", "乒乓队员"), "鼓楼乒乓球会");
		Button join = detail.findViewById(R.id.join_clubs_btn);
		assertEquals("加入俱乐部", join.getText().toString());
		assertEquals(View.GONE, detail.findViewById(R.id.head_right_layout).getVisibility());

		join.performClick();
		// Joining shows up as the club id list becoming "[id]", for example "[7]" for club 7.
		// Leaving empties it to "[]", and the member count goes from 2 back to 1.
		Screens.waitFor(() -> ("[" + id + "]").equals(dmDataManager.GetInstance().getUserInfo().getClub_id_list()));
		assertEquals("退出俱乐部", join.getText().toString());
		assertTrue(Screens.text(detail).contains("成员(2)"));
		join.performClick();
		Screens.waitFor(() -> "[]".equals(dmDataManager.GetInstance().getUserInfo().getClub_id_list()));
		assertEquals("加入俱乐部", join.getText().toString());
		assertTrue(Screens.text(detail).contains("成员(1)"));

		detail.findViewById(R.id.club_icon).performClick();
		Intent viewer = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImageViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
		// The logo opens the image viewer as type 2. The club is passed through the static
		// ImageViewPagerActivity.club field rather than the intent.
		assertEquals(2, viewer.getIntExtra("type", 0));
		assertEquals(id, ImageViewPagerActivity.club.getId());

		// Calling asks for confirmation first. The ACTION_CALL intent to the owner's phone comes
		// only after the positive button, and the test waits because it may not start at once.
		detail.findViewById(R.id.call_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800006003", call.getDataString());
	}

	@Test
	public void clubMembersFromTheDetail() {
		HomePageActivity home = clubWithMember("13800006005", "成员会长", "建邺篮球会", "13800006006", "篮球队员");
		ClubsDetailActivity detail = openDetail(home, "建邺篮球会");
		detail.findViewById(R.id.clubs_member_layout).performClick();
		ClubsMemberActivity members = Screens.next(detail, ClubsMemberActivity.class);
		Screens.see(members, "篮球队员");
		assertTrue(Screens.text(members).contains("成员会长"));

		// once the member has left, pulling down shows the owner alone
		Screens.reply(callback -> HisportApi.leaveClub(members.getIntent().getIntExtra("clubs_id", 0), callback));
		// The drag on the list triggers pull-to-refresh. After the refetch, exactly one row, the
		// owner's, must remain.
		Screens.drag(members.findViewById(R.id.pull_refresh_list), 20, 1000);
		Screens.waitFor(() -> !Screens.text(members).contains("篮球队员"));
		assertEquals(1, Screens.rows(Screens.pullList(members)));
	}

	@Test
	public void clubRankingFromTheDetail() {
		HomePageActivity home = clubWithMember("13800006007", "排行会长", "雨花足球会", "13800006008", "足球队员");
		ClubsDetailActivity detail = openDetail(home, "雨花足球会");
		detail.findViewById(R.id.clubs_ranking_layout).performClick();
		ClubsRankActivity rank = Screens.next(detail, ClubsRankActivity.class);
		Screens.see(rank, "足球队员");
		String screen = Screens.text(rank);
		// no scores stored yet: both rank with 0, in the order they joined
		assertTrue(screen, screen.contains("0\n排行会长\n0\n足球队员\n"));

		// radio_double switches the ranking kind and moves the underline to underline_1.
		rank.findViewById(R.id.radio_double).performClick();
		assertEquals(View.VISIBLE, rank.findViewById(R.id.underline_1).getVisibility());
		Screens.see(rank, "足球队员");
		// switching twice before the first list comes shows one list
		rank.findViewById(R.id.radio_solo).performClick();
		rank.findViewById(R.id.radio_double).performClick();
		// settle lets every pending reply arrive. Exactly 2 rows means an earlier reply did not
		// add the members a second time.
		Screens.settle();
		assertEquals(2, Screens.rows(Screens.pullList(rank)));
	}

	@Test
	public void myClubsShowsOwnedAndJoinedTabs() {
		// The member of one club then founds a second club. MyClubsActivity therefore has one
		// owned and one joined club, and each tab must show only its own.
		clubWithMember("13800006009", "别人会长", "浦口游泳会", "13800006010", "两会会员");
		newClub("六合跑步会", "32.34,118.83");
		HomePageActivity home = Screens.loginAs("13800006010", "pw");
		Screens.usersTab(home).findViewById(R.id.my_clubs_layout).performClick();
		MyClubsActivity mine = Screens.next(home, MyClubsActivity.class);
		Screens.see(mine, "六合跑步会");
		assertFalse(Screens.text(mine).contains("浦口游泳会"));

		mine.findViewById(R.id.radio_myjoin).performClick();
		Screens.see(mine, "浦口游泳会");
		assertFalse(Screens.text(mine).contains("六合跑步会"));
		Screens.clickRow(mine, "浦口游泳会");
		ClubsDetailActivity detail = Screens.next(mine, ClubsDetailActivity.class);
		// The detail fills in the club name asynchronously.
		Screens.waitFor(() -> "浦口游泳会".contentEquals(((TextView) detail.findViewById(R.id.club_name_txt)).getText()));
	}

	@Test
	public void userWithoutClubsIsOfferedNearbyClubsWithDistances() {
		// Two owners found clubs at the same longitude but different latitudes. The list shows
		// them as 500m and 10km away, nearer first.
		Screens.loginAsNew("13800006011", "pw6011", "近会长");
		newClub("附近的近处球会", "32.0648,118.7969");
		Screens.loginAsNew("13800006012", "pw6012", "远会长");
		newClub("附近的远处球会", "32.1503,118.7969");
		HomePageActivity home = Screens.loginAsNew("13800006013", "pw6013", "新人");

		Screens.friendsTab(home).findViewById(R.id.nearby_club_layout).performClick();
		NearbyClubsActivity near = Screens.next(home, NearbyClubsActivity.class);
		Screens.see(near, "附近的远处球会");
		String screen = Screens.text(near);
		assertTrue(screen, screen.contains("附近的近处球会\n附近的近处球会地址\n创始人:近会长\n500m\n"));
		assertTrue(screen, screen.indexOf("500m") < screen.indexOf("附近的远处球会") && screen.contains("10km"));
		// pulled down after the phone has moved, the list starts again from the new place
		System.setProperty("hisport.location.lat", "32.1548");
		// The new latitude is waited for from LocationHelper before the list is pulled, so the
		// refresh uses the moved position.
		LocationHelper.getInstance().startOnce();
		Screens.waitFor(() -> LocationHelper.getInstance().getLatitude() == 32.1548);
		Screens.drag(near.findViewById(R.id.pull_refresh_list), 20, 1000);
		// At 32.1548 the far club (32.1503, 0.0045 away) is now much closer than the near one
		// (32.0648, 0.09 away), so it must come first.
		Screens.waitFor(() -> Screens.text(near).indexOf("附近的远处球会") < Screens.text(near).indexOf("附近的近处球会"));

		// my clubs, with none, offers the nearby ones
		Screens.usersTab(home).findViewById(R.id.my_clubs_layout).performClick();
		MyClubsActivity mine = Screens.next(home, MyClubsActivity.class);
		// The offer dialog appears asynchronously, so the wait is for it both to exist and to be
		// showing.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		TextView nearby = ShadowDialog.getLatestDialog().findViewById(R.id.ok);
		assertEquals("附近的俱乐部", nearby.getText().toString());
		nearby.performClick();
		assertEquals(NearbyClubsActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchClubsByKeyword() {
		HomePageActivity home = Screens.loginAsNew("13800006014", "pw6014", "壁球会长");
		int id = newClub("栖霞搜索壁球会", "32.10,118.90");
		// Screens.search enters the keyword on the friends tab, which opens FuzzySearchActivity.
		Screens.search(Screens.friendsTab(home), "搜索壁球");
		FuzzySearchActivity fuzzy = Screens.next(home, FuzzySearchActivity.class);
		// The address line is the club name plus 地址, because newClub creates clubs that way.
		Screens.see(fuzzy, "栖霞搜索壁球会\n栖霞搜索壁球会地址\n创始人:壁球会长");
		Screens.clickRow(fuzzy, "栖霞搜索壁球会");
		assertEquals(id, Screens.next(fuzzy, ClubsDetailActivity.class).getIntent().getIntExtra("clubs_id", 0));

		// club_more_layout opens the full club search, which carries the keyword as its title.
		fuzzy.findViewById(R.id.club_more_layout).performClick();
		SearchClubActivity search = Screens.next(fuzzy, SearchClubActivity.class);
		assertEquals("搜索壁球", Screens.title(search));
		Screens.see(search, "栖霞搜索壁球会\n栖霞搜索壁球会地址\n创始人:壁球会长");
	}

	@Test
	public void ownerCanNeitherLeaveNorFoundASecondClub() {
		HomePageActivity home = Screens.loginAsNew("13800006015", "pw6015", "守会长");
		newClub("江宁骑行会", "31.95,118.84");
		ClubsDetailActivity detail = openDetail(home, "江宁骑行会");
		Button leave = detail.findViewById(R.id.join_clubs_btn);
		// The server refuses the founder's leave with a toast, and the button keeps its leave
		// label.
		leave.performClick();
		Screens.waitFor(() -> "创始人不能退出俱乐部".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("退出俱乐部", leave.getText().toString());

		// A second club is attempted by launching the create screen directly, with no picture.
		// After the locator answer is played back, the server's refusal must keep the screen open.
		CreateClubsActivity create = Screens.launch(CreateClubsActivity.class, new Intent());
		Screens.type(create, R.id.clubs_name_edit, "江宁第二骑行会");
		create.findViewById(R.id.clubs_address_layout).performClick();
		shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("sel_address", "江宁").putExtra("lat_lng", "31.95,118.85").putExtra("sel_city", "南京市"));
		Screens.type(create, R.id.action_fee_edit, "10");
		create.findViewById(R.id.create_btn).performClick();
		Screens.waitFor(() -> "你已经创建了俱乐部".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(create.isFinishing());
	}

	/**
	 * Signs up both, has the owner found the club and the member join it; the member stays logged in
	 * and their home screen is returned.
	 */
	private static HomePageActivity clubWithMember(String ownerPhone, String owner, String club, String memberPhone, String member) {
		// Both accounts use the password pw. The member's login replaces the owner's, so
		// joinClubById runs as the member.
		Screens.loginAsNew(ownerPhone, "pw", owner);
		int id = newClub(club, "32.00,118.70");
		HomePageActivity home = Screens.loginAsNew(memberPhone, "pw", member);
		Screens.reply(callback -> HisportApi.joinClubById(id, callback));
		return home;
	}

	/**
	 * The logged-in user founds a club through the app's API and gets its id (and, as the users tab
	 * does, the new self info). The club publishes a public party named after it ("...活动") the day
	 * after tomorrow, at an address of its own.
	 */
	@SuppressWarnings("unchecked")
	private static int newClub(String name, String latLng) {
		// createClub hands back a list holding the new club, and its id is used for every later
		// step.
		int id = ((ArrayList<dmclub>) Screens.reply(callback -> HisportApi.createClub(name, latLng, name + "地址", "", "", 0, 20,
				null, callback))).get(0).getId();
		// updateSelfInfo refreshes asynchronously. Waiting for my_club_id to match means later
		// owner checks already see the club.
		dmDataManager.GetInstance().updateSelfInfo();
		Screens.waitFor(() -> dmDataManager.GetInstance().getUserInfo().getMy_club_id() == id);
		// A party needs an address id, so an address is created at the club's coordinates first.
		int address = ((ArrayList<dmpartys_address>) Screens.reply(callback -> HisportApi.createAddress(latLng, name + "场馆", "",
				callback))).get(0).getId();
		// The party starts at 07:00 local time and ends 7200 seconds, that is two hours, later.
		// Both times are passed as epoch seconds in strings.
		long start = LocalDate.now().plusDays(2).atTime(7, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
		Screens.reply(callback -> HisportApi.createParty(name + "活动", "" + start, "" + (start + 7200), address, 8, 20, "", "[]", "1",
				callback));
		return id;
	}

	/** The club detail as a user reaches it: the club's party on the home tab, then the party detail's club row. */
	private static ClubsDetailActivity openDetail(HomePageActivity home, String club) {
		// PartiesTest.openFromHome finds the party by its title on the radio_houtian tab.
		PartysDetailActivity party = PartiesTest.openFromHome(home, R.id.radio_houtian, club + "活动");
		party.findViewById(R.id.enter_club_layout).performClick();
		ClubsDetailActivity detail = Screens.next(party, ClubsDetailActivity.class);
		// The detail fills in the club name asynchronously, so it is waited for.
		Screens.waitFor(() -> club.contentEquals(((TextView) detail.findViewById(R.id.club_name_txt)).getText()));
		return detail;
	}

	/** Taps the club picture, picks this gallery picture in the photo dialog and crops it as the crop screen does. */
	private static void pickPicture(Activity screen, String picture) throws IOException {
		// Tapping club_icon opens the photo dialog, and its selectPhoto entry must start
		// ACTION_PICK.
		screen.findViewById(R.id.club_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.selectPhoto).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture)));
		Intent crop = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// Four bytes are written to ImagePicker.tempFile, so the file the crop would have written
		// exists before the result arrives.
		try (FileOutputStream out = new FileOutputStream(ImagePicker.tempFile)) {
			out.write(new byte[] { (byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9 });
		}
		// The crop result carries no data, so the screen has to take the picture from the temp
		// file.
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
	}
}
