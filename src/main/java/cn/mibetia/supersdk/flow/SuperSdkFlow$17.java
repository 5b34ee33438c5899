package cn.mibetia.supersdk.flow;

import android.app.Activity;

import cn.mibetia.supersdk.openinternal.Callback;
import cn.mibetia.supersdk.openinternal.Response;

/**
 * Proceeds to saveActivation only when the request succeeds. Failures are dropped without
 * any notice.
 */
class SuperSdkFlow$17
  implements Callback
{
  final SuperSdkFlow flow;
  private final Activity localActivity;
  
  SuperSdkFlow$17(SuperSdkFlow paramSuperSdkFlow, Activity paramActivity)
  {
    flow = paramSuperSdkFlow;
    localActivity = paramActivity;
  }
  
  @Override
  public void onFail(int paramInt, String paramString) {}
  
  @Override
  public void onSuccess(Response paramResponse)
  {
    SuperSdkFlow.saveActivation(flow, localActivity);
  }
}
