/*
 * Adapts the CwPlatform SDK to the SdkOfThirdPartner contract so the game can initialise, log in,
 * pay, report role data and show a floating icon through one channel object. login registers
 * logout, login and cancel listeners with CwPlatform before it opens the login view. The login
 * listener sends the channel user through SuperSdkUtil.unionLogin before the game hears of
 * success. Static fields hold the login state: onResume reads it to decide whether to show the
 * float, and the logout path clears it. init and pay expect the info objects to carry ResponseInit
 * and ResponseOrder payloads.
 */
package cn.mibetia.supersdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperNearbyUserListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperShareListener;
import cn.mibetia.supersdk.openinternal.LogUtil;
import cn.mibetia.supersdk.openinternal.ResponseInit;
import cn.mibetia.supersdk.openinternal.ResponseOrder;
import cn.mibetia.supersdk.openinternal.SdkOfThirdPartner;
import cn.mibetia.supersdk.openinternal.SuperSdkUtil;
import cn.mibetia.supersdk.openinternal.SuperUnionLoginListener;

import com.cw.platform.open.CwCallbackListener;
import com.cw.platform.open.CwLogin;
import com.cw.platform.open.CwLoginListener;
import com.cw.platform.open.CwPlatform;

public class SuperThirdSdkOfWHEwan extends SdkOfThirdPartner {

    private final static String TAG = SuperThirdSdkOfWHEwan.class.getSimpleName();
    /**
     * Lazily created singleton returned by getInstance. The state fields are static, so every
     * instance shares the same login state.
     */
    private static SuperThirdSdkOfWHEwan instance = null;

    /**
     * Set after unionLogin succeeds, cleared on logout (isLoginSuc, setLoginSuc). onResume shows
     * the floating icon only while it is true.
     */
    private static boolean loginSuccessFlag = false;
    /**
     * Set to true by onDestroy while a login is active, and reset to false when the logout
     * callback finishes releasing resources.
     */
    private static Boolean recycleFlag = false;
    /**
     * Context of the most recent onResume, including the one that login triggers after a
     * successful union login.
     */
    private static Context curContext;

    public static synchronized SuperThirdSdkOfWHEwan getInstance() {
        if (instance == null) {
            instance = new SuperThirdSdkOfWHEwan();
        }
        return instance;
    }

    @Override
    public int getThirdPartnerId() {
        return 1057;
    }

