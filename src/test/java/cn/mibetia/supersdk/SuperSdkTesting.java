/*
 * Gives each super SDK test a fresh start. setUp zeroes the SDK classes' static state, resets
 * CwPlatform and the StandInServer flags, starts the server, writes the partner into the app's
 * meta-data and returns a new activity. initInfo and payInfo build fixed request objects. await,
 * started and find let a test wait on the main looper and look up views. Rec records every
 * listener callback as a string, in arrival order, so a test can take them one at a time with
 * next().
 */
package cn.mibetia.supersdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.mibetia.supersdk.channel.LoginActivity;
import cn.mibetia.supersdk.channel.SuperThirdSdk;
import cn.mibetia.supersdk.channel.SuperThirdSdkOfWHEwan;
import cn.mibetia.supersdk.flow.SdkSession;
import cn.mibetia.supersdk.flow.SuperSdkFlow;
import cn.mibetia.supersdk.flow2.FlowHelper;
import cn.mibetia.supersdk.manager.SdkUiManager;
import cn.mibetia.supersdk.open.*;
import cn.mibetia.supersdk.openinternal.SuperSdkRequest;
import cn.mibetia.supersdk.util.PreferenceStore;
import cn.mibetia.supersdk.util.SdkConfig;

import com.cw.platform.open.CwPlatform;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Shared setup of the super SDK tests: a fresh SDK on the given partner, the stand-in server. */
public final class SuperSdkTesting {
    private SuperSdkTesting() {
    }

    /**
     * Must run before the SDK is used. It clears static fields by reflection so no state leaks
     * from one test into the next, then starts the server and sets the partner.
     */
    public static Activity setUp(String partner) throws Exception {
        for (Class<?> c : new Class<?>[] {SuperPlatform.class, SuperSdkFlow.class, FlowHelper.class, SdkSession.class,
                SdkUiManager.class, PreferenceStore.class, SuperThirdSdk.class, SuperThirdSdkOfWHEwan.class,
                CwPlatform.class, SdkConfig.class, LoginActivity.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Final fields are skipped because they cannot be reset this way. Booleans become
                // false, ints 0 and every other non-final static field null.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    f.set(null, t == boolean.class || t == Boolean.class ? Boolean.FALSE : t == int.class ? (Object) 0 : null);
                }
            }
        }
        // SuperSdkRequest is not in the list above, so its common parameters are emptied here.
        SuperSdkRequest.common.clear();
        // Starting values under which the cw partner initialises and logs in as cwplayer. Tests
        // change them afterwards to provoke failures.
        CwPlatform.initStatus = 200;
        CwPlatform.account = "cwplayer";
        // The server flags start at 0 and the notice content empty. No update, notice or switch
        // screen appears unless a test sets these after setUp.
        StandInServer.superUpdateFlag = 0;
        StandInServer.superNoticeFlag = 0;
        StandInServer.superSwitchAccountFlag = 0;
        StandInServer.superNoticeContent = "";
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The partner goes into the application's meta-data under SdkConfig.PARTNER, before the
        // SDK is first called.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(SdkConfig.PARTNER, partner);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static InitInfo initInfo(String appId) {
        InitInfo info = new InitInfo();
        info.setAppId(appId);
        // Packet id 7 appears in the start request as packetid=7.
        info.setPacketid("7");
        return info;
    }

    public static PayInfo payInfo(float price) {
        PayInfo info = new PayInfo();
        info.setPrice(price);
        info.setServerId("s1");
        info.setProductName("元宝");
        // Number and name are both sent. SuperPlatformTest expects the partner's pay string to end
        // with the number followed directly by the name.
        info.setProductNumber(60);
        return info;
    }

    /** Runs the UI thread's tasks until the condition holds (requests answer on other threads). */
    public static void await(BooleanSupplier condition) {
        // The five-second limit is wall-clock time, because server answers come from other threads
        // while the looper is idled.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Runs pending main-looper tasks before each check, so callbacks posted from other
            // threads get delivered first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // A short sleep between tries gives the server threads time without spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the given one started, once it has started one. */
    public static Intent started(Activity activity) {
        // Peeks first so the intent is not used up while waiting, then takes it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first view of the type under the root (with the text, when one is given). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth-first search, checking the root before its children. With text given, only a
        // TextView whose text equals it matches. With null text, the type alone decides.
        if (type.isInstance(root) && (text == null || (root instanceof android.widget.TextView
                && text.equals(((android.widget.TextView) root).getText().toString())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing under root matches.
        return null;
    }

    /** Records what the SDK answers, in order; an answer off the UI thread is marked so. */
    public static class Rec implements SuperInitListener, SuperLoginListener, SuperPayListener, SuperLogoutListener,
            SuperShareListener, SuperNearbyUserListener, SuperQueryRoleBindDataListener, SuperGetCodeListener,
            SuperSendRoleBindDataListener {
        /**
         * Copy-on-write lets server threads append while the test thread removes.
         */
        public final List<String> events = new CopyOnWriteArrayList<>();

        private void add(String event) {
            // Marking off-thread answers makes an expected string such as success fail if the SDK
            // answers outside the main looper.
            events.add(Looper.myLooper() == Looper.getMainLooper() ? event : event + " (off the UI thread)");
        }

        public String next() {
            await(() -> !events.isEmpty());
            // Removes the oldest event, so tests read answers in the order the SDK gave them.
            return events.remove(0);
        }

        public void onSuccess() { add("success"); }
        public void onFail(String msg) { add("fail " + msg); }
        public void onLoginSuccess(SuperLogin login) { add("login " + login.getOpenid() + " " + login.getUsername()); }
        public void onLoginFail(String msg) { add("login fail " + msg); }
        public void onLoginCancel() { add("login cancel"); }
        public void onSwitchAccountSuccess(SuperLogin login) { add("switch " + login.getOpenid() + " " + login.getUsername()); }
        public void onNoticeGameToSwitchAccount() { add("notice switch"); }
        public void onComplete() { add("complete"); }
        public void onCancel() { add("cancel"); }
        public void onGameExit() { add("game exit"); }
        public void onGamePopExitDialog() { add("exit dialog"); }
        public void onCloseView() { add("close view"); }
        public void roleBinded() { add("binded"); }
        public void roleUnbind() { add("unbind"); }
        public void queryFailed(String msg) { add("query fail " + msg); }
        /**
         * The code listener's onSuccess(String) is kept apart from the no-argument onSuccess by
         * its code prefix.
         */
        public void onSuccess(String key) { add("code " + key); }
    }
}
