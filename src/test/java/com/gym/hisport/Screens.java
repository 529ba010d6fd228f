/*
 * Helpers that let tests drive the app's activities under Robolectric's paused main looper, act as
 * other users by sending HTTP requests to the backend directly, and read what screens show. Every
 * public helper reaches backend(), and backend() calls freshProcess(). As a result, the first
 * helper called in a test resets the shared singletons, pauses the previous test's screens and
 * gives the app's HTTP client one context per thread. Launched screens are kept in `screens`.
 * next() pauses the screen that starts another and records it in `covered`. uncover(), run by
 * waitFor, resumes that screen once the screens above it finish. waitFor and settle alternate
 * between idling the looper and short sleeps, because replies arrive on the client's pool threads.
 */
package com.gym.hisport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.api.HttpRequest;
import com.gym.hisport.frame.api.RequestDispatcher;
import com.gym.hisport.frame.base.AppConfig;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.SharedPrefsUtil;
import com.gym.hisport.logic.activity.AddSingleMatchLogActivity;
import com.gym.hisport.logic.activity.HomePageActivity;
import com.gym.hisport.logic.activity.MainActivity;
import com.gym.hisport.logic.map.LocationHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import backend.Backend;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Drives the app's screens the way a user does, on Robolectric's paused main looper. */
public final class Screens {

	/** Runs the main looper, with short sleeps for replies from other threads, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is ten seconds of wall time, not looper time. idle() only runs tasks that
		// are due now, so tasks delayed into the future need advance().
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Each round runs every task now due on the main looper, including tasks that request
			// threads posted since the previous round.
			shadowOf(Looper.getMainLooper()).idle();
			// uncover() runs before the check, so a condition about a screen below a finished one
			// sees that screen already resumed.
			uncover();
			if (condition.getAsBoolean())
				return;
			// The deadline is tested only after the condition, so a condition that first holds in
			// the last round still passes.
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting on the main looper at " + LocalTime.now() + "\n" + state());
			pause();
		}
	}

	private static void pause() {
		try {
			// 20 ms per round, which means roughly 500 rounds before the ten-second limit.
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** What this test's screens show and what the app is doing, to tell why a wait ran out. */
	private static String state() {
		StringBuilder sb = new StringBuilder();
		// The newest screen comes first, so the report starts with the screen on top.
		for (int i = screens.size() - 1; i >= 0; i--) {
			Activity activity = screens.get(i).get();
			sb.append("== ").append(activity.getClass().getSimpleName())
					.append(activity.isFinishing() ? " (finishing)" : "").append(" shows:\n").append(text(activity));
		}
		// The pool's active count counts request threads still running. RequestDispatcher's size
		// counts replies that have been received but not yet handled.
		sb.append("== requests in flight: ").append(((ThreadPoolExecutor) client().getThreadPool()).getActiveCount())
				.append(", replies waiting to be parsed: ").append(RequestDispatcher.getInstance().size()).append('\n');
		// Only entries at INFO level or above are kept, and any with the ImageLoader tag are
		// dropped.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.type >= Log.INFO && !item.tag.equals("ImageLoader"))
				sb.append("== log ").append(item.tag).append(": ").append(item.msg)
						.append(item.throwable == null ? "" : " " + item.throwable).append('\n');
		// backend() returns here without a second reset, because testApp was already set for the
		// current application.
		return sb.append("== last requests the backend answered:\n").append(backend().recent()).toString();
	}

