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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gym.hisport.frame.base.AppConfig;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.SharedPrefsUtil;
import com.gym.hisport.logic.activity.HomePageActivity;
import com.gym.hisport.logic.activity.MainActivity;

import org.robolectric.Robolectric;

import backend.Backend;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
				throw new AssertionError("timed out waiting on the main looper");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the main looper's clock run on, so delayed tasks come due. */
	public static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The backend stand-in, started on the app's SERVER_URL the first time it is asked for. */
	public static Backend backend() {
		try {
			return Backend.start(AppConfig.serverUrl);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts, resumes and shows an activity as the system would for this intent. */
	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		backend();
		return Robolectric.buildActivity(type, intent).setup().get();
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
