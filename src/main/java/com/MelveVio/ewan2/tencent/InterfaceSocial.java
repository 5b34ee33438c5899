/*
 * Contract for a social plugin that invites a friend and lists friends, each friend as a string
 * map.
 */
package com.MelveVio.ewan2.tencent;

import java.util.Map;
import java.util.Vector;

public abstract interface InterfaceSocial
{
  /**
   * Plugin type value 6.
   */
  public static final int PluginType = 6;

  public abstract String inviteFriend(Map<String, String> info);

  public abstract Vector<Map<String,String>> getFriends(Map<String, String> info);

  public abstract void setDebugMode(boolean debug);

  public abstract String getPluginVersion();

  public abstract String getSDKVersion();
}
