/*
 * Callback that continues the init sequence whatever the preceding request returned. Both onFail
 * and onSuccess hand the same Activity, InitInfo and init listener to SuperSdkFlow.requestInit.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;

import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.openinternal.Callback;
import cn.mibetia.supersdk.openinternal.Response;

class SuperSdkFlow$14
  implements Callback
{
  final SuperSdkFlow flow;
  private final Activity localActivity;
  private final InitInfo localInitInfo;
  private final SuperInitListener localSuperInitListener;
  
  SuperSdkFlow$14(SuperSdkFlow paramSuperSdkFlow, Activity paramActivity, InitInfo paramInitInfo, SuperInitListener paramSuperInitListener)
  {
    flow = paramSuperSdkFlow;
    localActivity = paramActivity;
    localInitInfo = paramInitInfo;
    localSuperInitListener = paramSuperInitListener;
  }
  
  @Override
  public void onFail(int paramInt, String paramString)
  {
    // The failure code and message are dropped, and init goes on exactly as it does on success.
    SuperSdkFlow.requestInit(flow, localActivity, localInitInfo, localSuperInitListener);
  }
  
  @Override
  public void onSuccess(Response paramResponse)
  {
    // The Response is not inspected.
    SuperSdkFlow.requestInit(flow, localActivity, localInitInfo, localSuperInitListener);
  }
}
