/*
 * Callback for the order request behind a payment. Both outcomes first hide loading and clear the
 * flow's paying flag. A successful ResponseOrder is handed to the stored Handler as a message with
 * what set to 0, so the payment goes on on that Handler's thread. Failures reach the caller's
 * listener as the text ErrorCodes gives for the code.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.openinternal.Callback;
import cn.mibetia.supersdk.openinternal.Response;
import cn.mibetia.supersdk.openinternal.ResponseOrder;
import cn.mibetia.supersdk.util.ErrorCodes;

class SuperSdkFlow$3
  implements Callback
{
  final SuperSdkFlow flow;
  private final Handler localHandler;
  private final Activity localActivity;
  private final SuperPayListener localSuperPayListener;
  
  SuperSdkFlow$3(SuperSdkFlow paramSuperSdkFlow, Handler paramHandler, Activity paramActivity, SuperPayListener paramSuperPayListener)
  {
    flow = paramSuperSdkFlow;
    localHandler = paramHandler;
    localActivity = paramActivity;
    localSuperPayListener = paramSuperPayListener;
  }
  
  @Override
  public void onFail(final int paramInt, final String paramString)
  {
    flow.hideLoading();
    SuperSdkFlow.setPaying(flow, false);
    // ORDER_ERROR first shows the server's message in an alert, and only the button press sends
    // the caller ErrorCodes' text for that code, so the caller never gets the server's text. Any
    // other code goes to the caller at once.
    if (paramInt == ErrorCodes.ORDER_ERROR)
    {
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          flow.hideLoading();
          new AlertDialog.Builder(localActivity).setTitle("提示").setMessage(paramString).setPositiveButton("确定", new DialogInterface.OnClickListener()
          {
            @Override
            public void onClick(DialogInterface paramAnonymous2DialogInterface, int paramAnonymous2Int)
            {
              // The dialog is shown even with no caller listener, and then the button only closes
              // it.
              if (localSuperPayListener != null)
              {
                Runnable failTask = new Runnable()
                {
                  @Override
                  public void run()
                  {
                    String str = ErrorCodes.getMessage(paramInt);
                    localSuperPayListener.onFail(str);
                  }
                };
                localActivity.runOnUiThread(failTask);
              }
            }
          }).show();
        }
      };
      localActivity.runOnUiThread(runnable);
      return;
    }
    if (localSuperPayListener != null)
    {
      Runnable runnable = new Runnable()
      {
        @Override
        public void run()
        {
          String str = ErrorCodes.getMessage(paramInt);
          localSuperPayListener.onFail(str);
        }
      };
      localActivity.runOnUiThread(runnable);
    }
  }
  
  @Override
  public void onSuccess(Response paramResponse)
  {
    flow.hideLoading();
    SuperSdkFlow.setPaying(flow, false);
    // A response of another type ends here with the paying flag already cleared and no caller
    // notification.
    if ((paramResponse instanceof ResponseOrder))
    {
      ResponseOrder localResponseOrder = (ResponseOrder)paramResponse;
      Message localMessage = localHandler.obtainMessage();
      localMessage.what = 0;
      localMessage.obj = localResponseOrder;
      localHandler.sendMessage(localMessage);
    }
  }
}
