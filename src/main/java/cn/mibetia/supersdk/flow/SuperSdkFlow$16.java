/*
 * ResultCallback that discards every result code and message passed to it.
 */
package cn.mibetia.supersdk.flow;

import cn.mibetia.supersdk.callback.ResultCallback;

class SuperSdkFlow$16
  implements ResultCallback
{
  final SuperSdkFlow flow;
  
  SuperSdkFlow$16(SuperSdkFlow paramSuperSdkFlow)
  {
    flow = paramSuperSdkFlow;
  }
  
  @Override
  public void callback(int paramInt, String paramString) {}
}
