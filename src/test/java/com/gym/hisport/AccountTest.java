/*
 * Drives the account screens under Robolectric and checks each result in three places: toasts,
 * local state in SharedPrefsUtil and dmDataManager, and the records that Screens.backend() keeps.
 * Every test uses its own phone number, so accounts never collide between tests. Setup that is not
 * itself under test, such as creating an account, goes through Screens rather than the screens.
 * The private helpers do the shared steps. startHome gets past MainActivity, askCode reads the SMS
 * code from the backend's accounts, and pickFromGallery plays the gallery and crop results back
 * into the activity. editElsewhere changes a profile over plain HTTP from a second session.
 */
package com.gym.hisport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.AppConfig;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.SharedPrefsUtil;
import com.gym.hisport.logic.activity.HomePageActivity;
import com.gym.hisport.logic.activity.ImageViewPagerActivity;
import com.gym.hisport.logic.activity.LoginActivity;
import com.gym.hisport.logic.activity.MainActivity;
import com.gym.hisport.logic.activity.PassworkOperateActivity;
import com.gym.hisport.logic.activity.RegisterActivity;
import com.gym.hisport.logic.activity.UsersEditInfoActivity;
import com.gym.hisport.logic.umeng.UMengPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Log in, start logged in, register, reset the password, the own profile, edit it, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Test
	public void logInWithPhoneAndPassword() {
		// The account is created through Screens.signUp before the app starts, so only the login
		// screen is exercised here.
		Screens.signUp("13800001001", "secret1", "小林");
		HomePageActivity home = startHome();
		LoginActivity login = openLogin(home);
		// With both fields empty, the login button must start out disabled.
		assertFalse(login.findViewById(R.id.login_btn).isEnabled());

		// Input made only of spaces counts as empty. Two spaces in the account field must give the
		// account prompt and send no request.
		Screens.type(login, R.id.edit_login_usename, "  ");
		Screens.type(login, R.id.edit_login_password, "secret1");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("请输入帐号！", ShadowToast.getTextOfLatestToast());
		Screens.type(login, R.id.edit_login_usename, "13800001001");
		Screens.type(login, R.id.edit_login_password, "  ");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
		// A wrong password does reach the server, so its error toast arrives later and is waited
		// for. The login screen must stay open afterwards.
		Screens.type(login, R.id.edit_login_password, "wrong");
		login.findViewById(R.id.login_btn).performClick();
		waitForToast("帐号或密码错误");
		assertFalse(login.isFinishing());

		Screens.type(login, R.id.edit_login_password, "secret1");
		login.findViewById(R.id.login_btn).performClick();
		// A successful login finishes LoginActivity with RESULT_OK and stores the password in
		// preferences under Login_Password.
		Screens.waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("secret1", SharedPrefsUtil.getPref("Login_Password"));
		// After login, the push device token must appear in the backend's record for this phone.
		// The wait covers that upload, which happens asynchronously.
		String token = UMengPushManager.getInstance().getDeviceToken();
		assertFalse(token.isEmpty());
		Screens.waitFor(() -> token.equals(Screens.backend().accounts.deviceTokenOf("13800001001")));
		home.findViewById(R.id.users_radio).performClick();
		Screens.see(home, "个人中心");
		// No newly started activity means the users tab opened without asking for a login again.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertTrue(Screens.text(home).contains("小林"));
	}

	@Test
	public void savedLoginLogsInAtStart() {
		// Screens.loginAsNew hands back a home screen that is already logged in. The users tab
		// must show the nickname and start no other activity.
		HomePageActivity home = Screens.loginAsNew("13800001002", "secret2", "阿明");
		home.findViewById(R.id.users_radio).performClick();
		Screens.see(home, "阿明");
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void registerInTwoStepsWithAnAvatar() throws IOException {
		// The avatar picker needs mounted external storage, and pickFromGallery writes its picture
		// under that directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LoginActivity login = openLogin(startHome());
		login.findViewById(R.id.head_right).performClick();
		RegisterActivity register = Screens.next(login, RegisterActivity.class);
		// Registration runs in two steps inside one RegisterActivity. register_btn appears only
		// after next_btn has accepted the phone number and the code.
		Screens.waitFor(() -> register.findViewById(R.id.edit_phone_number) != null);
		String code = askCode(register, "13800001003");
		Screens.type(register, R.id.edit_verification_code, code);
		register.findViewById(R.id.next_btn).performClick();
		Screens.waitFor(() -> register.findViewById(R.id.register_btn) != null);

		Screens.type(register, R.id.edit_password, "secret3");
		Screens.type(register, R.id.edit_name, "小芳");
		register.findViewById(R.id.female_radio).performClick();
		register.findViewById(R.id.userinfo_icon).performClick();
		// The colour passed here is the one the uploaded avatar is later checked against.
		pickFromGallery(register, 0x6a1b9a);
		register.findViewById(R.id.register_btn).performClick();
		Screens.waitFor(register::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		// The new account is proved by logging in on the screen that opened registration. The
		// nickname, the gender and an icon URL under serverUrl/files/ show that every field, the
		// avatar included, reached the server.
		Screens.type(login, R.id.edit_login_usename, "13800001003");
		Screens.type(login, R.id.edit_login_password, "secret3");
		login.findViewById(R.id.login_btn).performClick();
		Screens.waitFor(login::isFinishing);
		assertEquals("小芳", dmDataManager.GetInstance().getUserInfo().getNickname());
		assertEquals("female", dmDataManager.GetInstance().getUserInfo().getGender());
		assertTrue(dmDataManager.GetInstance().getUserInfo().getIcon_url().startsWith(AppConfig.serverUrl + "/files/"));
	}

	@Test
	public void registerRefusesAWrongCodeAndAnExistingAccount() {
		Screens.signUp("13800001004", "secret4", "老王");
		LoginActivity login = openLogin(startHome());
		login.findViewById(R.id.head_right).performClick();
		RegisterActivity register = Screens.next(login, RegisterActivity.class);
		Screens.waitFor(() -> register.findViewById(R.id.edit_phone_number) != null);
		String code = askCode(register, "13800001004");

		// wrong(code) always differs from the real code. The wrong code is rejected first; the
		// existing-account refusal appears only once the right code is entered.
		Screens.type(register, R.id.edit_verification_code, wrong(code));
		register.findViewById(R.id.next_btn).performClick();
		waitForToast("验证码错误");
		Screens.type(register, R.id.edit_verification_code, code);
		register.findViewById(R.id.next_btn).performClick();
		waitForToast("该账号存在！");
		// Neither refusal may move the screen on to the password step.
		assertNull(register.findViewById(R.id.register_btn));
	}

	@Test
	public void resetPasswordWithAnSmsCode() {
		Screens.signUp("13800001005", "old5", "小赵");
		LoginActivity login = openLogin(startHome());
		login.findViewById(R.id.find_psw_txt).performClick();
		PassworkOperateActivity reset = Screens.next(login, PassworkOperateActivity.class);
		// The submit control starts out disabled while the form is empty.
		assertFalse(reset.findViewById(R.id.find_modify_psw_txt).isEnabled());
		String code = askCode(reset, "13800001005");

		// The new password is typed with the wrong code, so the only thing rejected is the code.
		Screens.type(reset, R.id.edit_verification_code, wrong(code));
		Screens.type(reset, R.id.edit_password, "new5");
		reset.findViewById(R.id.find_modify_psw_txt).performClick();
		waitForToast("验证码错误");
		Screens.type(reset, R.id.edit_verification_code, code);
		reset.findViewById(R.id.find_modify_psw_txt).performClick();
		Screens.waitFor(reset::isFinishing);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

		// After the reset, the old password must fail and the new one must succeed.
		Screens.type(login, R.id.edit_login_usename, "13800001005");
		Screens.type(login, R.id.edit_login_password, "old5");
		login.findViewById(R.id.login_btn).performClick();
		waitForToast("帐号或密码错误");
		Screens.type(login, R.id.edit_login_password, "new5");
		login.findViewById(R.id.login_btn).performClick();
		Screens.waitFor(login::isFinishing);
		assertTrue(dmDataManager.GetInstance().get_is_Login());
	}

	@Test
	public void ownProfileRefreshesAndShowsTheAvatar() throws IOException {
		HomePageActivity home = Screens.loginAsNew("13800001006", "secret6", "阿杰");
		// The nickname, sign and a 200×200 avatar change over HTTP behind the app's back. What the
		// users tab then shows must therefore come from a fresh fetch when the tab opens.
		editElsewhere("13800001006", "secret6", "杰哥", "周末打球", jpeg(0x2e7d32, 200, 200));

		home.findViewById(R.id.users_radio).performClick();
		Screens.see(home, "杰哥");
		assertTrue(Screens.text(home).contains("周末打球"));
		// The gender icon's centre pixel must match this fixed colour within the tolerance that
		// shows allows.
		assertTrue(shows(home.findViewById(R.id.user_gender_img), 0x2370a1));
		// The avatar is loaded asynchronously, hence the wait.
		Screens.waitFor(() -> shows(home.findViewById(R.id.user_icon_img), 0x2e7d32));

		home.findViewById(R.id.user_icon_img).performClick();
		ImageViewPagerActivity viewer = Screens.next(home, ImageViewPagerActivity.class);
		// The viewer opened from a single avatar reads page 1 of 1 and loads the same picture into
		// the pager's first child.
		assertEquals("1/1", text(viewer, R.id.pagenum_txt));
		ViewGroup pager = viewer.findViewById(R.id.viewpager);
		Screens.waitFor(() -> shows(pager.getChildAt(0), 0x2e7d32));
	}

	@Test
	public void editProfileAndAvatar() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HomePageActivity home = Screens.loginAsNew("13800001007", "secret7", "小周");
		home.findViewById(R.id.users_radio).performClick();
		Screens.see(home, "小周");
		home.findViewById(R.id.head_right).performClick();
		UsersEditInfoActivity edit = Screens.next(home, UsersEditInfoActivity.class);
		// The edit screen opens prefilled with the current nickname.
		assertEquals("小周", text(edit, R.id.nickname_edit));

		Screens.type(edit, R.id.nickname_edit, "周周");
		Screens.type(edit, R.id.signing_edit, "羽毛球双打");
		edit.findViewById(R.id.userinfo_icon).performClick();
		pickFromGallery(edit, 0x1565c0);
		edit.findViewById(R.id.head_right).performClick();
		Screens.waitFor(edit::isFinishing);
		// Robolectric does not hand the finished screen's result back on its own. It is passed to
		// home by hand, which makes home refresh.
		shadowOf(home).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);

		Screens.see(home, "周周");
		assertTrue(Screens.text(home).contains("羽毛球双打"));
		Screens.waitFor(() -> shows(home.findViewById(R.id.user_icon_img), 0x1565c0));
	}

	@Test
	public void logOutEndsTheSession() {
		HomePageActivity home = Screens.loginAsNew("13800001008", "secret8", "小吴");
		home.findViewById(R.id.users_radio).performClick();
		Screens.see(home, "小吴");
		home.findViewById(R.id.logout_txt).performClick();
		Screens.waitFor(home::isFinishing);
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		// Logging out leaves an empty string as the stored password, clears the login flag and
		// opens LoginActivity with the phone number still in the account field.
		assertEquals("", SharedPrefsUtil.getPref("Login_Password"));
		assertFalse(dmDataManager.GetInstance().get_is_Login());

		LoginActivity login = Screens.next(home, LoginActivity.class);
		assertEquals("13800001008", text(login, R.id.edit_login_usename));
		// A one-element array lets the anonymous callback record the failure code. A 401 from
		// whoami proves the server session ended too, not just the local state.
		int[] failure = { 0 };
		HisportApi.whoami(new ApiCallback() {
			@Override
			public void onFailure(int code) {
				failure[0] = code;
			}

			@Override
			public void onSuccess(Object data) {
			}
		});
		Screens.waitFor(() -> failure[0] == 401);
	}

	private static HomePageActivity startHome() {
		// Advancing the scheduler 1000 ms lets MainActivity start HomePageActivity, which
		// Screens.next then picks up.
		MainActivity main = Screens.launch(MainActivity.class, null);
		Screens.advance(1000);
		return Screens.next(main, HomePageActivity.class);
	}

	/** Taps a tab that needs a login while logged out. */
	private static LoginActivity openLogin(HomePageActivity home) {
		home.findViewById(R.id.friend_radio).performClick();
		return Screens.next(home, LoginActivity.class);
	}

	private static String text(Activity activity, int id) {
		// Works for any TextView, EditText included, and returns its text as a plain String.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void waitForToast(String text) {
		// Polls until the latest toast equals the text exactly. If an earlier toast already shows
		// the same text, the wait ends at once.
		Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Types the phone number, taps the code button and waits until it counts down and the SMS with
	 * the code has been sent.
	 */
	private static String askCode(Activity activity, String phone) {
		Screens.type(activity, R.id.edit_phone_number, phone);
		activity.findViewById(R.id.txt_verification_code).performClick();
		// The button must show a countdown of 0 to 59 followed by 后重发, for example "59s后重发". The
		// backend must also hold a code for the phone before that code is returned.
		Screens.waitFor(() -> text(activity, R.id.txt_verification_code).matches("[1-5]?[0-9]s后重发")
				&& Screens.backend().accounts.codeFor(phone) != null);
		return Screens.backend().accounts.codeFor(phone);
	}

	private static String wrong(String code) {
		// Any other six-digit string will do: a code of 111111 gets 222222, and every other code
		// gets 111111.
		return "111111".equals(code) ? "222222" : "111111";
	}

	private static byte[] jpeg(int colour, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// OR-ing in 0xff000000 makes the plain RGB colour fully opaque, so 0x6a1b9a is drawn as
		// 0xff6a1b9a.
		bitmap.eraseColor(0xff000000 | colour);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** Whether the image view shows a picture of about this colour at its centre. */
	private static boolean shows(Object view, int colour) {
		// Anything that is not an ImageView counts as not showing the colour, and so does null
		// from getChildAt.
		Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
		if (!(drawable instanceof BitmapDrawable))
			return false;
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		// Only the centre pixel is sampled. Each channel may differ by at most 11 to allow for
		// JPEG loss, so a green value of 0x2e (46) accepts 35 to 57.
		int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		return Math.abs(Color.red(pixel) - Color.red(colour)) < 12 && Math.abs(Color.green(pixel) - Color.green(colour)) < 12
				&& Math.abs(Color.blue(pixel) - Color.blue(colour)) < 12;
	}

	/**
	 * Chooses "从相册选择" in the open photo dialog, answers the gallery with a picture of this colour
	 * and the crop as the system's crop screen does.
	 */
	private static void pickFromGallery(Activity activity, int colour) throws IOException {
		// The dialog's selectPhoto entry must start an ACTION_PICK intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.selectPhoto).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The file is named after the colour in decimal, so pictures of different colours never
		// overwrite each other.
		File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/" + colour + ".jpg");
		picked.getParentFile().mkdirs();
		Files.write(picked.toPath(), jpeg(colour, 480, 640));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		// Picking must lead straight on to a crop intent. Its EXTRA_OUTPUT uri says where the
		// cropped JPEG goes, at the outputX by outputY size it asks for, or 0 when an extra is
		// absent.
		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.write(Paths.get(output.getPath()), jpeg(colour, crop.getIntExtra("outputX", 0), crop.getIntExtra("outputY", 0)));
		// The crop result carries an empty intent, so the screen has to read the picture from the
		// output path.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}

	/** Changes the profile from another device: signs in over HTTP and posts editself with a photo. */
	private static void editElsewhere(String phone, String password, String nickname, String sign, byte[] photo)
			throws IOException {
		// A separate Session carries its own cookie, so the app's own login is left alone.
		Screens.Session elsewhere = new Screens.Session(phone, password);
		assertNotNull(elsewhere.cookie);
		String boundary = "hisport-test-boundary";
		HttpURLConnection edit = (HttpURLConnection) new URL(AppConfig.serverUrl + "/users/editself.json").openConnection();
		edit.setDoOutput(true);
		edit.setRequestProperty("Cookie", elsewhere.cookie);
		edit.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		// Each form part opens with a boundary line and a Content-Disposition header. The file
		// part adds a filename and is followed by the raw JPEG bytes, and a boundary ending in
		// "--" closes the body.
		String part = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"";
		try (OutputStream out = edit.getOutputStream()) {
			out.write((part + "nickname\"\r\n\r\n" + nickname + "\r\n" + part + "sign\"\r\n\r\n" + sign + "\r\n" + part
					+ "profile_image\"; filename=\"me.jpg\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			out.write(photo);
			out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		}
		// The edit counts as accepted only when the JSON reply contains error_code 0.
		assertTrue(new String(edit.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"error_code\":0"));
	}
}
