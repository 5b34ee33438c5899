/*
 * Runnable that shows the account-conversion prompt. It builds a MessageDialog whose text comes
 * from the init config's notice content, with a single button that opens RegisterActivity carrying
 * the user's openId. Because it builds a dialog, it has to run on the UI thread.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.mibetia.supersdk.activity.RegisterActivity;
import cn.mibetia.supersdk.ui.MessageDialog;
import cn.mibetia.supersdk.util.StringUtils;

class SuperSdkFlow$18
  implements Runnable
{
  final SuperSdkFlow flow;
  private final Activity localActivity;
  private final String openId;
  
  SuperSdkFlow$18(SuperSdkFlow paramSuperSdkFlow, Activity paramActivity, String paramString)
  {
    flow = paramSuperSdkFlow;
    localActivity = paramActivity;
    openId = paramString;
  }
  
  @Override
  public void run()
  {
    String str = SdkSession.getInstance().getInit(localActivity).getNoticeContent();
    // An empty notice content, as judged by StringUtils.isEmpty, falls back to a fixed prompt
    // about converting the account.
    if (StringUtils.isEmpty(str)) {
      str = "   您的帐号需要转换成乐享帐号才能继续登入游戏！";
    }
    MessageDialog localMessageDialog = new MessageDialog(localActivity, "   提 示   ", str, "确定", new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        Context localContext = localActivity;
        Intent localIntent = new Intent(localContext, RegisterActivity.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // No check is made on openId, so a null or empty value goes into the extra as is.
        localIntent.putExtra(RegisterActivity.OPENID_TAG, openId);
        localActivity.startActivity(localIntent);
      }
    });
    localMessageDialog.show();
  }
}
