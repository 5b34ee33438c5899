/*
 * Wraps the caller's SuperLoginListener around the partner login. Login success and account switch
 * first store the openid in PreferenceStore under userOpenIdTag. A nonzero switch-account flag in
 * the init config then sends success and failure to the account-conversion dialog instead of the
 * caller. Otherwise the flow's logged-in flag is updated, the floating view is shown and the
 * loading view is dismissed before the caller is notified on the UI thread.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;
import android.content.Intent;

import cn.mibetia.supersdk.activity.NoticeActivity;
import cn.mibetia.supersdk.manager.SdkUiManager;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.util.PreferenceStore;

class SuperSdkFlow$20
  implements SuperLoginListener
{
  final SuperSdkFlow flow;
  private final Activity localActivity;
  private final SuperLoginListener localSuperLoginListener;
  
  SuperSdkFlow$20(SuperSdkFlow paramSuperSdkFlow, Activity paramActivity, SuperLoginListener paramSuperLoginListener)
  {
    flow = paramSuperSdkFlow;
    localActivity = paramActivity;
    localSuperLoginListener = paramSuperLoginListener;
  }
  
  @Override
  public void onLoginCancel()
  {
    if (localSuperLoginListener != null)
    {
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperLoginListener.onLoginCancel();
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
  
  @Override
  public void onLoginFail(final String paramAnonymousString)
  {
    // With a nonzero switch-account flag a failure is not reported to the caller; instead the
    // openid saved by an earlier success is read back and the conversion dialog is shown.
    if (SdkSession.getInstance().getInit(localActivity).getSwitchAccountFlag() != 0)
    {
      String openId = null;
      try
      {
        openId = PreferenceStore.getInstance(localActivity).getDecodedString("userOpenIdTag", "");
      }
      catch (Exception localException)
      {
        // If reading fails, openId stays null and the dialog is still shown with it.
        localException.printStackTrace();
      }
      SuperSdkFlow.showConvertAccountDialog(flow, localActivity, openId);
      return;
    }
    // The loading view is dismissed whether or not a caller listener exists.
    Runnable runnable = new Runnable()
    {
      @Override
      public void run()
      {
        SdkUiManager.getInstance(localActivity).dismissLoading();
        if (localSuperLoginListener != null) {
          localSuperLoginListener.onLoginFail(paramAnonymousString);
        }
      }
    };
    localActivity.runOnUiThread(runnable);
  }
  
  @Override
  public void onLoginSuccess(final SuperLogin paramAnonymousSuperLogin)
  {
    // The openid is stored before any branch, so onLoginFail can later read it for the conversion
    // dialog even when this success is diverted.
    PreferenceStore.getInstance(localActivity).putEncodedString("userOpenIdTag", paramAnonymousSuperLogin.getOpenid());
    if (SdkSession.getInstance().getInit(localActivity).getSwitchAccountFlag() != 0)
    {
      SuperSdkFlow.showConvertAccountDialog(flow, localActivity, paramAnonymousSuperLogin.getOpenid());
      return;
    }
    // A notice flag of 3 opens NoticeActivity and returns: the logged-in flag is left as it was,
    // the loading view is not dismissed here and the caller is not told of the success.
    if (SdkSession.getInstance().getInit(localActivity).getNoticeFlag() == 3)
    {
      Intent localIntent = new Intent();
      localIntent.setClass(localActivity, NoticeActivity.class);
      localActivity.startActivity(localIntent);
      return;
    }
    SuperSdkFlow.setLoggedIn(flow, true);
    flow.showFloat(localActivity);
    Runnable runnable = new Runnable()
    {
      @Override
      public void run()
      {
        SdkUiManager.getInstance(localActivity).dismissLoading();
        if (localSuperLoginListener != null) {
          localSuperLoginListener.onLoginSuccess(paramAnonymousSuperLogin);
        }
      }
    };
    localActivity.runOnUiThread(runnable);
  }
  
  @Override
  public void onNoticeGameToSwitchAccount()
  {
    // The flag is cleared before the caller is told, so the flow already counts as logged out when
    // the game switches account.
    SuperSdkFlow.setLoggedIn(flow, false);
    if (localSuperLoginListener != null)
    {
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperLoginListener.onNoticeGameToSwitchAccount();
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
  
  @Override
  public void onSwitchAccountSuccess(final SuperLogin paramAnonymousSuperLogin)
  {
    // Same as onLoginSuccess except that there is no notice-flag check, so a switch never leads to
    // NoticeActivity.
    PreferenceStore.getInstance(localActivity).putEncodedString("userOpenIdTag", paramAnonymousSuperLogin.getOpenid());
    if (SdkSession.getInstance().getInit(localActivity).getSwitchAccountFlag() != 0)
    {
      SuperSdkFlow.showConvertAccountDialog(flow, localActivity, paramAnonymousSuperLogin.getOpenid());
      return;
    }
    SuperSdkFlow.setLoggedIn(flow, true);
    flow.showFloat(localActivity);
    Runnable runnable = new Runnable()
    {
      @Override
      public void run()
      {
        SdkUiManager.getInstance(localActivity).dismissLoading();
        if (localSuperLoginListener != null) {
          localSuperLoginListener.onSwitchAccountSuccess(paramAnonymousSuperLogin);
        }
      }
    };
    localActivity.runOnUiThread(runnable);
  }
}
