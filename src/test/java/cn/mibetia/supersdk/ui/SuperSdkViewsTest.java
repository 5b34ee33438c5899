/*
 * Builds each super SDK view in code, the way its screen builds it, and checks children, texts,
 * drawables and sizes; most tests run in both portrait and landscape. activityIn switches
 * Robolectric's qualifiers before creating an activity, so resources and display metrics follow
 * the orientation. colorIn and colorOf read GradientDrawable colours to compare state-list
 * backgrounds with the drawables they should show. Many views are reached by walking parents and
 * child indices, so those tests depend on the exact nesting each view builds.
 */
package cn.mibetia.supersdk.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Looper;
import android.text.InputFilter;
import android.text.SpannedString;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.mibetia.supersdk.channel.title.BrowserView;
import cn.mibetia.supersdk.channel.title.TitleBarLayout;
import cn.mibetia.supersdk.channel.title.ResourceIds;
import cn.mibetia.supersdk.constants.CodeVerifyConstants.TitleField;
import cn.mibetia.supersdk.util.CodeVerifyLayout;
import cn.mibetia.supersdk.util.MessageDialogView;
import cn.mibetia.supersdk.util.MessageDialogView.DrawableIds;

/** Each super SDK view built the way its screen builds it, in portrait and in landscape. */
@RunWith(RobolectricTestRunner.class)
public class SuperSdkViewsTest {
	/**
	 * State attributes passed to Drawable.setState to select an item of a state-list background.
	 */
	private static final int ENABLED = android.R.attr.state_enabled, PRESSED = android.R.attr.state_pressed;

	/**
	 * Qualifier suffixes for activityIn; each looped test runs once per entry.
	 */
	private static final String[] ORIENTATIONS = { "port", "land" };

	private static Activity activityIn(String orientation) {
		// The plus prefix adds the orientation to the current qualifiers instead of replacing
		// them. The assertion confirms the configuration took it up.
		RuntimeEnvironment.setQualifiers("+" + orientation);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(orientation.equals("land") ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT,
				activity.getResources().getConfiguration().orientation);
		return activity;
	}

	private static int colorIn(Drawable background, int... state) {
		// Selects the state-list item for the given states and returns the colour of the
		// GradientDrawable that becomes current. The cast fails if that item is another kind of
		// drawable.
		background.setState(state);
		return ((GradientDrawable) background.getCurrent()).getColor().getDefaultColor();
	}

	private static int colorOf(Activity activity, int drawableId) {
		// Colour of a drawable resource loaded directly, used as the expected value for colorIn.
		return ((GradientDrawable) activity.getResources().getDrawable(drawableId)).getColor().getDefaultColor();
	}

	@Test
	public void messageDialogShowsTextAndItsButtonDismissesThenCallsTheListener() {
		for (String orientation : ORIENTATIONS) {
			Activity activity = activityIn(orientation);
			// One-element arrays let the lambda write back. The listener records whether the
			// dialog was already closed when it ran.
			final boolean[] dismissedFirst = new boolean[1];
			final MessageDialog[] dialog = new MessageDialog[1];
			StringBuilder longText = new StringBuilder();
			// Sixty repeated lines make the brief taller than the body's capped height, so it must
			// scroll.
			for (int i = 0; i < 60; i++) longText.append("账号转换说明\n");
			dialog[0] = new MessageDialog(activity, "提示", longText.toString(), true, "确定", v -> dismissedFirst[0] = !dialog[0].isShowing());
			dialog[0].show();
			shadowOf(Looper.getMainLooper()).idle();
			// The view with id 256 sits directly inside the DialogContentView.
			DialogContentView content = (DialogContentView) dialog[0].findViewById(256).getParent();
			assertEquals("提示", content.getTitle().getText().toString());
			assertEquals("确定", content.getButton().getText().toString());
			// the button rests on the normal image and shows the pressed one only when pressed
			int normal = colorOf(activity, DrawableIds.buttonNormal), pressed = colorOf(activity, DrawableIds.buttonPressed);
			assertEquals(normal, colorIn(content.getButton().getBackground(), ENABLED));
			assertEquals(pressed, colorIn(content.getButton().getBackground(), PRESSED, ENABLED));
			// with a capped height the long brief scrolls inside the body
			ScrollView scroll = (ScrollView) content.getBrief().getParent().getParent();
			assertTrue(((View) scroll.getParent()).getLayoutParams().height > 0);
			assertTrue(scroll.canScrollVertically(1));
			content.getButton().performClick();
			// The listener saw the dialog already closed, so dismissal happens before the listener
			// call.
			assertTrue(dismissedFirst[0]);
			assertFalse(dialog[0].isShowing());

			// A MessageDialogView built on its own must give its button the same normal and
			// pressed colours as the dialog.
			MessageDialogView twin = new MessageDialogView(activity, true);
			twin.getTitle().setText("提示");
			assertEquals(normal, colorIn(twin.getButton().getBackground(), ENABLED));
			assertEquals(pressed, colorIn(twin.getButton().getBackground(), PRESSED, ENABLED));
		}
	}

