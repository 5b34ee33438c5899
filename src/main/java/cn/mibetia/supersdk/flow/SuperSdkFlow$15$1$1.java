/*
 * Receives the partner SDK's init result and finishes the init sequence. The flow's initializing
 * flag is cleared on either outcome, and the caller's listener is then told on the UI thread
 * through SuperSdkFlow$15$1$1$1 or SuperSdkFlow$15$1$1$2.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;

import cn.mibetia.supersdk.open.SuperInitListener;

class SuperSdkFlow$15$1$1
  implements SuperInitListener
{
  final SuperSdkFlow$15$1 outer;
  private final SuperInitListener localSuperInitListener;
  private final Activity localActivity;
  
  SuperSdkFlow$15$1$1(SuperSdkFlow$15$1 paramOuter, SuperInitListener paramSuperInitListener, Activity paramActivity)
  {
    outer = paramOuter;
    localSuperInitListener = paramSuperInitListener;
    localActivity = paramActivity;
  }
  
  @Override
  public void onFail(String paramString)
  {
    SuperSdkFlow.setInitializing(outer.outer.flow, false);
    if (localSuperInitListener != null)
    {
      Runnable runnable = new SuperSdkFlow$15$1$1$2(this, localSuperInitListener, paramString);
      localActivity.runOnUiThread(runnable);
    }
  }
  
  @Override
  public void onSuccess()
  {
    SuperSdkFlow.setInitializing(outer.outer.flow, false);
    // Initialized is set before the success Runnable is posted, so the caller already sees an
    // initialized flow inside its onSuccess.
    outer.outer.flow.setInitialized(true);
    if (localSuperInitListener != null)
    {
      Runnable runnable = new SuperSdkFlow$15$1$1$1(this, localSuperInitListener);
      localActivity.runOnUiThread(runnable);
    }
  }
}
