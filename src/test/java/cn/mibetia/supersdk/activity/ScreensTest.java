/*
 * Drives the screens the SDK opens during init and login on the wuhuyiwan partner: update, notice
 * and account conversion. init sets the server flags after setUp. screen() takes the next started
 * intent, checks its target class and builds that activity from it, so the test can press its
 * buttons. Each test then checks what reaches the Rec listener, including paths that must report
 * nothing at all.
 */
package cn.mibetia.supersdk.activity;

import static cn.mibetia.supersdk.SuperSdkTesting.await;
import static cn.mibetia.supersdk.SuperSdkTesting.find;
import static cn.mibetia.supersdk.SuperSdkTesting.initInfo;
import static cn.mibetia.supersdk.SuperSdkTesting.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import cn.mibetia.supersdk.SuperSdkTesting;
import cn.mibetia.supersdk.SuperSdkTesting.Rec;
import cn.mibetia.supersdk.open.SuperPlatform;
import cn.mibetia.supersdk.ui.RegisterLayout;
import cn.mibetia.supersdk.ui.UpdateView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The screens the flows open: update, notice, account conversion. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The key-down event handed to onKeyDown wherever a test presses back.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    private Activity act;
    private final Rec rec = new Rec();
    private final SuperPlatform sdk = SuperPlatform.getInstance();

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Fails unless the next activity started from act is of the given type.
     */
    private <T extends Activity> T screen(Class<T> type) {
        Intent intent = started(act);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Calls setUp each time, so one test can run init twice on fresh static state. The flags are
     * set after setUp because setUp zeroes them.
     */
    private void init(int updateFlag, int noticeFlag, int switchFlag) throws Exception {
        act = SuperSdkTesting.setUp("wuhuyiwan");
        StandInServer.superUpdateFlag = updateFlag;
        StandInServer.superNoticeFlag = noticeFlag;
        StandInServer.superSwitchAccountFlag = switchFlag;
        StandInServer.superNoticeContent = "<b>开服公告</b>";
        sdk.init(act, initInfo("10086"), rec);
    }

    @Test
    public void updateScreenPutOffGoesOnForcedUpdateEnds() throws Exception {
        // Update flag 1 shows the version text and a right button that puts the update off;
        // pressing it lets init report success.
        init(1, 0, 0);
        UpdateView view = find(screen(NewUpdateActivity.class).getWindow().getDecorView(), UpdateView.class, null);
        assertEquals("新版本 10086", view.getContentTv().getText().toString());
        view.getRightBtn().performClick();
        assertEquals("success", rec.next());

        // Update flag 2 forces the update. There is no right button and back does not close the
        // screen. The left button opens the download URL and the screen finishes without telling
        // the listener anything.
        init(2, 0, 0);
        NewUpdateActivity forced = screen(NewUpdateActivity.class);
        view = find(forced.getWindow().getDecorView(), UpdateView.class, null);
        assertEquals(View.GONE, view.getRightBtn().getVisibility());
        forced.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertFalse(forced.isFinishing());
        view.getLeftBtn().performClick();
        assertEquals("http://127.0.0.1:18931/supersdk/download", shadowOf(forced).getNextStartedActivity().getDataString());
        // Idling runs the pending main-looper tasks before the check that the screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forced.isFinishing());
        assertTrue(rec.events.isEmpty());
    }

    @Test
    public void noticeAfterInitGoesOnNoticeAtLoginStopsIt() throws Exception {
        // Notice flag 1 shows the server's HTML after init; backing out of it lets init report
        // success.
        init(0, 1, 0);
        NoticeActivity notice = screen(NoticeActivity.class);
        WebView web = find(notice.getWindow().getDecorView(), WebView.class, null);
        assertEquals("<b>开服公告</b>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        notice.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals("success", rec.next());

        // With notice flag 3, init succeeds straight away and the notice shows at login instead.
        // Backing out of that notice leaves the login with no callback.
        init(0, 3, 0);
        assertEquals("success", rec.next());
        sdk.login(act, rec);
        screen(NoticeActivity.class).onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rec.events.isEmpty());
    }

    @Test
    public void conversionFormConvertsTheOpenIdOnce() throws Exception {
        init(0, 0, 0);
        assertEquals("success", rec.next());
        // The form converts the open id it receives in the intent.
        Intent intent = new Intent(act, RegisterActivity.class).putExtra(RegisterActivity.OPENID_TAG, "1057_cw1");
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        RegisterLayout form = find(screen.getWindow().getDecorView(), RegisterLayout.class, null);
        form.getAccountEt().setText("player1");
        form.getPwdEt().setText("123456");
        // With the agreement unchecked, clicking convert shows the agreement error and makes it
        // visible.
        form.getAccountCb().setChecked(false);
        form.getMiddleBtn().performClick();
        assertEquals("请先阅读并同意用户协议", form.getErrorInfoTv().getText().toString());
        assertEquals(View.VISIBLE, form.getErrorInfoTv().getVisibility());
        form.getAccountCb().setChecked(true);
        form.getMiddleBtn().performClick();
        // Waits for the screen to finish, which follows the server's answer from another thread.
        await(screen::isFinishing);
        // The register request must carry the open id from the intent.
        assertTrue(StandInServer.requests.stream().anyMatch(r -> r.startsWith("/supersdk/register") && r.contains("openid=1057_cw1")));

        // A second conversion of the same account gets the server's already-exists text shown on
        // the form.
        screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        RegisterLayout again = find(screen.getWindow().getDecorView(), RegisterLayout.class, null);
        again.getAccountEt().setText("player1");
        again.getPwdEt().setText("123456");
        again.getMiddleBtn().performClick();
        await(() -> again.getErrorInfoTv().getText().toString().equals("账号已存在"));
    }
}
