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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gym.hisport.frame.api.HttpRequest;
import com.gym.hisport.frame.api.RequestDispatcher;
import com.gym.hisport.frame.base.AppConfig;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.SharedPrefsUtil;
import com.gym.hisport.logic.activity.HomePageActivity;
import com.gym.hisport.logic.activity.MainActivity;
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
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Drives the app's screens the way a user does, on Robolectric's paused main looper. */
public final class Screens {

	/** Runs the main looper, with short sleeps for replies from other threads, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting on the main looper at " + LocalTime.now() + "\n" + state());
			pause();
		}
	}

	private static void pause() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** What this test's screens show and what the app is doing, to tell why a wait ran out. */
	private static String state() {
		StringBuilder sb = new StringBuilder();
		for (int i = screens.size() - 1; i >= 0; i--) {
			Activity activity = screens.get(i).get();
			sb.append("== ").append(activity.getClass().getSimpleName())
					.append(activity.isFinishing() ? " (finishing)" : "").append(" shows:\n").append(text(activity));
		}
		sb.append("== requests in flight: ").append(((ThreadPoolExecutor) client().getThreadPool()).getActiveCount())
				.append(", replies waiting to be parsed: ").append(RequestDispatcher.getInstance().size()).append('\n');
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.type >= Log.INFO && !item.tag.equals("ImageLoader"))
				sb.append("== log ").append(item.tag).append(": ").append(item.msg)
						.append(item.throwable == null ? "" : " " + item.throwable).append('\n');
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
		if (testApp == RuntimeEnvironment.getApplication())
			return;
		testApp = RuntimeEnvironment.getApplication();
		oneHttpContextPerThread();
		try {
			dmDataManager data = dmDataManager.GetInstance();
			data.set_is_Login(false);
			settle();
			for (int i = screens.size() - 1; i >= 0; i--)
				screens.get(i).pause();
			screens.clear();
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
			for (String part : new String[] { "lat", "lng", "city", "district", "street" })
				System.clearProperty("hisport.location." + part);
			shadowOf(Looper.getMainLooper()).idle();
		} catch (RuntimeException | AssertionError e) {
			throw new AssertionError("while ending what the last test left running", e);
		}
	}

	private static Object testApp;
	private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	/** Runs the main looper until no request of the app is in flight or waiting for delivery. */
	private static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) client().getThreadPool();
		long end = System.currentTimeMillis() + 10000;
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
			if (!(field.get(client()) instanceof PerThreadContext))
				field.set(client(), new PerThreadContext());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static final class PerThreadContext implements HttpContext {
		private final ThreadLocal<HttpContext> context = ThreadLocal.withInitial(BasicHttpContext::new);

		@Override
		public Object getAttribute(String id) {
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
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The backend stand-in, started on the app's SERVER_URL the first time it is asked for. Every
	 * helper here calls it first, so the first call in a test starts the test fresh.
	 */
	public static Backend backend() {
		freshProcess();
		try {
			return Backend.start(AppConfig.serverUrl);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts, resumes and shows an activity as the system would for this intent. */
	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		backend();
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		return screen.get();
	}

	/** Makes an account on the backend as the register screens do, straight over HTTP. */
	public static void signUp(String phone, String password, String nickname) {
		post("/users/confirm_code.json", "phone_num", phone, "type", "1");
		String reply = post("/users/verification_code.json", "phone_num", phone, "code",
				backend().accounts.codeFor(phone));
		String token = com.alibaba.fastjson.JSON.parseObject(reply).getJSONObject("data").getString("token");
		post("/users/sign_up.json", "phone_num", phone, "password", password, "confirm_code", token,
				"nickname", nickname, "gender", "man");
	}

	/** Starts the app with this saved login, as a returning user does, and returns the home screen. */
	public static HomePageActivity loginAs(String phone, String password) {
		SharedPrefsUtil.saveLogin(true, phone, password);
		MainActivity main = launch(MainActivity.class, null);
		advance(1000);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertTrue("not logged in", dmDataManager.GetInstance().get_is_Login());
		return next(main, HomePageActivity.class);
	}

	/** Posts a form to the backend and returns the reply, failing on an error reply. */
	public static String post(String path, String... form) {
		backend();
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < form.length; i += 2)
				body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
			HttpURLConnection http = (HttpURLConnection) new URL(AppConfig.serverUrl + path).openConnection();
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = http.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = http.getInputStream()) {
				String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				assertEquals(reply, 0, com.alibaba.fastjson.JSON.parseObject(reply).getIntValue("error_code"));
				return reply;
			}
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the screen that the given one has just started, checking its class. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return launch(type, intent);
	}

	/** The texts a user sees on the screen, one per line. */
	public static String text(Activity activity) {
		StringBuilder sb = new StringBuilder();
		collect(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			sb.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), sb);
	}

	/** Draws the screen into a PNG file. */
	public static void savePng(Activity activity, String path) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
