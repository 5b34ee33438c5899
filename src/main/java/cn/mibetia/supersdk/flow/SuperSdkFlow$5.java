/*
 * Runnable that shows the collected role data as a long Toast. The text lists the data type, the
 * role name, level and id, the server name and id, and the extra field, separated by dashed lines.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;
import android.widget.Toast;

import cn.mibetia.supersdk.open.CollectInfo;

class SuperSdkFlow$5
  implements Runnable
{
  final SuperSdkFlow flow;
  private final CollectInfo collectInfo;
  private final Activity localActivity;
  
  SuperSdkFlow$5(SuperSdkFlow paramSuperSdkFlow, CollectInfo paramCollectInfo, Activity paramActivity)
  {
    flow = paramSuperSdkFlow;
    collectInfo = paramCollectInfo;
    localActivity = paramActivity;
  }
  
  @Override
  public void run()
  {
    String str = "采集数据";
    str = str + "\n------------------------------------";
    // Only dataType 1 is labelled as login data; every other value, for example 2 or 0, is
    // labelled as role creation.
    if (collectInfo.getDataType() == 1) {
      str = str + "\n采集数据类型：登入游戏数据";
    } else {
      str = str + "\n采集数据类型：创建角色数据";
    }
    str = str + "\n------------------------------------";
    str = str + "\n角色名称：" + collectInfo.getRolename();
    str = str + "\n角色等级：" + collectInfo.getRoleLevel();
    str = str + "\n角  色  ID：" + collectInfo.getRoleId();
    str = str + "\n------------------------------------";
    str = str + "\n区服名称：" + collectInfo.getServerName();
    str = str + "\n区  服  ID：" + collectInfo.getServerid();
    str = str + "\n------------------------------------";
    // getExtend is appended as is, so a null value shows as the text null.
    str = str + "\n其他字段：" + collectInfo.getExtend();
    Toast.makeText(localActivity, str, Toast.LENGTH_LONG).show();
  }
}
