package com.MelveVio.ewan2.tencent;

/**
 * User (login) plugin contract with PluginType 5. Optional methods of a plugin (logout, exit,
 * accountSwitch, ...) are not part of it: the host reaches them by name.
 */
public abstract interface InterfaceUser
{
  public static final int PluginType = 5;

  public abstract String getUserID();

  public abstract String getUserIDPrefix();

  public abstract String getUserIDWithPrefix();

  public abstract String getPluginId();

  public abstract String getPluginVersion();

  public abstract String getSDKVersion();

  public abstract void login();

  public abstract void setDebugMode(boolean debug);

  public abstract String getLoginUserType();

  public abstract boolean isLogined();

  public abstract void setGameUserInfo(GameUserInfo gameUserInfo);

  public abstract boolean isSupportFunction(String functionName);
}
