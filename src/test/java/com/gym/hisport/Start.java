/*
 * Follows the chain of screens the launcher opens on its own and reports the one it settles on.
 */
package com.gym.hisport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gym.hisport.logic.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): the host's part. Launches the launcher activity under
 * Robolectric, runs the main looper through the screens it opens, prints what the last one shows
 * and saves a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launch() throws Exception {
		Screens.backend();
		Activity screen = Screens.launch(MainActivity.class, null);
		// Each pass lets 1.5 s of main-looper time run, then launches the activity the current
		// screen started, with the started intent. The loop ends at the first screen that starts
		// none.
		while (true) {
			Screens.advance(1500);
			Screens.waitFor(() -> true);
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null)
				break;
			screen = Screens.launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		}
		Screens.waitFor(() -> true);
		System.out.println("== " + screen.getClass().getSimpleName() + " ==");
		System.out.print(Screens.text(screen));
		Screens.savePng(screen, "target/screen.png");
		System.out.println("== saved target/screen.png ==");
	}
}
