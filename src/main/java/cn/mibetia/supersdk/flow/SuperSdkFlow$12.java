/*
 * Runnable that reports init success to the given listener; it calls onSuccess without a null
 * check, so the listener must be non-null.
 */
package cn.mibetia.supersdk.flow;

import cn.mibetia.supersdk.open.SuperInitListener;

class SuperSdkFlow$12
  implements Runnable
{
  final SuperSdkFlow flow;
  private final SuperInitListener localSuperInitListener;
  
  SuperSdkFlow$12(SuperSdkFlow paramSuperSdkFlow, SuperInitListener paramSuperInitListener)
  {
    flow = paramSuperSdkFlow;
    localSuperInitListener = paramSuperInitListener;
  }
  
  @Override
  public void run()
  {
    localSuperInitListener.onSuccess();
  }
}
