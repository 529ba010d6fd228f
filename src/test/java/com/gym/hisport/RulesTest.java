/*
 * Runs, on Robolectric, one small check per rule beneath the screens, each on its own objects.
 * Most tests build the object directly and call it, while those needing a context first start
 * MainActivity through Screens. Results that may arrive later are awaited with Screens.waitFor
 * before they are compared. Shared singletons such as MessageCenter are put back the way they were
 * found.
 */
package com.gym.hisport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.api.ApiResponse;
import com.gym.hisport.frame.message.MessageCenter;
import com.gym.hisport.frame.message.MessageReceiver;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.frame.rewriteview.SlideSwitch;
import com.gym.hisport.frame.util.ImageUtil;
import com.gym.hisport.logic.activity.ImageViewPagerActivity;
import com.gym.hisport.logic.activity.MainActivity;
import com.gym.hisport.logic.datamodel.SortModel;
import com.gym.hisport.logic.datamodel.dmuser;
import com.gym.hisport.logic.sort.SortModelComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The rules under the screens: replies, broadcasts, radio groups, switches, pictures, sorting and club membership. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void everyReplyEndsInSuccessOrFailure() {
		Screens.launch(MainActivity.class, null);
		List<String> heard = new ArrayList<>();
		ApiCallback callback = new ApiCallback() {
			@Override
			public void onSuccess(Object data) {
				heard.add("success " + ((List<?>) data).size());
			}

			@Override
			public void onFailure(int ret) {
				heard.add("failure");
			}

			@Override
			public void onFinish() {
				heard.add("finish");
			}
		};
		// a row that is no object is skipped, the rest are read
		new ApiResponse("{\"error_code\":0,\"error_desc\":\"\",\"data\":[\"x\",{\"id\":3,\"class_type\":\"user\"}]}", callback, null).parseResponse();
		// an error page and a cut-off envelope fail
		new ApiResponse("<html>502 Bad Gateway</html>", callback, null).parseResponse();
		new ApiResponse("{\"error_code\":0", callback, null).parseResponse();
		// The outcomes are awaited rather than read at once, since they may be posted. Six entries
		// mean each of the three replies gave one outcome followed by exactly one finish, in that
		// order. The first reply read one user row after skipping "x", and the other two failed.
		Screens.waitFor(() -> heard.size() == 6);
		assertEquals("[success 1, finish, failure, finish, failure, finish]", heard.toString());
	}

	@Test
	public void aReceiverMayLeaveWhileHearingABroadcast() {
		Screens.backend();
		List<String> heard = new ArrayList<>();
		MessageReceiver leaving = new MessageReceiver() {
			@Override
			public void onMessageReceiver(Message msg) {
				heard.add("leaving " + msg.what);
				MessageCenter.getInstance().removeReceiver(this);
			}
		};
		MessageReceiver staying = msg -> heard.add("staying " + msg.what);
		MessageCenter.getInstance().addReceiver(leaving);
		MessageCenter.getInstance().addReceiver(staying);
		// Delivery follows the order of adding. Leaving hears 4321 and removes itself during that
		// broadcast, staying still hears 4321, and only staying hears 4322, which makes three
		// entries.
		MessageCenter.getInstance().sendMessage(4321);
		MessageCenter.getInstance().sendMessage(4322);
		Screens.waitFor(() -> heard.size() == 3);
		// MessageCenter is one shared instance, so the remaining receiver is removed to keep it
		// from hearing later tests' messages.
		MessageCenter.getInstance().removeReceiver(staying);
		assertEquals("[leaving 4321, staying 4321, staying 4322]", heard.toString());
	}

	@Test
	public void radioGroupFindsButtonsInsideContainers() {
		Context context = Screens.launch(MainActivity.class, null);
		MyRadioGroup group = new MyRadioGroup(context);
		LinearLayout label = new LinearLayout(context);
		label.addView(new TextView(context));
		group.addView(label);
		LinearLayout row = new LinearLayout(context);
		// The label holds only a TextView and the row starts with an empty layout, so the group
		// must look past containers with no button to reach button 7 inside the row.
		row.addView(new LinearLayout(context));
		RadioButton button = new RadioButton(context);
		button.setId(7);
		button.setChecked(true);
		row.addView(button);
		group.addView(row);
		assertEquals(7, group.getCheckedRadioButtonId());
		// Nothing is checked after this; the test only requires that removing a container with no
		// button throws nothing.
		group.removeView(label);
	}

	@Test
	public void slideSwitchTellsOfEachChangeOnce() throws InterruptedException {
		Context context = Screens.launch(MainActivity.class, null);
		SlideSwitch slide = new SlideSwitch(context);
		new LinearLayout(context).addView(slide);
		List<Integer> told = new ArrayList<>();
		slide.setOnSwitchChangedListener((view, state) -> told.add(state));
		long t = SystemClock.uptimeMillis();
		// Down and up come at the same point and time, with no movement in between.
		slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
		// Ten frames 20 ms apart let the switch finish moving. However many frames are drawn, the
		// listener must hear state 1 exactly once.
		for (int frame = 0; frame < 10; frame++) {
			slide.draw(canvas);
			Thread.sleep(20);
		}
		assertEquals("[1]", told.toString());
	}

	@Test
	public void aPictureThatCannotBeReadGivesNoFile() throws IOException {
		File text = File.createTempFile("not-a-picture", ".jpg");
		Files.write(text.toPath(), "no picture".getBytes());
		// The file has a picture's extension but holds text, so compressImage returns null instead
		// of a file.
		assertNull(ImageUtil.compressImage(text, 640, 960));
	}

	@Test
	public void lettersThatAreEqualSortAsEqual() {
		SortModelComparator comparator = new SortModelComparator();
		assertEquals(0, comparator.compare(letter("#"), letter("#")));
		assertEquals(0, comparator.compare(letter("@"), letter("@")));
		// Equal letters compare as 0, while "@" sorts before the letters and "#" after them.
		assertTrue(comparator.compare(letter("@"), letter("A")) < 0 && comparator.compare(letter("#"), letter("Z")) > 0);
	}

	@Test
	public void joiningOrLeavingAClubKeepsTheOtherMemberships() {
		dmuser joining = new dmuser();
		// Memberships are given as a list of ids written as text.
		joining.setClub_id_list("[3]");
		joining.notifyJoinClubs(5);
		assertTrue(joining.isClubsMember(3) && joining.isClubsMember(5));
		dmuser leaving = new dmuser();
		leaving.setClub_id_list("[3,5]");
		leaving.notifyLeaveClubs(3);
		assertFalse(leaving.isClubsMember(3));
		assertTrue(leaving.isClubsMember(5));
		// A user whose list was never set belongs to no club.
		assertFalse(new dmuser().isClubsMember(3));
	}

	@Test
	public void imageViewerWithNothingToShowCloses() {
		// Launched with no extras, the viewer is already finishing when launch returns.
		assertTrue(Screens.launch(ImageViewPagerActivity.class, null).isFinishing());
	}

	private static SortModel letter(String letter) {
		SortModel model = new SortModel();
		model.setSortLetters(letter);
		return model;
	}
}
