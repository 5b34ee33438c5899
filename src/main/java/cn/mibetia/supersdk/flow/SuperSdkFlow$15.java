/*
 * Handles the answer to the SDK's own init request. Failure clears the flow's initializing flag
 * and passes the server message to the caller on the UI thread. Success with a ResponseInit stores
 * the config, runs activateOnce and hands control to checkUpdateAndNotice, whose result
 * SuperSdkFlow$15$1 turns into the partner's init.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;

import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.openinternal.Callback;
import cn.mibetia.supersdk.openinternal.LogUtil;
import cn.mibetia.supersdk.openinternal.Response;
import cn.mibetia.supersdk.openinternal.ResponseInit;

/**
 * Callback for the SDK's own init request. On success it stores the server config, then checks for
 * an update or notice before the third-party partner's init.
 */
class SuperSdkFlow$15
  implements Callback
{
  final SuperSdkFlow flow;
  private final Activity localActivity;
  private final SuperInitListener localSuperInitListener;
  private final InitInfo localInitInfo;
  
  SuperSdkFlow$15(SuperSdkFlow paramSuperSdkFlow, Activity paramActivity, SuperInitListener paramSuperInitListener, InitInfo paramInitInfo)
  {
    flow = paramSuperSdkFlow;
    localActivity = paramActivity;
    localSuperInitListener = paramSuperInitListener;
    localInitInfo = paramInitInfo;
  }
  
  @Override
  public void onFail(int paramInt, final String paramString)
  {
    // The log carries both the code and the message, while the listener only receives the message.
    LogUtil.i(SuperSdkFlow.getTag(), "超级SDK初始化失败\ncode = " + paramInt + "\nmsg = " + paramString);
    SuperSdkFlow.setInitializing(flow, false);
    if (localSuperInitListener != null)
    {
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperInitListener.onFail(paramString);
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
  
  @Override
  public void onSuccess(Response paramResponse)
  {
    // A response of any other type ends here without clearing the initializing flag or calling the
    // listener.
    if ((paramResponse instanceof ResponseInit))
    {
      ResponseInit localResponseInit = (ResponseInit)paramResponse;
      // The server config is stored first, before activateOnce and checkUpdateAndNotice run.
      SdkSession.getInstance().init(localActivity, localResponseInit);
      SuperSdkFlow.activateOnce(flow, localActivity);
      SuperSdkFlow.checkUpdateAndNotice(flow, localActivity, new SuperSdkFlow$15$1(this, localInitInfo, localResponseInit, localActivity, localSuperInitListener));
    }
  }
}
