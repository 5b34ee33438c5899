/*
 * Relays the outcome of sending role-bind data to the caller's SuperSendRoleBindDataListener on
 * the UI thread of the Activity held as a Context.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;
import android.content.Context;

import cn.mibetia.supersdk.open.SuperSendRoleBindDataListener;
import cn.mibetia.supersdk.openinternal.Callback;
import cn.mibetia.supersdk.openinternal.Response;

class SuperSdkFlow$7
  implements Callback
{
  final SuperSdkFlow flow;
  private final SuperSendRoleBindDataListener localSuperSendRoleBindDataListener;
  private final Context localContext;
  
  SuperSdkFlow$7(SuperSdkFlow paramSuperSdkFlow, SuperSendRoleBindDataListener paramSuperSendRoleBindDataListener, Context paramContext)
  {
    flow = paramSuperSdkFlow;
    localSuperSendRoleBindDataListener = paramSuperSendRoleBindDataListener;
    localContext = paramContext;
  }
  
  @Override
  public void onFail(int paramInt, final String paramString)
  {
    // The error code is dropped; only the message reaches the caller, and with no listener nothing
    // is posted.
    if (localSuperSendRoleBindDataListener != null)
    {
      // The Context is only cast to Activity inside the listener check, so a non-Activity context
      // fails only when a listener is set.
      Activity localActivity = (Activity)localContext;
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperSendRoleBindDataListener.onFail(paramString);
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
  
  @Override
  public void onSuccess(Response paramResponse)
  {
    // The Response body is not read, so any successful answer counts as success.
    if (localSuperSendRoleBindDataListener != null)
    {
      Activity localActivity = (Activity)localContext;
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperSendRoleBindDataListener.onSuccess();
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
}
