/*
 * Contract for a push plugin: start and close push, and set or delete an alias or tags.
 */
package com.MelveVio.ewan2.tencent;

import java.util.ArrayList;

public abstract interface InterfacePush
{
  /**
   * Plugin type value 7, distinct from the other plugin interfaces' values.
   */
  public static final int PluginType = 7;

  public abstract void setAlias(String alias);

  public abstract void setTags(ArrayList<String> tags);

  public abstract void setDebugMode(boolean debug);

  public abstract void startPush();

  public abstract void closePush();

  public abstract void delAlias(String alias);

  public abstract void delTags(ArrayList<String> tags);

  public abstract String getPluginVersion();

  public abstract String getSDKVersion();
}