	/**
	 * Starts each test as a new process would. The app's singletons, its HTTP client and the
	 * screens of earlier tests live on in this JVM, so the first call into these helpers in a test
	 * ends what the last one left running: replies still on their way are delivered, its screens
	 * are paused (so they no longer get MessageCenter's broadcasts; destroying them would touch
	 * the looper Robolectric has reset since), the login ends and with it the timers it started
	 * (995 and 994, which would go on firing in real time), and the session cookie, the cached
	 * lists and the device's place set by a test go.
	 */
	private static void freshProcess() {
		// Robolectric makes a new application object for each test, so a different object means
		// this is the first helper call in a new test.
		if (testApp == RuntimeEnvironment.getApplication())
			return;
		// testApp is set before any reset work. settle() can call state(), which calls backend();
		// with testApp already set, that call returns early instead of starting the reset again.
		testApp = RuntimeEnvironment.getApplication();
		// This runs before the first settle, so the old test's pending requests and any new ones
		// all use per-thread contexts.
		oneHttpContextPerThread();
		try {
			dmDataManager data = dmDataManager.GetInstance();
			data.set_is_Login(false);
			// This first settle delivers replies still in flight to the old screens while those
			// screens are still resumed.
			settle();
			// Covered screens are skipped because next() already paused them.
			for (int i = screens.size() - 1; i >= 0; i--)
				if (!covered.contains(screens.get(i)))
					screens.get(i).pause();
			// The activities are dropped from tracking without being destroyed.
			screens.clear();
			covered.clear();
			// The second settle lets anything set off by the pauses run out before the caches are
			// emptied, so a late reply cannot refill them.
			settle();
			data.updateUserInfo(null);
			data.clearClubsList();
			data.clearPartysList();
			data.clearPartysAddressList();
			data.clearFriendList();
			data.clearSingleScoreList();
			data.clearTeamScoreList();
			data.clearMyDoubleTeammateList();
			data.clearMyDoubleOpponentList();
			data.clearAdminPartyStatusList();
			data.clearAdminPartyTrackList();
			((AbstractHttpClient) client().getHttpClient()).getCookieStore().clear();
			// The five system properties under the prefix hisport.location. are removed.
			for (String part : new String[] { "lat", "lng", "city", "district", "street" })
				System.clearProperty("hisport.location." + part);
			shadowOf(Looper.getMainLooper()).idle();
		} catch (RuntimeException | AssertionError e) {
			// The original failure is kept as the cause, and the message names the reset phase.
			throw new AssertionError("while ending what the last test left running", e);
		}
	}

	/**
	 * Only identity is compared, so a plain Object is enough.
	 */
	private static Object testApp;
	/**
	 * Controllers in the order they were launched; the last one is the top screen.
	 */
	private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	/** Screens paused because another was started from them. */
	private static final List<ActivityController<? extends Activity>> covered = new ArrayList<>();

	/** As the system does, resumes the top screen once the screens started from it have finished. */
	private static void uncover() {
		// The first unfinished screen found from the top is the one showing.
		for (int i = screens.size() - 1; i >= 0; i--)
			if (!screens.get(i).get().isFinishing()) {
				// remove() is true only for a covered screen. That screen is therefore resumed
				// once, and a top screen that was never covered is left as it is.
				if (covered.remove(screens.get(i)))
					screens.get(i).resume();
				return;
			}
	}

