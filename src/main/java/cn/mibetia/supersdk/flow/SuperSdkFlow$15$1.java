/*
 * Bridges the update-and-notice check to the partner SDK's init. On a continuing result it builds
 * the partner's InitInfo and passes SuperSdkFlow$15$1$1 as the listener that completes the
 * sequence.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;

import cn.mibetia.supersdk.callback.ResultCallback;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.openinternal.ResponseInit;
import cn.mibetia.supersdk.openinternal.SdkOfThirdPartner;

/**
 * Runs once the update and notice screens are done. Only results 500 and 502 continue into the
 * partner's init.
 */
class SuperSdkFlow$15$1
  implements ResultCallback
{
  final SuperSdkFlow$15 outer;
  private final InitInfo localInitInfo;
  private final ResponseInit localResponseInit;
  private final Activity localActivity;
  private final SuperInitListener localSuperInitListener;
  
  SuperSdkFlow$15$1(SuperSdkFlow$15 paramOuter, InitInfo paramInitInfo, ResponseInit paramResponseInit, Activity paramActivity, SuperInitListener paramSuperInitListener)
  {
    outer = paramOuter;
    localInitInfo = paramInitInfo;
    localResponseInit = paramResponseInit;
    localActivity = paramActivity;
    localSuperInitListener = paramSuperInitListener;
  }
  
  @Override
  public void callback(int result, String errorMsg)
  {
    switch (result)
    {
    case 500:
    case 502:
    {
      // A new InitInfo built from the caller's one carries the server's ResponseInit as its
      // object, so the partner init receives the config returned by the SDK's own init request.
      InitInfo info = new InitInfo(localInitInfo);
      info.setObject(localResponseInit);
      SdkOfThirdPartner sdkOfThirdPartner = SuperSdkFlow.getThirdPartner(outer.flow);
      sdkOfThirdPartner.init(localActivity, info, new SuperSdkFlow$15$1$1(this, localSuperInitListener, localActivity));
      break;
    }
    // Any other result, for example 501, stops here: the partner init does not start, and this
    // class makes no listener call.
    default:
      break;
    }
  }
}
