/*
 * Drives the location screens end to end under Robolectric: choosing a city from the letter-sorted
 * list, choosing a place from search suggestions or from the current position, reporting the
 * position from the home screen, route planning and the guide, push delivery, and the crash
 * handler. Most tests start from a user logged in through the Screens helpers and walk from screen
 * to screen with Screens.next. When a screen finishes, the test passes its result code and intent
 * back to the caller by hand with receiveResult. createClub followed by openLocator is the shared
 * way into SearchLocatorActivity, and the helpers at the end read rows and items straight from
 * list adapters.
 */
package com.gym.hisport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.gym.hisport.frame.message.MessageCenter;
import com.gym.hisport.frame.util.CrashHandler;
import com.gym.hisport.logic.activity.CreateClubsActivity;
import com.gym.hisport.logic.activity.HomePageActivity;
import com.gym.hisport.logic.activity.MainActivity;
import com.gym.hisport.logic.activity.PartysDetailActivity;
import com.gym.hisport.logic.activity.SearchLocatorActivity;
import com.gym.hisport.logic.activity.SelectCityActivity;
import com.gym.hisport.logic.datamodel.SortModel;
import com.gym.hisport.logic.map.BNGuideActivity;
import com.gym.hisport.logic.map.RoutePlanActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import com.umeng.message.entity.UMessage;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	@Test
	public void pickCityFromThePinyinList() {
		// Each test uses its own phone number, so the new accounts do not collide in the backend.
		SearchLocatorActivity locator = openLocator(createClub("13800010001", "定城"));
		locator.findViewById(R.id.sle_city_layout).performClick();
		SelectCityActivity select = Screens.next(locator, SelectCityActivity.class);
		ListView list = select.findViewById(R.id.country_lvcountry);
		// The city adapter is attached some time after the screen opens, so the test polls before
		// it reads the list.
		Screens.waitFor(() -> list.getAdapter() != null);
		ListAdapter cities = list.getAdapter();
		// Row 0 is checked by name. The loop below then requires every adjacent pair, the first
		// row included, to be in non-decreasing sort-letter order, so the cities form one run per
		// letter.
		assertEquals("北京市", city(cities, 0).getName());
		for (int i = 1; i < cities.getCount(); i++)
			assertTrue(city(cities, i - 1).getSortLetters().compareTo(city(cities, i).getSortLetters()) <= 0);
		// position throws an AssertionError if the city is missing, so this line fails loudly
		// instead of reading the wrong row.
		assertEquals("C", city(cities, position(cities, "重庆市")).getSortLetters());
		// The located city above the list is the one reached once the current position is ready,
		// not the city picked below.
		assertEquals("南京市", ((TextView) select.findViewById(R.id.locator_city_txt)).getText().toString());

		// The side bar's "S" brings the first S city to the top.
		View sideBar = select.findViewById(R.id.sideBar);
		// Aims at the middle of the 19th of 27 equal bands of the side bar, the band the test
		// expects to hold S. For a 540-pixel bar, y = 540 × 18.5 / 27 = 370.
		float y = sideBar.getHeight() * 18.5f / 27;
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		// The letter popup and the jump to the first S row happen after the touch, so the clock is
		// moved on before checking them.
		Screens.advance(100);
		assertEquals("S", ((TextView) select.findViewById(R.id.dialog)).getText().toString());
		assertEquals("S", city(cities, list.getFirstVisiblePosition()).getSortLetters());

		int suzhou = position(cities, "苏州市");
		// No row view is passed; the position doubles as the item id.
		list.performItemClick(null, suzhou, suzhou);
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		Intent picked = shadowOf(select).getResultIntent();
		assertEquals("苏州市", picked.getStringExtra("sel_city"));
		// The picked intent goes back to the locator as if the city screen had returned to it, and
		// the locator shows the new city.
		shadowOf(locator).receiveResult(select.getIntent(), Activity.RESULT_OK, picked);
		assertEquals("苏州市", ((TextView) locator.findViewById(R.id.city_txt)).getText().toString());
		// After one second and a drained queue, the locator is still open, so choosing a city
		// alone does not end it.
		Screens.advance(1000);
		Screens.waitFor(() -> true);
		assertFalse(locator.isFinishing());
	}

	@Test
	public void pickPlaceFromSuggestions() {
		CreateClubsActivity create = createClub("13800010002", "选址");
		SearchLocatorActivity locator = openLocator(create);
		assertEquals("南京市", ((TextView) locator.findViewById(R.id.city_txt)).getText().toString());
		((EditText) locator.findViewById(R.id.search_content_edit)).setText("奥体中心");
		ListView list = locator.findViewById(R.id.suggestion_search_listview);
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// Row 1 is read rather than row 0, and its text is kept whole so it can be compared with
		// the address handed back below.
		String row = rowText(list, 1);
		assertTrue(row, row.startsWith("南京市") && row.endsWith("奥体中心体育馆"));

		list.performItemClick(null, 1, 1);
		assertTrue(locator.isFinishing());
		Intent picked = shadowOf(locator).getResultIntent();
		assertEquals(row, picked.getStringExtra("sel_address"));
		assertEquals("南京市", picked.getStringExtra("sel_city"));
		// lat_lng must be "latitude,longitude" exactly as the same Places lookup gives them,
		// joined with a comma and nothing else.
		LatLng at = Places.locate("南京市", "奥体中心体育馆");
		assertEquals(at.latitude + "," + at.longitude, picked.getStringExtra("lat_lng"));
		// Both the locator's result code and its intent are passed on, so the club form fills its
		// address only from a real result.
		shadowOf(create).receiveResult(locator.getIntent(), shadowOf(locator).getResultCode(), picked);
		assertEquals(row, ((TextView) create.findViewById(R.id.clubs_address_edit)).getText().toString());

		// the city itself is an area with no point to hand back: the locator stays open
		locator = openLocator(create);
		((EditText) locator.findViewById(R.id.search_content_edit)).setText("南京");
		ListView cities = locator.findViewById(R.id.suggestion_search_listview);
		Screens.waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
		// Row 0 for the search "南京" is taken as the city itself.
		cities.performItemClick(null, 0, 0);
		assertFalse(locator.isFinishing());
	}

	/** "Use current position" ends the locator screen with the position's address. */
	@Test
	public void currentPositionPick() {
		CreateClubsActivity create = createClub("13800010004", "定位点");
		SearchLocatorActivity locator = openLocator(create);
		locator.findViewById(R.id.locator_curr_layout).performClick();
		// The locator finishes some time after the tap, so the test polls instead of checking
		// right after the click.
		Screens.waitFor(locator::isFinishing);
		Intent picked = shadowOf(locator).getResultIntent();
		assertEquals("南京市玄武区中山路", picked.getStringExtra("sel_address"));
		// Coordinates go back in the same "lat,lng" form as a suggestion pick.
		assertEquals("32.0603,118.7969", picked.getStringExtra("lat_lng"));
		shadowOf(create).receiveResult(locator.getIntent(), shadowOf(locator).getResultCode(), picked);
		assertEquals("南京市玄武区中山路", ((TextView) create.findViewById(R.id.clubs_address_edit)).getText().toString());
	}

	@Test
	public void homeShowsTheCityAndThePositionIsSent() {
		String phone = "13800010003";
		// The account is created first; waitForFix makes sure a position exists before login, so
		// the home header and the report below have one to use.
		Screens.signUp(phone, "secret3", "定位");
		Screens.waitForFix();
		HomePageActivity home = Screens.loginAs(phone, "secret3");
		assertEquals("南京市", ((TextView) home.findViewById(R.id.head_left_text)).getText().toString());
		// Posts the timer's message directly instead of waiting three minutes.
		MessageCenter.getInstance().sendMessage(995); // the 3-minute timer's tick
		// The report goes out asynchronously; the test waits until the backend holds this phone's
		// location in the same "lat,lng" form.
		Screens.waitFor(() -> "32.0603,118.7969".equals(Screens.backend().accounts.locationOf(phone)));
	}

	// Nothing in the app starts RoutePlanActivity, so this test starts it itself.
	@Test
	public void routePlanWithModeTabs() {
		// planRoute returns only after both ends are picked and a start of the guide is pending.
		RoutePlanActivity plan = planRoute();
		Intent guide = shadowOf(plan).getNextStartedActivity();
		assertEquals(BNGuideActivity.class.getName(), guide.getComponent().getClassName());
		// The start node must carry the coordinates of the 新街口 lookup, compared within 1e-9.
		BNRoutePlanNode from = (BNRoutePlanNode) guide.getSerializableExtra("routePlanNode");
		LatLng start = Places.locate("南京市", "新街口");
		assertEquals(start.latitude, from.getLatitude(), 1e-9);
		assertEquals(start.longitude, from.getLongitude(), 1e-9);

		// Choosing walking moves the tab underline from slot 0 to slot 2 and plans the route
		// again, so the test waits for another start.
		plan.findViewById(R.id.radio_walk).performClick();
		assertEquals(View.VISIBLE, plan.findViewById(R.id.underline_2).getVisibility());
		assertEquals(View.INVISIBLE, plan.findViewById(R.id.underline_0).getVisibility());
		Screens.waitFor(() -> shadowOf(plan).peekNextStartedActivity() != null);
	}

	/** The party detail's "导航" plans from the current position to the party's venue and opens the guide. */
	@Test
	public void navigateToThePartyVenue() {
		Screens.Club club = Screens.club("13800010005", "secret5", "导航会长", "导航球会");
		// The party is one day ahead at 19:00 with four places and open to all, so it appears
		// under the tomorrow tab.
		Screens.party(club, "导航夜场", 1, 19, 4, true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Screens.waitForFix();
		HomePageActivity home = Screens.loginAs("13800010005", "secret5");
		PartysDetailActivity detail = PartiesTest.openFromHome(home, R.id.radio_tomorrow, "导航夜场");
		View navigate = detail.findViewById(R.id.action_address_gps_txt);
		navigate.performClick();
		Screens.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent started = shadowOf(detail).getNextStartedActivity();
		assertEquals(BNGuideActivity.class.getName(), started.getComponent().getClassName());
		BNRoutePlanNode from = (BNRoutePlanNode) started.getSerializableExtra("routePlanNode");
		// The route starts at the current position, not at a place picked on screen.
		assertEquals(32.0603, from.getLatitude(), 1e-9);
		assertEquals(118.7969, from.getLongitude(), 1e-9);
		// The recorded intent is not started on its own; the test builds and sets up the guide
		// from it.
		ActivityController<BNGuideActivity> controller = Robolectric.buildActivity(BNGuideActivity.class, started).setup();
		BNGuideActivity guide = controller.get();
		// Screens.text joins the visible texts line by line, so the single line of the guide ends
		// with a newline.
		assertEquals("导航至 32.0648,118.7969\n", Screens.text(guide));

		// Navigating again while the guide is open opens no second guide.
		navigate.performClick();
		Screens.advance(100);
		// No second start is recorded while the guide from the first tap is alive.
		assertNull(shadowOf(detail).getNextStartedActivity());

		// Back on the guide asks before ending; the positive button confirms, and the test waits
		// for the finish before destroying the controller.
		guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否结束导航？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.waitFor(guide::isFinishing);
		controller.destroy();
	}

	@Test
	public void pushRegistersShowsAndOpens() throws Exception {
		String phone = "13800010006";
		Screens.loginAsNew(phone, "secret6", "推送");
		Application app = RuntimeEnvironment.getApplication();
		// The registration id must be non-empty and must reach the backend as this phone's device
		// token.
		String token = UmengRegistrar.getRegistrationId(app);
		assertFalse(token.isEmpty());
		Screens.waitFor(() -> token.equals(Screens.backend().accounts.deviceTokenOf(phone)));

		// The custom payload has to come out unchanged as the open_push_custom extra.
		String custom = "{\"type\":\"order\",\"id\":\"7\"}";
		UMessage notice = new UMessage(new JSONObject()
				.put("display_type", "notification")
				.put("body", new JSONObject().put("builder_id", 1).put("title", "活动提醒")
						.put("text", "周六的活动就要开始了").put("custom", custom).put("after_open", "go_activity")
						.put("activity", HomePageActivity.class.getName())));
		PushAgent.getInstance(app).deliver(notice);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		// The notification's RemoteViews are inflated into a throwaway FrameLayout, so its title
		// and text can be read as ordinary views.
		View view = shown.contentView.apply(app, new FrameLayout(app));
		assertEquals("活动提醒", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
		assertEquals("周六的活动就要开始了", ((TextView) view.findViewById(R.id.notification_text)).getText().toString());

		PushAgent.getInstance(app).click(notice);
		// The click is recorded as a start on the application, not on an activity.
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(custom, open.getStringExtra("open_push_custom"));
		HomePageActivity home = Screens.launch(HomePageActivity.class, open);
		// Once HomePageActivity is launched with that intent, the extra is no longer present on
		// its intent.
		assertNull(home.getIntent().getStringExtra("open_push_custom"));

		PushAgent.getInstance(app).deliver(new UMessage(new JSONObject()
				.put("display_type", "custom").put("body", new JSONObject().put("custom", "新的好友请求"))));
		// A message with display type custom is expected to surface as a toast of its custom text
		// prefixed with "a:".
		Screens.waitFor(() -> "a:新的好友请求".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void crashIsLoggedAndTheAppRestarts() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// The app must have installed CrashHandler as the default handler; the test calls it
		// directly instead of throwing.
		assertTrue(handler instanceof CrashHandler);
		handler.uncaughtException(Thread.currentThread(), new IllegalStateException("测试崩溃"));

		Screens.waitFor(() -> "很抱歉，程序出现异常，即将退出。".equals(ShadowToast.getTextOfLatestToast()));
		// External storage is marked mounted above so the log goes under mssports/crash; exactly
		// one file is expected there.
		File[] logs = new File(Environment.getExternalStorageDirectory(), "mssports/crash").listFiles();
		assertEquals(1, logs.length);
		String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
		// The log must hold both device details (MODEL=) and the exception message.
		assertTrue(log, log.contains("MODEL=") && log.contains("测试崩溃"));
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm restart = shadowOf(alarms).getNextScheduledAlarm();
		// The next scheduled alarm must relaunch MainActivity, and the process must be killed
		// afterwards.
		assertEquals(MainActivity.class.getName(), shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** A new user's club creation, from the users tab's "创建俱乐部". */
	private static CreateClubsActivity createClub(String phone, String nickname) {
		// The position must be ready before login, because the locator shows the located city as
		// soon as it opens.
		Screens.waitForFix();
		HomePageActivity home = Screens.loginAsNew(phone, "secret", nickname);
		TextView create = Screens.usersTab(home).findViewById(R.id.my_manager_txt);
		// For a user with no club, the management entry reads "创建俱乐部" and opens the club form.
		assertEquals("创建俱乐部", create.getText().toString());
		create.performClick();
		return Screens.next(home, CreateClubsActivity.class);
	}

	/** The locator, opened from the club's address row. */
	private static SearchLocatorActivity openLocator(CreateClubsActivity create) {
		create.findViewById(R.id.clubs_address_layout).performClick();
		return Screens.next(create, SearchLocatorActivity.class);
	}

	/** Route from 新街口 to 玄武湖, both picked from the suggestions; navigation is under way. */
	private static RoutePlanActivity planRoute() {
		// Storage is marked mounted and the position made ready before the screen starts, the same
		// setup the party navigation test uses.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Screens.waitForFix();
		RoutePlanActivity plan = Screens.launch(RoutePlanActivity.class, new Intent());
		pickSuggestion(plan, R.id.start_edit, "新街口");
		pickSuggestion(plan, R.id.end_edit, "玄武湖");
		// Once both ends are set, a start of the guide is expected, and planRoute returns only
		// when one is pending.
		Screens.waitFor(() -> shadowOf(plan).peekNextStartedActivity() != null);
		return plan;
	}

	private static void pickSuggestion(RoutePlanActivity plan, int editId, String keyword) {
		EditText edit = plan.findViewById(editId);
		edit.setText(keyword);
		// IME_ACTION_SEARCH starts the search; results show in a popup rather than in the screen's
		// own list.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Screens.waitFor(() -> popup() != null && popup().isShowing());
		ListView rows = popup().getContentView().findViewById(R.id.area_search_list);
		assertTrue(rowText(rows, 0).startsWith("南京市"));
		rows.performItemClick(null, 0, 0);
		// Picking row 0 must close the popup and write the place into the field so that the field
		// ends with the keyword.
		assertFalse(popup().isShowing());
		assertTrue(edit.getText().toString().endsWith(keyword));
	}

	private static PopupWindow popup() {
		// The most recent popup of the whole application, since the popup is not reachable from
		// the screen's views.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String rowText(ListView list, int position) {
		// Draws the row fresh through the adapter, so rows off screen can be read too.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.item_content_txt)).getText().toString();
	}

	private static SortModel city(ListAdapter cities, int position) {
		// Adapter items are cast to SortModel; any other item type fails with a
		// ClassCastException.
		return (SortModel) cities.getItem(position);
	}

	/**
	 * Linear search by exact name; the first match wins, and a missing city ends the test with an
	 * AssertionError.
	 */
	private static int position(ListAdapter cities, String name) {
		for (int i = 0; i < cities.getCount(); i++)
			if (city(cities, i).getName().equals(name))
				return i;
		throw new AssertionError(name + " not listed");
	}
}
