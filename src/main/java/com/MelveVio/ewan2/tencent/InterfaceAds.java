/*
 * Contract for an ads plugin: show, hide and preload ads described by JSON, and query or spend
 * points.
 */
package com.MelveVio.ewan2.tencent;

import org.json.JSONObject;

public abstract interface InterfaceAds
{
  /**
   * Plugin type value 1, distinct from the other plugin interfaces' values.
   */
  public static final int PluginType = 1;

  public abstract void hideAds(JSONObject adsInfo);

  public abstract boolean isAdTypeSupported(int adType);

  public abstract void preloadAds(JSONObject adsInfo);

  public abstract float queryPoints();

  public abstract void setDebugMode(boolean debug);

  public abstract void showAds(JSONObject adsInfo);

  public abstract void spendPoints(int points);

  public abstract String getPluginVersion();

  public abstract String getSDKVersion();
}
