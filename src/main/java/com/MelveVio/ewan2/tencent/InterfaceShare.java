/*
 * Contract for a share plugin that takes share details as string key-value pairs.
 */
package com.MelveVio.ewan2.tencent;

import java.util.Hashtable;

public abstract interface InterfaceShare
{
  /**
   * Plugin type value 4.
   */
  public static final int PluginType = 4;

  public abstract void setDebugMode(boolean debug);

  public abstract void share(Hashtable<String, String> shareInfo);

  public abstract String getPluginId();

  public abstract String getPluginVersion();

  public abstract String getSDKVersion();
}
