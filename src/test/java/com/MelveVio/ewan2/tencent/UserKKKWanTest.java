package com.MelveVio.ewan2.tencent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.MelveVio.ewan2.tencent", shadows = UserKKKWanTest.Natives.class)
public class UserKKKWanTest {
	static final List<String> results = new CopyOnWriteArrayList<>();

	@Implements(UserWrapper.class)
	public static class Natives {
		@Implementation
		protected static void nativeOnUserActionResult(String userClass, int action, String msg) {
			results.add(userClass + " " + action + " " + msg);
		}
	}

	@Test
	public void init() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new UserKKKWan(activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", results.toString());
	}
}
