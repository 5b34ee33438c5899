/*
 * Forwards the close event of the nearby-user view to the caller's listener, posting the call to
 * the UI thread of the Activity held as a Context.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;
import android.content.Context;

import cn.mibetia.supersdk.open.SuperNearbyUserListener;

class SuperSdkFlow$11
  implements SuperNearbyUserListener
{
  final SuperSdkFlow flow;
  private final SuperNearbyUserListener localSuperNearbyUserListener;
  private final Context localContext;
  
  SuperSdkFlow$11(SuperSdkFlow paramSuperSdkFlow, SuperNearbyUserListener paramSuperNearbyUserListener, Context paramContext)
  {
    flow = paramSuperSdkFlow;
    localSuperNearbyUserListener = paramSuperNearbyUserListener;
    localContext = paramContext;
  }
  
  @Override
  public void onCloseView()
  {
    if (localSuperNearbyUserListener != null)
    {
      // The Context must be an Activity here; the cast only runs when a listener is set.
      Activity localActivity = (Activity)localContext;
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperNearbyUserListener.onCloseView();
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
}
