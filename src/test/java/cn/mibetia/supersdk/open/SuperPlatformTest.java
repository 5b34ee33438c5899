/*
 * Exercises SuperPlatform on the wuhuyiwan partner, which reaches CwPlatform, with StandInServer
 * answering the SDK's requests. setUp gives a fresh SDK and the CwPlatform instance. Its public
 * fields (appId, floatShown, lastPay, lastGameData, released) record what the SDK did to the
 * partner. The init and login helpers bring the SDK to an initialised or logged-in state first.
 * alert waits for an AlertDialog with a given message, because server answers arrive later.
 */
package cn.mibetia.supersdk.open;

import static cn.mibetia.supersdk.SuperSdkTesting.await;
import static cn.mibetia.supersdk.SuperSdkTesting.find;
import static cn.mibetia.supersdk.SuperSdkTesting.initInfo;
import static cn.mibetia.supersdk.SuperSdkTesting.payInfo;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import cn.mibetia.supersdk.SuperSdkTesting;
import cn.mibetia.supersdk.SuperSdkTesting.Rec;
import cn.mibetia.supersdk.activity.RegisterActivity;
import cn.mibetia.supersdk.ui.MessageDialog;
import cn.mibetia.supersdk.util.PreferenceStore;

import com.cw.platform.open.CwPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;

/** SuperPlatform as the common SDK's ewan channel drives it, on the cw partner. */
@RunWith(RobolectricTestRunner.class)
public class SuperPlatformTest {
    /**
     * The expected open id is 1057_cw followed by the hex String hashCode of cwplayer, the account
     * CwPlatform logs in with by default.
     */
    private static final String OPEN_ID = "1057_cw" + Integer.toHexString("cwplayer".hashCode());
    private Activity act;
    private final Rec rec = new Rec();
    private final SuperPlatform sdk = SuperPlatform.getInstance();
    private CwPlatform cw;