	/** Runs the main looper until no request of the app is in flight or waiting for delivery. */
	public static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) client().getThreadPool();
		long end = System.currentTimeMillis() + 10000;
		// Three quiet rounds in a row are required, 20 ms apart, and any busy round resets the
		// count to zero. For example: busy, quiet, quiet, busy, quiet, quiet, quiet ends after
		// seven rounds.
		for (int quiet = 0; quiet < 3; pause()) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean busy = pool.getActiveCount() > 0 || RequestDispatcher.getInstance().size() > 0
					|| !shadowOf(Looper.getMainLooper()).isIdle();
			quiet = busy ? 0 : quiet + 1;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the app's requests never ended\n" + state());
		}
	}

	/** The app's one HTTP client. */
	private static AsyncHttpClient client() {
		try {
			// field.get(null) reads a static field named client on HttpRequest.
			Field field = HttpRequest.class.getDeclaredField("client");
			field.setAccessible(true);
			return (AsyncHttpClient) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * android-async-http 1.4.7 runs every request with the client's one HttpContext. httpclient
	 * 4.5, which provides the org.apache.http classes here, puts the request's connection in that
	 * context and reads it back (RequestProxyAuthentication), so a request can pick up the
	 * connection of one that started after it, and fails with "InterruptedIOException:
	 * Connection has been shut down" if that one has finished by then. Its callback gets
	 * onFailure(0) and no reply, so the screen waits in vain. So each request thread gets a
	 * context of its own.
	 */
	private static void oneHttpContextPerThread() {
		try {
			Field field = AsyncHttpClient.class.getDeclaredField("httpContext");
			field.setAccessible(true);
			// The instanceof check makes the install happen once per JVM, so every later test
			// keeps the same PerThreadContext.
			if (!(field.get(client()) instanceof PerThreadContext))
				field.set(client(), new PerThreadContext());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static final class PerThreadContext implements HttpContext {
		/**
		 * Each thread creates its own BasicHttpContext on first use. Pool threads are reused, so a
		 * thread keeps its context across the requests it runs.
		 */
		private final ThreadLocal<HttpContext> context = ThreadLocal.withInitial(BasicHttpContext::new);

		@Override
		public Object getAttribute(String id) {
			// Reads, writes and removals all go to the calling thread's own context, so requests
			// on different threads never see each other's connection.
			return context.get().getAttribute(id);
		}

		@Override
		public void setAttribute(String id, Object obj) {
			context.get().setAttribute(id, obj);
		}

		@Override
		public Object removeAttribute(String id) {
			return context.get().removeAttribute(id);
		}
	}

	/** Lets the main looper's clock run on, so delayed tasks come due. */
	public static void advance(long millis) {
		// idleFor() moves the looper clock forward and runs, in time order, each task that becomes
		// due within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The backend stand-in, started on the app's SERVER_URL the first time it is asked for. Every
	 * helper here calls it first, so the first call in a test starts the test fresh.
	 */
	public static Backend backend() {
		// The reset comes before Backend.start, so a new test never sees the previous test's
		// state.
		freshProcess();
		try {
			return Backend.start(AppConfig.serverUrl);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts, resumes and shows an activity as the system would for this intent. */
	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// backend() runs first, so a new test is reset before its first screen is built.
		backend();
		// setup() takes the activity through create, start, post-create, resume and visible, like
		// a normal launch.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		return screen.get();
	}

	/** Makes an account on the backend as the register screens do, straight over HTTP. */
	public static void signUp(String phone, String password, String nickname) {
		signUp(phone, password, nickname, "man");
	}

	public static void signUp(String phone, String password, String nickname, String gender) {
		// The anonymous session follows the register flow: ask for a code, exchange the code for a
		// token, then sign up with that token.
		Session anyone = new Session();
		anyone.ok("POST", "/users/confirm_code.json", "phone_num", phone, "type", "1");
		// The code comes from the backend's accounts through codeFor(), so no message has to be
		// read.
		String token = anyone.one("POST", "/users/verification_code.json", "phone_num", phone, "code",
				backend().accounts.codeFor(phone)).getString("token");
		anyone.ok("POST", "/users/sign_up.json", "phone_num", phone, "password", password, "confirm_code", token,
				"nickname", nickname, "gender", gender);
	}

	/** Signs a user up and logs them in on a phone of their own, outside the app under test. */
	public static Session user(String phone, String password, String nickname) {
		return user(phone, password, nickname, "man");
	}

	public static Session user(String phone, String password, String nickname, String gender) {
		signUp(phone, password, nickname, gender);
		// Signing in is a separate request after sign-up. The session's id comes from the sign-in
		// reply.
		return new Session(phone, password);
	}

	/** Starts the app with this saved login, as a returning user does, and returns the home screen. */
	public static HomePageActivity loginAs(String phone, String password) {
		// The login is saved before launch because MainActivity starts from that saved login.
		SharedPrefsUtil.saveLogin(true, phone, password);
		MainActivity main = launch(MainActivity.class, null);
		// One second of looper time lets the tasks MainActivity posted with delays come due before
		// the wait begins.
		advance(1000);
		// peek() leaves the started intent in place so that next() can take it.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertTrue("not logged in", dmDataManager.GetInstance().get_is_Login());
		return next(main, HomePageActivity.class);
	}

	/** Signs a new user up and starts the app logged in as them. */
	public static HomePageActivity loginAsNew(String phone, String password, String nickname) {
		signUp(phone, password, nickname);
		return loginAs(phone, password);
	}

	/** Posts a form to the backend and returns the reply, failing on an error reply. */
	public static String post(String path, String... form) {
		// Each call uses a new anonymous session, so no cookie is ever sent.
		return Session.checked(new Session().call("POST", path, form)).toJSONString();
	}

	/** A user's session with the backend over HTTP, outside the app under test, kept by its cookie. */
	public static final class Session {
		/**
		 * The name=value part of the most recent Set-Cookie received. It is sent with every later
		 * request in this session.
		 */
		String cookie;
		public final int id;

		/** No one's: a phone that has not signed in. */
		private Session() {
			id = 0;
		}

		/** Signs in with this phone and password. */
		Session(String phone, String password) {
			// Signing in through one() also stores the session cookie, because call() records
			// Set-Cookie.
			id = one("POST", "/users/sign_in.json", "phone_num", phone, "password", password).getIntValue("id");
		}

		/** Sends a request in this session and returns the reply's data, failing on an error reply. */
		public Object ok(String method, String path, String... form) {
			return checked(call(method, path, form)).get("data");
		}

		/** The reply's object, or the first of its list. */
		public JSONObject one(String method, String path, String... form) {
			Object data = ok(method, path, form);
			// A list reply such as [{"id":7},{"id":8}] gives {"id":7}.
			return data instanceof JSONArray ? ((JSONArray) data).getJSONObject(0) : (JSONObject) data;
		}

		/** Sends a request in this session (GET with the form as its query) and returns the whole reply. */
		public JSONObject call(String method, String path, String... form) {
			try {
				StringBuilder query = new StringBuilder();
				// form alternates names and values; only the values are URL-encoded. For example,
				// "phone_num","138 0","type","1" becomes phone_num=138+0&type=1.
				for (int i = 0; i < form.length; i += 2)
					query.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
				boolean get = method.equals("GET");
				// backend() runs before connecting, so the server is up and the test reset even
				// when this is the test's first helper call.
				backend();
				// A GET carries the query in the URL; every other method sends it as the request
				// body.
				HttpURLConnection http = (HttpURLConnection) new URL(AppConfig.serverUrl + path + (get ? "?" + query : "")).openConnection();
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
					return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				throw new AssertionError(e);
			}
		}

		private static JSONObject checked(JSONObject reply) {
			// getIntValue() reads a missing error_code as 0. The failure message is the whole
			// reply.
			assertEquals(reply.toJSONString(), 0, reply.getIntValue("error_code"));
			return reply;
		}
	}

	/** From asks To to be friends; To accepts on the new-friends screen, which leaves the requests read. */
	public static void befriend(Session from, Session to) {
		// The three requests run in order: send the request, accept it, then mark new_friends
		// notifications read.
		from.ok("POST", "/friends/send.json", "uid", "" + to.id, "hello", "");
		to.ok("POST", "/friends/accept.json", "sender_uid", "" + from.id);
		to.ok("POST", "/notifys/read_with_type.json", "type", "new_friends");
	}

	/** A place the user adds to those they play at, over HTTP; returns its id. */
	public static int venue(Session user, String location, String address, String detail) {
		return user.one("POST", "/clubs/add_party_address.json", "location", location, "address", address,
				"detail", detail).getIntValue("id");
	}

	/** A club with one venue, founded by its owner on the owner's own phone. */
	public static final class Club {
		public final Session owner;
		public final int id;
		public final int address;

		/**
		 * address is the venue id that venue() returned; party() sends it as address_id.
		 */
		Club(Session owner, int id, int address) {
			this.owner = owner;
			this.id = id;
			this.address = address;
		}
	}

	/** The owner signs up and founds the club (price 30) with a venue 500 m north of the test position. */
	public static Club club(String phone, String password, String nickname, String name) {
		Session owner = user(phone, password, nickname);
		// The club and its venue are posted with the same coordinates.
		int id = owner.one("POST", "/clubs.json", "name", name, "address", name + "会馆", "location", "32.0648,118.7969",
				"party_price", "30").getIntValue("id");
		return new Club(owner, id, venue(owner, "32.0648,118.7969", name + "体育馆", "1号场"));
	}

	/** The owner publishes a party (20 yuan) on the day so many days from today, from the hour for two hours. */
	public static int party(Club club, String name, int day, int hour, int persons, boolean open) {
		// The start is the local date `day` days from today at `hour`:00 in the system zone, in
		// epoch seconds. For example, day 1 and hour 19 gives tomorrow at 19:00, and the end is
		// 7200 seconds later.
		long start = LocalDate.now().plusDays(day).atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
		return club.owner.one("POST", "/partys.json", "name", name, "party_time_start", "" + start,
				"party_time_end", "" + (start + 7200), "address_id", "" + club.address, "person_count", "" + persons,
				"party_price", "20", "desc", "", "is_timer", open ? "1" : "").getIntValue("id");
	}

	/** A player who signs up and joins the club on a phone of their own. */
	public static Session member(Club club, String phone, String password, String nickname) {
		Session member = user(phone, password, nickname);
		// Joining is a POST with no form fields, with the club id in the path.
		member.ok("POST", "/clubs/add/" + club.id + ".json");
		return member;
	}

	/** Sends a request through the app's API and waits for the reply's data. */
	public static Object reply(Consumer<ApiCallback> request) {
		// One-element arrays let both the anonymous callback and the lambda write and read the
		// result.
		Object[] data = { null };
		boolean[] done = { false };
		// Only onSuccess sets done, so a request that never succeeds ends in waitFor's timeout.
		request.accept(new ApiCallback() {
			@Override
			public void onSuccess(Object reply) {
				data[0] = reply;
				done[0] = true;
			}
		});
		waitFor(() -> done[0]);
		return data[0];
	}

	/** The location helper lives once per JVM: make sure it has had its first fix. */
	public static void waitForFix() {
		backend();
		// startOnce() is called only when no city is known yet, since an earlier test in the same
		// JVM may already have produced a fix.
		if (LocationHelper.getInstance().getCity().isEmpty())
			LocationHelper.getInstance().startOnce();
		waitFor(() -> !LocationHelper.getInstance().getCity().isEmpty());
	}

	/** Opens the screen that the given one has just started, checking its class. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity() consumes the intent, so a second next() on the same screen gets
		// the screen started after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		for (ActivityController<? extends Activity> screen : screens)
			if (screen.get() == from && !covered.contains(screen)) {
				screen.pause(); // as the system pauses the screen a new one covers
				covered.add(screen);
			}
		// The captured intent is passed on, so the new screen receives the same extras.
		return launch(type, intent);
	}

	/** Destroys and makes the screen anew from its saved state, as the system does on rotation. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T recreate(T screen) {
		for (ActivityController<? extends Activity> controller : screens)
			if (controller.get() == screen)
				return (T) controller.recreate().get();
		throw new AssertionError("not a screen of this test");
	}

	/** Presses back on the screens above this one, as a user returns to it. */
	public static void backTo(Activity screen) {
		// The loop walks down from the top until it reaches the target. Finishing screens are
		// skipped so that each screen gets at most one back press.
		for (int i = screens.size() - 1; screens.get(i).get() != screen; i--)
			if (!screens.get(i).get().isFinishing())
				screens.get(i).get().onBackPressed();
		// One pass of waitFor idles the looper and lets uncover() resume the screen that is now on
		// top.
		waitFor(() -> true);
	}

	/** The texts a user sees on the screen, one per line. */
	public static String text(Activity activity) {
		return text(activity.getWindow().getDecorView());
	}

	/** The texts a user sees in the view, one per line. */
	public static String text(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// Views that are invisible or gone are skipped, along with all of their children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Depth-first, in child order; empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			sb.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), sb);
	}

	/** Waits until the screen shows all these texts; on a time-out, says what it shows. */
	public static void see(Activity activity, String... texts) {
		try {
			waitFor(() -> {
				// The whole screen is read again on each round, so texts that appear later are
				// still found.
				String screen = text(activity);
				for (String text : texts)
					if (!screen.contains(text))
						return false;
				return true;
			});
		} catch (AssertionError e) {
			// The cause carries state(); this message adds what the screen shows at the moment of
			// failure.
			throw new AssertionError("screen shows:\n" + text(activity), e);
		}
	}

	/** The title in the screen's header bar. */
	public static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.head_title)).getText().toString();
	}

	/**
	 * The text is set directly, with no key events and no input method involved.
	 */
	public static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Types the keyword into the screen's search box and presses the keyboard's search key. */
	public static void search(Activity screen, String keyword) {
		EditText box = screen.findViewById(R.id.search_content_edit);
		box.setText(keyword);
		// onEditorAction() calls the box's editor-action listener, as pressing the keyboard's
		// search key would.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** Switches the home screen to the friends tab, once its views are there. */
	public static HomePageActivity friendsTab(HomePageActivity home) {
		home.findViewById(R.id.friend_radio).performClick();
		// 300 ms of looper time lets the delayed tab switch run, and then the wait continues until
		// nearby_club_layout exists.
		advance(300);
		waitFor(() -> home.findViewById(R.id.nearby_club_layout) != null);
		return home;
	}

	/** Switches the home screen to the users tab, once its views are there. */
	public static HomePageActivity usersTab(HomePageActivity home) {
		home.findViewById(R.id.users_radio).performClick();
		waitFor(() -> home.findViewById(R.id.my_manager_txt) != null);
		return home;
	}

	/** The singles score screen, opened from the row of the user's one friend on the friends tab. */
	public static AddSingleMatchLogActivity scoreWithTheFriend(HomePageActivity home) {
		ListView friends = friendsTab(home).findViewById(R.id.frient_list);
		// The tab must show exactly one friend row before that row is clicked.
		waitFor(() -> friends.getChildCount() == 1);
		friends.getChildAt(0).findViewById(R.id.remenber_score_layout).performClick();
		return next(home, AddSingleMatchLogActivity.class);
	}

	/** The list of the screen's pull-to-refresh list. */
	public static ListView pullList(Activity screen) {
		return ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	/** The list's rows that hold data (PullToRefresh adds a header and a footer). */
	public static int rows(ListView list) {
		// For example, an adapter count of 7 with one header and one footer gives 5 data rows.
		// With no adapter the result is 0.
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The view of data row i as the list shows it. */
	public static View row(ListView list, int i) {
		// Child index = data index + header count - first visible position. For example, i=2 with
		// one header and position 0 visible needs child 3, so the wait is for at least 4 children.
		waitFor(() -> list.getChildCount() > i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	/** The view of the screen that shows exactly this text. */
	public static View find(View view, String text) {
		// The match must be exact. Unlike collect(), this search also looks inside invisible
		// views, and it returns the first depth-first match or null if there is none.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The row (the view with this id) of the list that shows this text. */
	public static View rowOf(Activity screen, String text, int rowId) {
		View view = find(screen.getWindow().getDecorView(), text);
		// The walk climbs parent views until one has rowId; clickRow() passes R.id.root_layout.
		while (view.getId() != rowId)
			view = (View) view.getParent();
		return view;
	}

	/** Taps the list row that shows this text. */
	public static void clickRow(Activity screen, String text) {
		rowOf(screen, text, R.id.root_layout).performClick();
	}

	/** A finger drag on the list from one height to another: down pulls from the top, up from the end. */
	public static void drag(View pull, int fromY, int toY) {
		// Every event uses the same down and event time, with x fixed at 100.
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		int step = fromY < toY ? 20 : -20;
		// Moves go in 20 px steps that never pass toY. For example, 300 to 250 moves at 280 and
		// 260, then lifts the finger at 250.
		for (int y = fromY + step; step > 0 ? y <= toY : y >= toY; y += step)
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	/** Draws the screen into a PNG file. */
	public static void savePng(Activity activity, String path) throws IOException {
		View root = activity.getWindow().getDecorView();
		// The bitmap uses the decor view's laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
