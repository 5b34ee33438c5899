/*
 * Robolectric tests, with real native graphics, of the super SDK helpers: bitmap conversion, MD5,
 * debug-gated logging, string helpers, the encoded preference store, orientation and storage
 * lookup, and the state drawables and colour lists from ViewFactory. Each test calls a helper and
 * checks concrete outputs. Native graphics mode makes bitmap pixels real, so grayscale, rounding
 * and the PNG round trip are checked by reading pixels back. The tests share only the Robolectric
 * application context.
 */
package cn.mibetia.supersdk.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.mibetia.supersdk.channel.title.BitmapUtil;
import cn.mibetia.supersdk.channel.title.Logger;
import cn.mibetia.supersdk.channel.title.Md5Hasher;
import cn.mibetia.supersdk.ui.ViewFactory;

/** The super SDK's utilities: bitmaps, hashing, logging, strings, preferences, settings, storage, state drawables. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuperSdkUtilitiesTest {
	/**
	 * The Robolectric application supplies the cache dir, the shared preferences and the screen
	 * density the helpers use.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Every pixel of the ARGB_8888 result holds one colour, so any pixel read back shows what a
	 * helper did to it.
	 */
	private static Bitmap filled(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	@Test
	public void bitmapUtilConvertsBitmaps() throws Exception {
		// Pure red turned to grayscale must have its three channels within 8 of each other and red
		// strictly between 0 and 255, so the result is a mid gray, not black, white or still red.
		int gray = BitmapUtil.toGrayscale(filled(4, 4, Color.RED)).getPixel(1, 1);
		assertEquals(Color.red(gray), Color.green(gray), 8);
		assertEquals(Color.green(gray), Color.blue(gray), 8);
		assertTrue(Color.red(gray) > 0 && Color.red(gray) < 255);

		Bitmap rounded = BitmapUtil.toRoundedBitmap(filled(20, 20, Color.BLUE), 8);
		// With an 8-pixel corner radius on a 20x20 image, the corner pixel (0,0) falls outside the
		// rounded shape and must be fully transparent, while the centre stays opaque blue.
		assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
		assertEquals(Color.BLUE, rounded.getPixel(10, 10));

		// Scaling 200x100 to 50x50 must give exactly the requested size, without keeping the 2:1
		// aspect.
		Bitmap scaled = BitmapUtil.scaleBitmap(filled(200, 100, Color.RED), 50, 50);
		assertEquals(50, scaled.getWidth());
		assertEquals(50, scaled.getHeight());

		byte[] png = BitmapUtil.bitmapToBytes(filled(6, 3, Color.GREEN), Bitmap.CompressFormat.PNG);
		Bitmap decoded = BitmapUtil.bytesToBitmap(png);
		assertEquals(6, decoded.getWidth());
		assertEquals(Color.GREEN, decoded.getPixel(2, 1));
		// An empty byte array decodes to null rather than throwing.
		assertNull(BitmapUtil.bytesToBitmap(new byte[0]));

		// A 600x400 PNG in the cache dir must load as a 100x100 thumbnail, whatever the source
		// aspect.
		File file = new File(context.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(BitmapUtil.bitmapToBytes(filled(600, 400, Color.RED), Bitmap.CompressFormat.PNG));
		}
		Bitmap thumb = BitmapUtil.loadThumbnail(file.getPath());
		assertEquals(100, thumb.getWidth());
		assertEquals(100, thumb.getHeight());

		// xhdpi is density 2.0, so 10 dp converts to 20 px.
		RuntimeEnvironment.setQualifiers("xhdpi");
		assertEquals(20, BitmapUtil.toPixels(context, 10));
	}

	@Test
	public void md5HasherAndLoggerAndStringUtils() {
		// This is the standard MD5 test vector for "abc", in lowercase hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Hasher.md5("abc"));

		// With debugging off, info logs under the tag are dropped; once it is on, an error log
		// reaches the log with its message unchanged.
		Logger.setDebugger(false);
		Logger.info("SuperSdkTest", "hidden");
		assertTrue(ShadowLog.getLogsForTag("SuperSdkTest").isEmpty());
		Logger.setDebugger(true);
		Logger.error("SuperSdkTest", "shown");
		assertEquals("shown", ShadowLog.getLogsForTag("SuperSdkTest").get(0).msg);

		// Sizes are divided by 1024 and shown with one decimal: 512 gives 0.5K, 1536 gives 1.5K
		// and 1048576 gives 1.0M, so values under 1024 still show in K.
		assertEquals("0.5K", StringUtils.formatSize(512));
		assertEquals("1.5K", StringUtils.formatSize(1536));
		assertEquals("1.0M", StringUtils.formatSize(1048576));
		// Only null and "" count as empty; a single space counts as content.
		assertTrue(StringUtils.isEmpty(null) && StringUtils.isEmpty("") && !StringUtils.isEmpty(" "));
		// A non-numeric string parses to 0 instead of throwing.
		assertEquals(0, StringUtils.parseInt("12a"));
		assertEquals(42L, StringUtils.parseLong("42"));
		// Length 0 gives null. 5000 characters are enough that an uppercase Z is expected, which
		// shows the alphabet spans digits and both letter cases.
		assertNull(StringUtils.randomString(0));
		String random = StringUtils.randomString(5000);
		assertEquals(5000, random.length());
		assertTrue(random.matches("[0-9a-zA-Z]+") && random.contains("Z"));
		// randomChar draws only from digits and lowercase letters.
		assertTrue(StringUtils.randomChar().matches("[0-9a-z]"));
	}

	@Test
	public void preferenceStoreKeepsStringsEncoded() {
		// The value stored in the "unionsdk" preferences file must differ from the plain text, yet
		// both getter forms must read it back decoded.
		PreferenceStore store = PreferenceStore.getInstance(context);
		store.putEncodedString("userOpenIdTag", "开放id-42");
		String raw = context.getSharedPreferences("unionsdk", Context.MODE_PRIVATE).getString("userOpenIdTag", null);
		assertNotEquals("开放id-42", raw);
		assertEquals("开放id-42", store.getDecodedString("userOpenIdTag", ""));
		assertEquals("开放id-42", store.getDecodedString("userOpenIdTag"));
		// missing and undecodable values
		assertEquals("none", store.getDecodedString("missing", "none"));
		// A raw "x" written directly under "user" cannot be decoded. The two-argument getter then
		// falls back to its default, while the one-argument getter returns the raw value.
		context.getSharedPreferences("unionsdk", Context.MODE_PRIVATE).edit().putString("user", "x").commit();
		assertEquals("none", store.getDecodedString("user", "none"));
		assertEquals("x", store.getDecodedString("user"));
		// Ints are stored without encoding, and contains reports the key.
		store.putInt("appid", 7);
		assertEquals(7, (int) store.getInt("appid"));
		assertTrue(store.contains("appid"));
	}

	@Test
	public void orientationSettingAndStorageDir() {
		// A default Robolectric activity runs in portrait.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertTrue(ScreenOrientationUtils.isPortrait(activity));

		// Mounted external storage is returned as is; any other state falls back to the app cache
		// dir.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory(), StorageUtils.getStorageDir(context));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(context.getCacheDir(), StorageUtils.getStorageDir(context));
	}

	@Test
	public void viewFactoryStateDrawablesAndColours() {
		// The selected drawable shows when pressed or focused, even without enabled. The normal
		// one shows for enabled alone and for an empty state set.
		ColorDrawable normal = new ColorDrawable(Color.GRAY), selected = new ColorDrawable(Color.YELLOW);
		StateListDrawable states = ViewFactory.buildStateDrawable(normal, selected);
		int enabled = android.R.attr.state_enabled, pressed = android.R.attr.state_pressed, focused = android.R.attr.state_focused;
		states.setState(new int[] { enabled });
		assertSame(normal, states.getCurrent());
		states.setState(new int[] { pressed, enabled });
		assertSame(selected, states.getCurrent());
		states.setState(new int[] { focused });
		assertSame(selected, states.getCurrent());
		states.setState(new int[0]);
		assertSame(normal, states.getCurrent());

		// Pressed gives the second colour. Enabled alone or no state gives the first colour, never
		// the 0 default.
		ColorStateList colors = ViewFactory.buildColorStateList(Color.WHITE, Color.RED);
		assertEquals(Color.RED, colors.getColorForState(new int[] { pressed, enabled }, 0));
		assertEquals(Color.WHITE, colors.getColorForState(new int[] { enabled }, 0));
		assertEquals(Color.WHITE, colors.getColorForState(new int[0], 0));
	}
}