    @Before
    public void setUp() throws Exception {
        act = SuperSdkTesting.setUp("wuhuyiwan");
        cw = CwPlatform.getInstance();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private void init(InitInfo info) {
        // onCreate runs before init in every test that uses this helper.
        sdk.onCreate(act);
        sdk.init(act, info, rec);
        assertEquals("success", rec.next());
    }

    private void login() {
        init(initInfo("10086"));
        sdk.login(act, rec);
        assertEquals("login " + OPEN_ID + " cwplayer", rec.next());
    }

    private AlertDialog alert(String message) {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void initAsksTheServerThenThePartner() {
        init(initInfo("10086"));
        // The partner receives the app id with cw in front.
        assertEquals("cw10086", cw.appId);
        // Waits for the activate request. The first request must be start, carrying app id 10086,
        // packet id 7 and partner id 1057.
        await(() -> StandInServer.requests.stream().anyMatch(r -> r.startsWith("/supersdk/activate")));
        assertTrue(StandInServer.requests.get(0).startsWith("/supersdk/start?{appid=10086, packetid=7, partnerid=1057"));
        // A second init after success adds no request and still answers success.
        int requests = StandInServer.requests.size();
        sdk.init(act, initInfo("10086"), rec);
        assertEquals("success", rec.next());
        assertEquals(requests, StandInServer.requests.size());
    }

    @Test
    public void initFailsOnServerErrorAndPartnerRefusal() {
        // The server refuses an empty app id with its app-id message. Then initStatus 102 makes
        // the partner refuse instead.
        sdk.init(act, initInfo(""), rec);
        assertEquals("fail appid 不存在", rec.next());
        CwPlatform.initStatus = 102;
        sdk.init(act, initInfo("10086"), rec);
        assertEquals("fail 授权失败", rec.next());
    }

    @Test
    public void loginThroughTheCwLoginViewAndTheServer() {
        sdk.login(act, rec);
        // Before init, login only shows a toast, calls no listener and leaves the float view
        // hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sdk尚未初始化成功，请先初始化SDK！", ShadowToast.getTextOfLatestToast());
        assertFalse(cw.floatShown);
        login();
        assertTrue(cw.floatShown);
        // After login the open id is stored in PreferenceStore under userOpenIdTag.
        assertEquals(OPEN_ID, PreferenceStore.getInstance(act).getDecodedString("userOpenIdTag", ""));
        // A null partner account counts as cancel. frozen1 gets the server's frozen alert, then a
        // login failure once its button is pressed.
        CwPlatform.account = null;
        sdk.login(act, rec);
        assertEquals("login cancel", rec.next());
        CwPlatform.account = "frozen1";
        sdk.login(act, rec);
        alert("该账号已被冻结，请联系客服").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("login fail 联运登入失败！", rec.next());
        // No further answer was reported, so each login gave exactly one callback.
        assertTrue(rec.events.isEmpty());
    }

    @Test
    public void switchAccountFlagShowsTheConversionDialog() {
        // Switch flag 1 with notice content makes login show a MessageDialog with that text
        // instead of logging in.
        StandInServer.superSwitchAccountFlag = 1;
        StandInServer.superNoticeContent = "请先转换帐号";
        init(initInfo("10086"));
        sdk.login(act, rec);
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        Button ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "确定");
        assertNotNull(find(ok.getRootView(), android.widget.TextView.class, "请先转换帐号"));
        ok.performClick();
        // Confirming starts the conversion screen with the current open id and tells the listener
        // nothing.
        assertEquals(OPEN_ID, SuperSdkTesting.started(act).getStringExtra(RegisterActivity.OPENID_TAG));
        assertTrue(rec.events.isEmpty());
    }

    @Test
    public void payOrdersThenPaysWithThePartner() throws InterruptedException {
        sdk.pay(act, payInfo(6), rec);
        // Paying before login fails at once with the login message.
        assertEquals("fail 请先登录", rec.next());
        login();
        sdk.pay(act, payInfo(6.5f), rec);
        // Runs one UI task at a time rather than idle(), so floatShown can still be checked while
        // the partner pay is open. Sleeps whenever the looper is idle while the order request is
        // pending.
        while (cw.lastPay == null) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertFalse(cw.floatShown);
        // Price 6.5 reaches the partner as 6, in the form server, order number, price, then number
        // and name.
        assertTrue(cw.lastPay, cw.lastPay.matches("s1,SO\\d+,6,60元宝"));
        // With CwPlatform.paid false the pay ends in cancel, and the float view is shown again
        // afterwards.
        assertEquals("cancel", rec.next());
        assertTrue(cw.floatShown);
        CwPlatform.paid = true;
        sdk.pay(act, payInfo(6), rec);
        assertEquals("complete", rec.next());
        // A zero price is refused with an alert, then reported as a failure after confirming.
        sdk.pay(act, payInfo(0), rec);
        alert("商品金额有误，下单失败").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("fail 下单失败", rec.next());
    }

    @Test
    public void logoutExitAndLifecycle() {
        login();
        // While logged in, onPause hides the float view and onResume shows it.
        sdk.onPause(act);
        assertFalse(cw.floatShown);
        sdk.onResume(act);
        assertTrue(cw.floatShown);
        // logout answers exit dialog. A logout inside the partner view tells the game to switch
        // account, after which onResume no longer shows the float view.
        sdk.logout(act, rec);
        assertEquals("exit dialog", rec.next());
        cw.logoutInPlatformView();
        assertEquals("notice switch", rec.next());
        sdk.onResume(act);
        assertFalse(cw.floatShown);
        // released is reset first, so the check shows that exit itself releases the partner.
        cw.released = false;
        sdk.exit(act);
        assertTrue(cw.released);
    }

    @Test
    public void collectDataAndRoleBind() {
        login();
        // The created role is shown in a toast, passed to the partner as 2,s1,hero,12,x, and sent
        // to /supersdk/collect.
        sdk.collectData(act, new CollectInfo(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.createRole),
                "s1", "一区", "r1", "hero", 12, "x"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("角色名称：hero"));
        assertEquals("2,s1,hero,12,x", cw.lastGameData);
        await(() -> StandInServer.requests.stream().anyMatch(r -> r.startsWith("/supersdk/collect") && r.contains("rolename=hero")));
        // A malformed phone number fails. A valid one answers with a code, taken here after the
        // code prefix.
        sdk.getCode(act, "123", rec);
        assertEquals("fail 手机号码错误", rec.next());
        sdk.getCode(act, "13800000000", rec);
        String code = rec.next().substring("code ".length());
        RoleBindInfo bind = new RoleBindInfo(SuperRoleBindType.bind, "s1", "13800000000", null, OPEN_ID, "hero", "12", "x", null);
        // Binding without the code fails, and binding with it succeeds. Querying the same role
        // name then reports binded; another name reports unbind.
        sdk.sendRoleBindData(act, bind, rec);
        assertEquals("fail 验证码错误", rec.next());
        bind.setValidateCode(code);
        sdk.sendRoleBindData(act, bind, rec);
        assertEquals("success", rec.next());
        sdk.queryRoleBindData(act, bind, rec);
        assertEquals("binded", rec.next());
        bind.setRolename("other");
        sdk.queryRoleBindData(act, bind, rec);
        assertEquals("unbind", rec.next());
    }

    @Test
    public void apiCallLogListsTheApisNotYetCalled() {
        // Mounted external storage and setDebugMode(1055) make the SDK write its API call log.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        InitInfo info = initInfo("10086");
        info.setDebugMode(1055);
        init(info);
        sdk.login(act, rec);
        rec.next();
        sdk.onPause(act);
        ArrayList<String> calls = SuperSdkFileUtil.read(act);
        // init, login and onPause leave three entries. The first is init's name followed by an
        // underscore.
        assertEquals(3, calls.size());
        assertTrue(calls.get(0).startsWith(SuperSdkFileUtil.SUPERSDK_INIT + "_"));
        // resortLostApi lists the APIs missing from the log: ApiMax minus 3 here, with pay first.
        ArrayList<String> lost = SuperSdkFileUtil.resortLostApi(calls);
        assertEquals(SuperSdkFileUtil.ApiMax - 3, lost.size());
        assertEquals(SuperSdkFileUtil.SUPERSDK_PAY, lost.get(0));
        // With every API except IS_HAS_PLATFORM logged, only IS_HAS_PLATFORM is left as missing.
        calls.clear();
        for (String api : SuperSdkFileUtil.getInstence().getAllSuperSdkInterFace())
            if (!api.equals(SuperSdkFileUtil.IS_HAS_PLATFORM)) calls.add(api + "_0");
        assertEquals(Arrays.asList(SuperSdkFileUtil.IS_HAS_PLATFORM), SuperSdkFileUtil.resortLostApi(calls));
    }
}
