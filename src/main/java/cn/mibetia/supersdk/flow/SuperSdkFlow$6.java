/*
 * Relays the result of a code request to the caller's SuperGetCodeListener on the UI thread.
 * Failure forwards the server message, and success forwards the code read from the CodeResponse.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;
import android.content.Context;

import cn.mibetia.supersdk.flow2.CodeResponse;
import cn.mibetia.supersdk.open.SuperGetCodeListener;
import cn.mibetia.supersdk.openinternal.Callback;
import cn.mibetia.supersdk.openinternal.Response;

class SuperSdkFlow$6
  implements Callback
{
  final SuperSdkFlow flow;
  private final SuperGetCodeListener localSuperGetCodeListener;
  private final Context localContext;
  
  SuperSdkFlow$6(SuperSdkFlow paramSuperSdkFlow, SuperGetCodeListener paramSuperGetCodeListener, Context paramContext)
  {
    flow = paramSuperSdkFlow;
    localSuperGetCodeListener = paramSuperGetCodeListener;
    localContext = paramContext;
  }
  
  @Override
  public void onFail(int paramInt, final String paramString)
  {
    if (localSuperGetCodeListener != null)
    {
      // The stored Context must be an Activity; the cast only happens when a listener exists.
      Activity localActivity = (Activity)localContext;
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperGetCodeListener.onFail(paramString);
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
  
  @Override
  public void onSuccess(Response paramResponse)
  {
    // The response is cast to CodeResponse before the listener check, so a response of another
    // type throws ClassCastException even with no listener.
    final CodeResponse localCodeResponse = (CodeResponse)paramResponse;
    if (localSuperGetCodeListener != null)
    {
      Activity localActivity = (Activity)localContext;
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          // getCode is read inside the Runnable, on the UI thread.
          String str = localCodeResponse.getCode();
          localSuperGetCodeListener.onSuccess(str);
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
}
