/*
 * Runnable posted to the UI thread by SuperSdkFlow$15$1$1 to report init success; it needs no null
 * check because that poster checks the listener first.
 */
package cn.mibetia.supersdk.flow;

import cn.mibetia.supersdk.open.SuperInitListener;

class SuperSdkFlow$15$1$1$1
  implements Runnable
{
  final SuperSdkFlow$15$1$1 outer;
  private final SuperInitListener localSuperInitListener;
  
  SuperSdkFlow$15$1$1$1(SuperSdkFlow$15$1$1 paramOuter, SuperInitListener paramSuperInitListener)
  {
    outer = paramOuter;
    localSuperInitListener = paramSuperInitListener;
  }
  
  @Override
  public void run()
  {
    localSuperInitListener.onSuccess();
  }
}
