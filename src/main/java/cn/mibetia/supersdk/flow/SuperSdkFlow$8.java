/*
 * Turns the role-bind query answer into one of three calls on the caller's
 * SuperQueryRoleBindDataListener, each posted to the UI thread. Failure gives queryFailed with the
 * message; success gives roleBinded or roleUnbind, depending on RoleBindResponse.isBinded.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;
import android.content.Context;

import cn.mibetia.supersdk.flow2.RoleBindResponse;
import cn.mibetia.supersdk.open.SuperQueryRoleBindDataListener;
import cn.mibetia.supersdk.openinternal.Callback;
import cn.mibetia.supersdk.openinternal.Response;

class SuperSdkFlow$8
  implements Callback
{
  final SuperSdkFlow flow;
  private final SuperQueryRoleBindDataListener localSuperQueryRoleBindDataListener;
  private final Context localContext;
  
  SuperSdkFlow$8(SuperSdkFlow paramSuperSdkFlow, SuperQueryRoleBindDataListener paramSuperQueryRoleBindDataListener, Context paramContext)
  {
    flow = paramSuperSdkFlow;
    localSuperQueryRoleBindDataListener = paramSuperQueryRoleBindDataListener;
    localContext = paramContext;
  }
  
  @Override
  public void onFail(int paramInt, final String paramString)
  {
    // The failure code is dropped, and the listener receives only the message.
    if (localSuperQueryRoleBindDataListener != null)
    {
      Activity localActivity = (Activity)localContext;
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperQueryRoleBindDataListener.queryFailed(paramString);
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
  
  @Override
  public void onSuccess(Response paramResponse)
  {
    // The cast runs before any listener check, so a success response of another type throws
    // ClassCastException whatever the listener.
    if (((RoleBindResponse)paramResponse).isBinded())
    {
      if (localSuperQueryRoleBindDataListener != null)
      {
        Activity localActivity = (Activity)localContext;
        Runnable runnable = new Runnable()
        {
          @Override
          public void run()
          {
            localSuperQueryRoleBindDataListener.roleBinded();
          }
        };
        localActivity.runOnUiThread(runnable);
      }
      // Returning here keeps a bound role from also reaching roleUnbind below.
      return;
    }
    // When isBinded is false the answer is reported as roleUnbind; a null listener again means
    // nothing is posted.
    if (localSuperQueryRoleBindDataListener != null)
    {
      Activity localActivity = (Activity)localContext;
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperQueryRoleBindDataListener.roleUnbind();
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
}
