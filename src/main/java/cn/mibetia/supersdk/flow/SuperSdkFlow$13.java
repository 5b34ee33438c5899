/*
 * Runnable that, when run, puts the SdkUiManager obtained for the stored Activity into
 * SdkState.LOGIN; the Activity is used only to look up that manager.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;

import cn.mibetia.supersdk.manager.SdkState;
import cn.mibetia.supersdk.manager.SdkUiManager;

class SuperSdkFlow$13
  implements Runnable
{
  final SuperSdkFlow flow;
  private final Activity localActivity;
  
  SuperSdkFlow$13(SuperSdkFlow paramSuperSdkFlow, Activity paramActivity)
  {
    flow = paramSuperSdkFlow;
    localActivity = paramActivity;
  }
  
  @Override
  public void run()
  {
    SdkUiManager.getInstance(localActivity).setState(SdkState.LOGIN);
  }
}
