/*
 * Covers the demo partner's own screens: the login activity, whose buttons log in, cancel or fail,
 * and the web pay page, where loading the callback URL completes a payment. setUp starts the SDK
 * on the demo partner with app id 10086 and waits for init success. loginScreen builds the login
 * activity from the intent the SDK started. demoOpenId recomputes open ids, so the test checks the
 * exact value the listener receives.
 */
package cn.mibetia.supersdk.channel;

import static cn.mibetia.supersdk.SuperSdkTesting.find;
import static cn.mibetia.supersdk.SuperSdkTesting.initInfo;
import static cn.mibetia.supersdk.SuperSdkTesting.payInfo;
import static cn.mibetia.supersdk.SuperSdkTesting.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.mibetia.supersdk.SuperSdkTesting;
import cn.mibetia.supersdk.SuperSdkTesting.Rec;
import cn.mibetia.supersdk.channel.title.Md5Hasher;
import cn.mibetia.supersdk.open.SuperPlatform;

import com.MelveVio.ewan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** The demo partner: its login screen (LoginActivity) and web pay page (AliPayActivity). */
@RunWith(RobolectricTestRunner.class)
public class DemoPartnerTest {
    private Activity act;
    private final Rec rec = new Rec();
    private final SuperPlatform sdk = SuperPlatform.getInstance();

    @Before
    public void setUp() throws Exception {
        act = SuperSdkTesting.setUp("demo");
        sdk.init(act, initInfo("10086"), rec);
        assertEquals("success", rec.next());
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private LoginActivity loginScreen() {
        // Fails unless the SDK started LoginActivity next.
        Intent intent = started(act);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static String demoOpenId(String account) {
        // The expected open id is 1000_, then partner code 1000, app id and account joined, then
        // that joined string's MD5. For Demo10000 the hashed string is 100010086Demo10000.
        String partnerAppAccount = "1000" + "10086" + account;
        return "1000_" + partnerAppAccount + Md5Hasher.md5(partnerAppAccount);
    }

    private void login() {
        sdk.login(act, rec);
        // The left button logs in with the default account, Demo10000.
        loginScreen().findViewById(R.id.ewan_supersdk_activity_login_left_btn).performClick();
        assertEquals("login " + demoOpenId("Demo10000") + " Demo10000", rec.next());
    }

    @Test
    public void loginScreen_chooseAccountLoginCancelFailBackSwitch() {
        sdk.login(act, rec);
        LoginActivity screen = loginScreen();
        screen.findViewById(R.id.button_switchaccount).performClick();
        // The account chooser is an AlertDialog list. Picking item 2 and confirming fills in
        // Demo10002.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(2);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's click handlers before the username field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Demo10002", ((TextView) screen.findViewById(R.id.ewan_supersdk_activity_login_username_et)).getText().toString());
        screen.findViewById(R.id.ewan_supersdk_activity_login_left_btn).performClick();
        assertEquals("login " + demoOpenId("Demo10002") + " Demo10002", rec.next());
        // A successful login closes the screen.
        assertTrue(screen.isFinishing());

        sdk.login(act, rec);
        // The centre button cancels, the right one fails with a message, and back counts as a
        // cancel.
        loginScreen().findViewById(R.id.ewan_supersdk_activity_login_center_btn).performClick();
        assertEquals("login cancel", rec.next());
        sdk.login(act, rec);
        loginScreen().findViewById(R.id.ewan_supersdk_activity_login_right_btn).performClick();
        assertEquals("login fail 登入失败", rec.next());
        sdk.login(act, rec);
        loginScreen().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("login cancel", rec.next());

        // switchAccount reuses the login screen but reports through onSwitchAccountSuccess. The
        // expected open id is 1000_1008610086 with no hash after it, and the name is Demo10086.
        sdk.switchAccount(act);
        loginScreen().findViewById(R.id.ewan_supersdk_activity_login_left_btn).performClick();
        assertEquals("switch 1000_1008610086 Demo10086", rec.next());
    }

    @Test
    public void payPage_callbackUrlCompletesAndBackCancels() {
        login();
        sdk.pay(act, payInfo(6), rec);
        Intent intent = started(act);
        assertEquals(AliPayActivity.class.getName(), intent.getComponent().getClassName());
        // Order numbers start with SO.
        assertTrue(intent.getStringExtra(AliPayActivity.orderno_key).startsWith("SO"));
        AliPayActivity page = Robolectric.buildActivity(AliPayActivity.class, intent).setup().get();
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        // The pay URL itself is intercepted, but the page stays open.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, intent.getStringExtra(AliPayActivity.url_key)));
        assertFalse(page.isFinishing());
        // The callback URL plus ?orderno= and the order number completes the pay and finishes the
        // page.
        String back = intent.getStringExtra(AliPayActivity.callback_key) + "?orderno=" + intent.getStringExtra(AliPayActivity.orderno_key);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        assertEquals("complete", rec.next());
        assertTrue(page.isFinishing());

        sdk.pay(act, payInfo(6), rec);
        page = Robolectric.buildActivity(AliPayActivity.class, started(act)).setup().get();
        // Back on the pay page reports through onFail with the cancel message, not through
        // onCancel.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("fail 取消支付", rec.next());
    }

    @Test
    public void shareShakeNearbyAndLogout() {
        login();
        // The three calls answer in call order: success for share, success for shake, close view
        // for nearby.
        sdk.enterShareBoardView(act, 1, "hello", rec);
        sdk.registerShareShake(act, 1, "hello", rec);
        sdk.entryThirdNearbyUser(act, rec);
        assertEquals("success", rec.next());
        assertEquals("success", rec.next());
        assertEquals("close view", rec.next());
        // Logout on this partner answers with onGameExit.
        sdk.logout(act, rec);
        assertEquals("game exit", rec.next());
    }
}
