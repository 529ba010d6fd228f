/*
 * Checks that a first start with no saved login passes from the launcher to the home tab, which
 * shows 今天 and 首页.
 */
package com.gym.hisport;

import static org.junit.Assert.assertTrue;

import com.gym.hisport.logic.activity.HomePageActivity;
import com.gym.hisport.logic.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startWithoutSavedLoginOpensTheHomeTab() {
		MainActivity main = Screens.launch(MainActivity.class, null);
		// One second of looper time lets the launcher start the home screen and finish itself.
		Screens.advance(1000);
		HomePageActivity home = Screens.next(main, HomePageActivity.class);
		assertTrue(main.isFinishing());
		String screen = Screens.text(home);
		assertTrue(screen, screen.contains("今天") && screen.contains("首页"));
	}
}