	@Test
	public void registerPanelHoldsTheConversionForm() {
		for (String orientation : ORIENTATIONS) {
			Activity activity = activityIn(orientation);
			RegisterLayout form = new RegisterPanel(activity).getRegisterLayout();
			int w = activity.getResources().getDisplayMetrics().widthPixels, h = activity.getResources().getDisplayMetrics().heightPixels;
			ViewGroup.LayoutParams size = form.getLayoutParams();
			// The form is sized from the screen. In landscape the height is h - 40 and the width
			// 5/4 of that. In portrait the width is w - 20 and the height 4/5 of that, so w 320
			// gives 300 by 240.
			if (w > h) {
				assertEquals(h - 40, size.height);
				assertEquals((h - 40) * 5 / 4, size.width);
			} else {
				assertEquals(w - 20, size.width);
				assertEquals((w - 20) * 4 / 5, size.height);
			}
			for (EditText field : new EditText[] { form.getAccountEt(), form.getPwdEt() }) {
				// Twenty-one letters are cut to 16, so both fields cap their length at 16.
				field.setText("abcdefghijklmnopqrstu");
				assertEquals(16, field.getText().length());
				// The key listener also acts as an InputFilter that drops the space and the #: a
				// b#c_@9 becomes abc_@9.
				CharSequence kept = ((InputFilter) field.getKeyListener()).filter("a b#c_@9", 0, 8, new SpannedString(""), 0, 0);
				assertEquals("abc_@9", kept.toString());
			}
			assertTrue(form.getPwdEt().getTransformationMethod() instanceof PasswordTransformationMethod);
			assertEquals(View.INVISIBLE, form.getErrorInfoTv().getVisibility());
			assertEquals("用户协议", form.getEwanAgreementTv().getText().toString());
			assertEquals("转   换", form.getMiddleBtn().getText().toString());
			// the agreement box starts checked and shows its check mark; unchecking shows the empty box
			assertTrue(form.getAccountCb().isChecked());
			// Checked and unchecked must show different backgrounds, compared through their
			// GradientDrawable colours.
			int checkedColor = ((GradientDrawable) form.getAccountCb().getBackground().getCurrent()).getColor().getDefaultColor();
			form.getAccountCb().setChecked(false);
			int uncheckedColor = ((GradientDrawable) form.getAccountCb().getBackground().getCurrent()).getColor().getDefaultColor();
			assertNotEquals(checkedColor, uncheckedColor);
		}
	}

	@Test
	public void updateViewsShowTextButtonsAndProgress() {
		for (String orientation : ORIENTATIONS) {
			Activity activity = activityIn(orientation);
			UpdateView update = new UpdateContainer(activity).getUpdateLayout();
			update.getContentTv().setText("有新版本");
			update.getProgressBar().setProgress(45);
			// The maximum is 100, so progress 45 is kept as 45.
			assertEquals(100, update.getProgressBar().getMax());
			assertEquals(45, update.getProgressBar().getProgress());
			assertEquals("下载中...", update.getProgressBarTipsTv().getText().toString());
			// The tips text lives inside the progress bar layout.
			assertSame(update.getProgressBarTipsTv().getParent(), update.getProgressBarLayout());
			// pressing the middle button leaves the right one at rest
			update.getMiddleBtn().setPressed(true);
			int rightNormal = colorOf(activity, DrawableIds.secondButtonNormal);
			assertEquals(rightNormal, ((GradientDrawable) update.getRightBtn().getBackground().getCurrent()).getColor().getDefaultColor());
			assertNotSame(update.getMiddleBtn().getBackground(), update.getRightBtn().getBackground());
			assertNotNull(update.getLeftBtn().getBackground());

			// The full-screen view starts with the progress layout and centre button gone, and
			// with fixed texts on its left and right buttons.
			FullScreenUpdateView fullScreen = new FullScreenUpdateView(activity);
			assertEquals("更新", fullScreen.getBarView().getTitleTv().getText().toString());
			assertEquals(View.GONE, fullScreen.getProgressLayout().getVisibility());
			assertEquals(View.GONE, fullScreen.getCenterBtn().getVisibility());
			assertEquals("退出游戏", fullScreen.getLeftBtn().getText().toString());
			assertEquals("否", fullScreen.getRightBtn().getText().toString());
			fullScreen.getDownloadBar().setProgress(30);
			assertEquals(30, fullScreen.getDownloadBar().getProgress());
			// the buttons' asset art is a real nine-patch
			assertTrue(fullScreen.getLeftBtn().getBackground().getCurrent() instanceof NinePatchDrawable);
		}
	}

