package com.cyverex.gameapi;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameAPITest {
	@Test
	public void setupFromConfig() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GameAPI.setup(activity, null);
		assertEquals("example.ExampleGame$Platform", GameAPI.platformAPI.getClass().getName());
		assertEquals("ewan", GameAPI.apiCall(9001, null, null));
	}
}
