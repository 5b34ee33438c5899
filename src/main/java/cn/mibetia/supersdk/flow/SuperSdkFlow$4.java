/*
 * Forwards the partner's two logout events, game exit and the request to pop the game's exit
 * dialog, to the caller's SuperLogoutListener on the UI thread of the stored Activity.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;

import cn.mibetia.supersdk.open.SuperLogoutListener;

class SuperSdkFlow$4
  implements SuperLogoutListener
{
  final SuperSdkFlow flow;
  private final SuperLogoutListener localSuperLogoutListener;
  private final Activity localActivity;
  
  SuperSdkFlow$4(SuperSdkFlow paramSuperSdkFlow, SuperLogoutListener paramSuperLogoutListener, Activity paramActivity)
  {
    flow = paramSuperSdkFlow;
    localSuperLogoutListener = paramSuperLogoutListener;
    localActivity = paramActivity;
  }
  
  @Override
  public void onGameExit()
  {
    // With no caller listener both events are dropped and nothing is posted.
    if (localSuperLogoutListener != null)
    {
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperLogoutListener.onGameExit();
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
  
  @Override
  public void onGamePopExitDialog()
  {
    if (localSuperLogoutListener != null)
    {
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperLogoutListener.onGamePopExitDialog();
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
}