	@Test
	public void longUpdateNotesStayBetweenTitleAndButtons() {
		// A fixed 1024 by 600 mdpi landscape screen, so measure and layout can use exact pixel
		// sizes.
		RuntimeEnvironment.setQualifiers("w1024dp-h600dp-land-mdpi");
		FullScreenUpdateView fullScreen = new FullScreenUpdateView(Robolectric.buildActivity(Activity.class).setup().get());
		// new char[80] holds 80 NUL characters, each replaced by a note line, giving 80 lines, far
		// more than the space between bar and buttons.
		fullScreen.getUpdateContentTv().setText(new String(new char[80]).replace("\0", "更新内容\n"));
		fullScreen.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		fullScreen.layout(0, 0, 1024, 600);
		View notes = (View) fullScreen.getUpdateContentTv().getParent();
		// The notes start below the title bar and end above the button row, however long they are.
		assertTrue(notes.getTop() >= fullScreen.getBarView().getBottom());
		assertTrue(notes.getBottom() <= ((View) fullScreen.getLeftBtn().getParent()).getTop());
	}

	@Test
	public void barsAndUpdateViewBuiltFromXmlAttributesHaveTheirChildren() {
		Activity activity = activityIn("port");
		// The attribute-set constructors used by inflation must still create every child view.
		TitleBarLayout layout = new TitleBarLayout(activity, null);
		assertNotNull(layout.getTitleTv());
		assertNotNull(layout.getLeftBtn());
		assertNotNull(layout.getRightBtn());
		TitleBar bar = new TitleBar(activity, null, 0);
		assertNotNull(bar.getTitleTv());
		assertNotNull(bar.getRightBtn());
		assertEquals("更新", new FullScreenUpdateView(activity, null).getBarView().getTitleTv().getText().toString());
	}

	@Test
	public void webPageViewsFollowLoadingWithTheirProgressBar() {
		for (String orientation : ORIENTATIONS) {
			Activity activity = activityIn(orientation);
			// The progress strip's width is width * percent / 100.
			int width = activity.getResources().getDisplayMetrics().widthPixels;
			WebPageView page = new WebPageView(activity);
			// The background is a ColorDrawable in the shared dialog background colour.
			assertEquals(MessageDialogView.Colors.bg, ((android.graphics.drawable.ColorDrawable) page.getBackground()).getColor());
			assertProgressFollowsLoading(page.getWebView(), page.getProgressTv(), width);
			assertSame(page.getBarView().getRightBtn(), page.getBackBtn());
			// The left bar button is hidden, and getContentTv is the bar's title, so setting it
			// changes the title.
			assertEquals(View.INVISIBLE, page.getBarView().getLeftBtn().getVisibility());
			page.getContentTv().setText("公告");
			assertEquals("公告", page.getBarView().getTitleTv().getText().toString());
			assertTrue(page.getBackBtn().getBackground() instanceof BitmapDrawable);

			BrowserView browser = new BrowserView(activity);
			assertProgressFollowsLoading(browser.getWebView(), browser.getProgressTv(), width);
			assertSame(browser.getBarView().getRightBtn(), browser.getBackBtn());
			assertEquals("返回", browser.getBarView().getLeftBtn().getText().toString());
			// The browser bar's first child has a nine-patch background.
			assertTrue(((ViewGroup) browser.getBarView().getChildAt(0)).getBackground() instanceof NinePatchDrawable);
		}
	}

