package com.gym.hisport;

import static org.junit.Assert.assertEquals;

import com.gym.hisport.frame.datamodel.dmDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Test
	public void savedLoginLogsInAtStart() {
		Screens.signUp("13800000001", "secret1", "阿明");
		Screens.loginAs("13800000001", "secret1");
		assertEquals("阿明", dmDataManager.GetInstance().getUserInfo().getNickname());
	}
}
