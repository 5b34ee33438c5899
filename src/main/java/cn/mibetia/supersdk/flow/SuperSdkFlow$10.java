/*
 * Relays share results to the caller's SuperShareListener on the UI thread, in the same way as
 * SuperSdkFlow$9. Each of the three callbacks checks for a caller listener, casts the stored
 * Context to an Activity and posts a Runnable that calls the matching method.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;
import android.content.Context;

import cn.mibetia.supersdk.open.SuperShareListener;

class SuperSdkFlow$10
  implements SuperShareListener
{
  final SuperSdkFlow flow;
  private final SuperShareListener localSuperShareListener;
  /**
   * Must be an Activity whenever a caller listener is set, because each callback casts it to reach
   * runOnUiThread; a plain Context would throw ClassCastException there.
   */
  private final Context localContext;
  
  SuperSdkFlow$10(SuperSdkFlow paramSuperSdkFlow, SuperShareListener paramSuperShareListener, Context paramContext)
  {
    flow = paramSuperSdkFlow;
    localSuperShareListener = paramSuperShareListener;
    localContext = paramContext;
  }
  
  @Override
  public void onCancel()
  {
    // A null caller listener turns every callback into a no-op, and nothing is posted.
    if (localSuperShareListener != null)
    {
      Activity localActivity = (Activity)localContext;
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperShareListener.onCancel();
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
  
  @Override
  public void onFail(final String paramAnonymousString)
  {
    if (localSuperShareListener != null)
    {
      Activity localActivity = (Activity)localContext;
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperShareListener.onFail(paramAnonymousString);
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
  
  @Override
  public void onSuccess()
  {
    if (localSuperShareListener != null)
    {
      Activity localActivity = (Activity)localContext;
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          localSuperShareListener.onSuccess();
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
}
