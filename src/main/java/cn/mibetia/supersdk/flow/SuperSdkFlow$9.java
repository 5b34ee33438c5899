/*
 * Relays share results to the caller's SuperShareListener. onCancel, onFail with its message and
 * onSuccess are each posted to the UI thread of the stored Activity.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;
import android.content.Context;

import cn.mibetia.supersdk.open.SuperShareListener;

class SuperSdkFlow$9
  implements SuperShareListener
{
  final SuperSdkFlow flow;
  private final SuperShareListener localSuperShareListener;
  /**
   * Kept as a Context but cast to Activity in every callback that has a listener, so it must be an
   * Activity in that case.
   */
  private final Context localContext;
  
  SuperSdkFlow$9(SuperSdkFlow paramSuperSdkFlow, SuperShareListener paramSuperShareListener, Context paramContext)
  {
    flow = paramSuperSdkFlow;
    localSuperShareListener = paramSuperShareListener;
    localContext = paramContext;
  }
  
  @Override
  public void onCancel()
  {
    // A null caller listener turns all three callbacks into no-ops.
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
    // The failure message is captured as a final parameter and handed to the caller unchanged.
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
