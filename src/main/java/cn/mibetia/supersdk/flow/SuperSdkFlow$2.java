/*
 * Handler that runs the partner SDK's payment once an order exists. It takes the ResponseOrder
 * from the message, in the form SuperSdkFlow$3.onSuccess sends, and attaches it to a new PayInfo
 * built from the caller's one. It then calls the partner's pay with a wrapper listener and hides
 * the floating view. Each payment outcome shows the floating view again and forwards to the
 * caller's listener on the UI thread.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.openinternal.ResponseOrder;
import cn.mibetia.supersdk.openinternal.SdkOfThirdPartner;

class SuperSdkFlow$2
  extends Handler
{
  final SuperSdkFlow flow;
  private final PayInfo localPayInfo;
  private final Activity localActivity;
  private final SuperPayListener payListener;
  
  SuperSdkFlow$2(SuperSdkFlow paramSuperSdkFlow, PayInfo paramPayInfo, Activity paramActivity, SuperPayListener paramSuperPayListener)
  {
    flow = paramSuperSdkFlow;
    localPayInfo = paramPayInfo;
    localActivity = paramActivity;
    payListener = paramSuperPayListener;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // The cast assumes obj is a ResponseOrder; message.what is not checked, so any message sent
    // here is treated as an order.
    ResponseOrder localResponseOrder = (ResponseOrder)paramMessage.obj;
    flow.hideLoading();
    // The order goes into the new PayInfo's object so that the partner's pay call receives the
    // server's order data.
    PayInfo payInfo = new PayInfo(localPayInfo);
    payInfo.setObject(localResponseOrder);
    SdkOfThirdPartner sdkOfThirdPartner = SuperSdkFlow.getThirdPartner(flow);
    // Every outcome restores the floating view before notifying; a null caller listener only skips
    // the notification, not the restore.
    SuperPayListener payCallback = new SuperPayListener()
    {
      @Override
      public void onCancel()
      {
        flow.showFloat(localActivity);
        if (payListener != null)
        {
          Runnable runnable = new Runnable()
          {
            @Override
            public void run()
            {
              payListener.onCancel();
            }
          };
          localActivity.runOnUiThread(runnable);
        }
      }
      
      @Override
      public void onComplete()
      {
        flow.showFloat(localActivity);
        if (payListener != null)
        {
          Runnable runnable = new Runnable()
          {
            @Override
            public void run()
            {
              payListener.onComplete();
            }
          };
          localActivity.runOnUiThread(runnable);
        }
      }
      
      @Override
      public void onFail(final String paramAnonymousString)
      {
        flow.showFloat(localActivity);
        if (payListener != null)
        {
          Runnable runnable = new Runnable()
          {
            @Override
            public void run()
            {
              payListener.onFail(paramAnonymousString);
            }
          };
          localActivity.runOnUiThread(runnable);
        }
      }
    };
    sdkOfThirdPartner.pay(localActivity, payInfo, payCallback);
    flow.hideFloat(localActivity);
  }
}
