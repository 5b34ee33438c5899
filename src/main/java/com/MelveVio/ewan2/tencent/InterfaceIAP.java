/*
 * Contract for a purchase plugin, implemented by IAPOnlineKKKWan, that takes product details as
 * string key-value pairs.
 */
package com.MelveVio.ewan2.tencent;

import java.util.Hashtable;

public abstract interface InterfaceIAP
{
  /**
   * Plugin type value 3.
   */
  public static final int PluginType = 3;

  public abstract void payForProduct(Hashtable<String, String> productInfo);

  public abstract void setDebugMode(boolean debug);

  public abstract String getOrderId();

  public abstract String getPluginId();

  public abstract String getPluginVersion();

  public abstract String getSDKVersion();
}