	/**
	 * The progress strip is hidden at rest. At 40 it is shown with width screenWidth * 40 / 100,
	 * which is 288 for a width of 720. At 100 it is hidden again.
	 */
	private static void assertProgressFollowsLoading(WebView web, TextView progress, int screenWidth) {
		WebChromeClient client = shadowOf(web).getWebChromeClient();
		assertEquals(View.GONE, progress.getVisibility());
		client.onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(screenWidth * 40 / 100, progress.getLayoutParams().width);
		client.onProgressChanged(web, 100);
		assertEquals(View.GONE, progress.getVisibility());
	}

	@Test
	public void codeVerifyLayoutShowsTipsSuccessAndFailure() {
		for (String orientation : ORIENTATIONS) {
			Activity activity = activityIn(orientation);
			// With a phone number the tips say the code was sent to it, and a ForegroundColorSpan
			// colours just the number. With an empty number they show the failure text.
			TextView tips = tipsText(new CodeVerifyLayout(activity, TitleField.TipsSendCode.getId(), "13800138000"));
			SpannedString text = new SpannedString(tips.getText());
			assertTrue(text.toString().contains("验证码已经发送至13800138000"));
			ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
			assertEquals("13800138000", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
			assertTrue(tipsText(new CodeVerifyLayout(activity, TitleField.TipsSendCode.getId(), "")).getText().toString().contains("验证码发送失败"));

			// The success and fail layouts show different icons, compared by the resource id each
			// drawable was created from.
			assertEquals(DrawableIds.verifySuccessIcon, iconOf(new CodeVerifyLayout(activity, TitleField.VeritySuccess.getId(), null)));
			CodeVerifyLayout failed = new CodeVerifyLayout(activity, TitleField.VerityFail.getId(), null);
			assertEquals(DrawableIds.verifyFailIcon, iconOf(failed));
			assertNotEquals(DrawableIds.verifySuccessIcon, DrawableIds.verifyFailIcon);
			Button button = failed.getBtn();
			// In the enabled state the button shows the normal code-verify drawable, and it has a
			// fixed positive width.
			button.getBackground().setState(new int[] { ENABLED });
			assertEquals(DrawableIds.codeVerifyBtnNormal, shadowOf(button.getBackground().getCurrent()).getCreatedFromResId());
			assertTrue(button.getLayoutParams().width > 0);
		}
	}

	private static TextView tipsText(CodeVerifyLayout layout) {
		// The tips text and the icon are both the first child of the first child of the main
		// content layout, so both helpers depend on that nesting.
		return (TextView) ((ViewGroup) layout.getMainContentLayout().getChildAt(0)).getChildAt(0);
	}

	private static int iconOf(CodeVerifyLayout layout) {
		ImageView icon = (ImageView) ((LinearLayout) layout.getMainContentLayout().getChildAt(0)).getChildAt(0);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void splashViewShowsItsAssetImage() {
		for (String orientation : ORIENTATIONS) {
			Activity activity = activityIn(orientation);
			SplashView splash = new SplashView(activity);
			ImageView image = (ImageView) splash.getChildAt(0);
			// The splash image fills the view with FIT_XY, and the loaded bitmap is 48 px wide.
			assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
			assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		}
	}

	@Test
	public void loginLayoutHoldsTheViewsTheDemoLoginBinds() {
		Activity activity = activityIn("port");
		// loadIds must run before any ResourceIds value is used.
		ResourceIds.loadIds(activity);
		View root = android.view.LayoutInflater.from(activity).inflate(ResourceIds.Layout.loginLayout, null);
		assertTrue(root instanceof RelativeLayout);
		for (int id : new int[] { ResourceIds.Id.usernameInput, ResourceIds.Id.passwordInput, ResourceIds.Id.sdkVersionText })
			assertTrue(root.findViewById(id) instanceof TextView);
		for (int id : new int[] { ResourceIds.Id.leftButton, ResourceIds.Id.centerButton, ResourceIds.Id.rightButton, ResourceIds.Id.switchAccountButton })
			assertTrue(root.findViewById(id) instanceof Button);
		// The demo login binds these ids, so each must exist with the expected view type.
		assertTrue(root.findViewById(ResourceIds.Id.bottomLogo) instanceof ImageView);
		// The test pins the switch account button id to this fixed value.
		assertEquals(0x7f070007, ResourceIds.Id.switchAccountButton);
	}
}
