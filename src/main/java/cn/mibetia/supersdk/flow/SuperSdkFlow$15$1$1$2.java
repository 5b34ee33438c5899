/*
 * Runnable posted to the UI thread by SuperSdkFlow$15$1$1 to report init failure with the
 * partner's message; the poster has already ruled out a null listener.
 */
package cn.mibetia.supersdk.flow;

import cn.mibetia.supersdk.open.SuperInitListener;

class SuperSdkFlow$15$1$1$2
  implements Runnable
{
  final SuperSdkFlow$15$1$1 outer;
  private final SuperInitListener localSuperInitListener;
  private final String str;
  
  SuperSdkFlow$15$1$1$2(SuperSdkFlow$15$1$1 paramOuter, SuperInitListener paramSuperInitListener, String paramString)
  {
    outer = paramOuter;
    localSuperInitListener = paramSuperInitListener;
    str = paramString;
  }
  
  @Override
  public void run()
  {
    localSuperInitListener.onFail(str);
  }
}
