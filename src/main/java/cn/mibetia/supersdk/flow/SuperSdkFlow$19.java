/*
 * Runnable that shows a long Toast telling the user the SDK has not initialized yet and must be
 * initialized first.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;
import android.widget.Toast;

class SuperSdkFlow$19
  implements Runnable
{
  final SuperSdkFlow flow;
  private final Activity localActivity;
  
  SuperSdkFlow$19(SuperSdkFlow paramSuperSdkFlow, Activity paramActivity)
  {
    flow = paramSuperSdkFlow;
    localActivity = paramActivity;
  }
  
  @Override
  public void run()
  {
    Toast.makeText(localActivity, "Sdk尚未初始化成功，请先初始化SDK！", Toast.LENGTH_LONG).show();
  }
}