    @Override
    public String getThirdPartnerName() {
        return "wuhuyiwan";
    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onDestroy(Context context) {
        LogUtil.i(TAG, "onDestroy------------------");
        if (isLoginSuc()) {
            if (!recycleFlag) {
                recycleFlag = true;
            }
        }
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        LogUtil.i(TAG, "onNewIntent------------------");
    }

    @Override
    public void onPause(Context context) {
        LogUtil.i(TAG, "onPause------------------");
        // Hides the floating icon on every pause; onResume shows it again only when the user is
        // logged in.
        CwPlatform.getInstance().cwHideFloat();
    }

    @Override
    public void onRestart(Context context) {
        LogUtil.i(TAG, "onRestart------------------");

    }

    @Override
    public void onResume(Context context) {
        LogUtil.i(TAG, "onResume------------------");
        // The float appears only after a union login succeeded, so a resume before login or after
        // logout leaves it hidden.
        if(loginSuccessFlag){
            CwPlatform.getInstance().cwShowFloat(context);
        }
        curContext = context;

    }

    @Override
    public void onStart(Context context) {
        LogUtil.i(TAG, "onStart------------------");
    }

    @Override
    public void onStop(Context context) {
        LogUtil.i(TAG, "onStop------------------");
    }

    @Override
    public void init(Activity act, InitInfo initInfo, SuperInitListener listener) {
        // The app id and key come from initInfo.getObject(), which must be a ResponseInit or the
        // cast throws ClassCastException. The debug mode and packet id are passed through
        // unchanged.
        CwPlatform.getInstance().initSDK(act, ((ResponseInit) initInfo.getObject()).getUnionappid(), ((ResponseInit) initInfo.getObject()).getUnionappkey(), initInfo.getDebugMode(), initInfo.getPacketid(), new CwCallbackListener() {
            @Override
            public void callback(int statusCode) {
                if (null != listener) {
                    // Codes 100 and 101 report the same failure message, 102 reports another, and
                    // 200 is success; any other code, or a null listener, produces no callback.
                    switch (statusCode) {
                        case 100:
                            listener.onFail("服务器繁忙");
                            break;
                        case 101:
                            listener.onFail("服务器繁忙");
                            break;
                        case 102:
                            listener.onFail("授权失败");
                            break;
                        case 200:
                            listener.onSuccess();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void login(final Activity act, final SuperLoginListener listener) {
        LogUtil.i(TAG, "login------------------");

        // Force exit is switched off before the listeners are registered and the login view opens.
        CwPlatform.getInstance().setForceExit(false);

        // The logout listener is replaced on every login call and does nothing when the game
        // passed no listener. Otherwise it releases CwPlatform resources first, and only in that
        // release callback does it clear the login flag and recycleFlag and tell the game to
        // switch account.
        CwPlatform.getInstance().setLogoutListener(new CwCallbackListener() {
            @Override
            public void callback(int arg0) {
                if (listener != null) {
                    CwPlatform.getInstance().releaseRes(act, new CwCallbackListener() {
                        @Override
                        public void callback(int arg0) {
                            setLoginSuc(false);
                            recycleFlag = false;
                            listener.onNoticeGameToSwitchAccount();
                        }
                    });
                }
            }
        });

        // Cleared before the login view opens, so the float stays hidden and isLoginSuc reports
        // false until the new login completes.
        loginSuccessFlag = false;
        CwPlatform.getInstance().setLoginListener(new CwLoginListener() {
            @Override
            public void callback(final CwLogin cwLogin) {
                // Builds the union login request from the channel's open id, username and token;
                // the other arguments are the fixed values 0L, an empty string, true and null.
                SuperLogin superLogin = new SuperLogin(cwLogin.getOpenId(), cwLogin.getUsername(), 0L, "", true, null, cwLogin.getToken());
                // The game hears of success only after SuperSdkUtil.unionLogin accepts the channel
                // login; a failure there is passed on as onLoginFail with its error text.
                SuperSdkUtil.unionLogin(act, superLogin, new SuperUnionLoginListener() {

                    @Override
                    public void onSuccess(SuperLogin superLogin) {
                        // Set before the onResume call below, which shows the float only while
                        // this flag is true; in the reverse order the icon would stay hidden until
                        // the next resume.
                        loginSuccessFlag = true;
                        if (null != listener) {
                            listener.onLoginSuccess(superLogin);
                        }

                        //通过监听回调来显示浮标
                        SuperThirdSdkOfWHEwan.this.onResume(act);

                    }

                    @Override
                    public void onFail(String error) {
                        if (null != listener) {
                            listener.onLoginFail(error);
                        }
                    }
                });
            }
        });
        CwPlatform.getInstance().setCancelLogListener(new CwCallbackListener() {
            @Override
            public void callback(int arg0) {
                // Only code 103 counts as a cancel; any other code that reaches this listener is
                // ignored.
                if (103 == arg0) {// 取消登录
                    if (null != listener) {
                        listener.onLoginCancel();
                    }
                }
            }
        });
        // Opens the login UI last, after every listener is registered, so the handlers are in
        // place before the user can act in the view.
        CwPlatform.getInstance().cwLoginView(act);
    }

    @Override
    public void exit(Activity act) {
        // Releases CwPlatform resources with no callback, so the login flag is left as it is.
        CwPlatform.getInstance().releaseRes(act, null);
    }

    @Override
    public void pay(Activity act, PayInfo payInfo, SuperPayListener listener) {
        LogUtil.i(TAG, "pay------------------");
        LogUtil.i(TAG, "Price =" + payInfo.getPrice());
        LogUtil.i(TAG, "ProductName =" + payInfo.getProductName());
        String productName = "";

        // A count above one is prefixed to the name with no separator, so 3 of "Gem" becomes
        // "3Gem"; a count of 1 or less uses the name alone.
        if (payInfo.getProductNumber() > 1) {
            productName = payInfo.getProductNumber() + payInfo.getProductName();
        } else {
            productName = payInfo.getProductName();

        }
        CwPlatform.getInstance().setPayResultListener(new CwCallbackListener() {
            @Override
            public void callback(int payStatusCode) {
                if (listener != null) {
                    // Code 105 and every unlisted code report cancel, so only 106 reaches
                    // onComplete.
                    switch (payStatusCode) {
                        case 105:// 支付取消
                            listener.onCancel();
                            break;
                        case 106:// 支付成功
                            listener.onComplete();
                            break;
                        default:
                            listener.onCancel();
                    }
                }
            }
        });

        // The order number comes from payInfo.getObject(), which must be a ResponseOrder, and the
        // price is narrowed to int before CwPlatform receives it.
        CwPlatform.getInstance().enterPayCenterView(act, payInfo.getServerId(), ((ResponseOrder) payInfo.getObject()).getOrdernum(), (int) payInfo.getPrice(), productName);
    }

    @Override
    public void logout(Activity act, SuperLogoutListener listener) {
        // Logout makes no CwPlatform call; it only asks the game to show its own exit dialog.
        if (null != listener) {
            listener.onGamePopExitDialog();
        }
    }

    @Override
    public void enterShareBoardView(Context context, int sharetype, String content, SuperShareListener listener) {

    }

    @Override
    public void switchAccount(Activity act) {

    }


    @Override
    public void enterPlatform(Activity act) {
        CwPlatform.getInstance().enterCwPlatformView(act);

    }

    @Override
    public void entryThirdNearbyUser(Context context,
                                     SuperNearbyUserListener listener) {
    }

    @Override
    public void registerShareShake(Context context, int sharetype,
                                   String content, SuperShareListener shakeListener) {
    }

    @Override
    public void unregisterShareShake(Context context) {
    }

    @Override
    public void setQQSharePic(String path) {
    }

    @Override
    public void setSharePic(Bitmap bmpUrl) {
    }

    @Override
    public void setShareContent(String text) {
    }

    @Override
    public void collectData(final Activity act,
                            final CollectInfo collectInfo) {

        LogUtil.i(TAG, "collectData ---- ");
        LogUtil.i(TAG, "CollectInfo DataType = " + collectInfo.getDataType());
        LogUtil.i(TAG, "CollectInfo Serverid = " + collectInfo.getServerid());
        LogUtil.i(TAG, "CollectInfo Rolename = " + collectInfo.getRolename());
        LogUtil.i(TAG, "CollectInfo RoleId = " + collectInfo.getRoleId());
        LogUtil.i(TAG, "CollectInfo RoleLevel = " + collectInfo.getRoleLevel());
        // The role level becomes a String by appending "", so level 35 is sent as "35". Data type,
        // server id, role name and extend are passed unchanged.
        CwPlatform.getInstance().collectGameData(act, collectInfo.getDataType(), collectInfo.getServerid(), collectInfo.getRolename(), collectInfo.getRoleLevel()+"", collectInfo.getExtend());
    }

    /**
     * Capability flags: the float icon and the platform view report supported, matching onResume
     * and enterPlatform. Switch account, share board and nearby user report false, matching their
     * empty methods.
     */
    @Override
    public boolean isSupportFloat() {
        return true;
    }

    @Override
    public boolean isHasPlatform() {
        return true;
    }

    @Override
    public boolean isHasSwitchAccount() {
        return false;
    }

    @Override
    public boolean isHasShareBoard() {
        return false;
    }

    @Override
    public boolean isHasThirdNearbyUser() {
        return false;
    }

    public boolean isLoginSuc() {
        return loginSuccessFlag;
    }

    void setLoginSuc(boolean loginSuc) {
        loginSuccessFlag = loginSuc;
    }

}
