/*
 * Contract for an analytics plugin: session start and stop, error and event logging, timed events
 * and uncaught-exception capture.
 */
package com.MelveVio.ewan2.tencent;

import java.util.Hashtable;

public abstract interface InterfaceAnalytics
{
  /**
   * Plugin type value 2, distinct from the other plugin interfaces' values.
   */
  public static final int PluginType = 2;

  public abstract void setCaptureUncaughtException(boolean enabled);

  public abstract void setDebugMode(boolean debug);

  public abstract void setSessionContinueMillis(int millis);

  public abstract void startSession();

  public abstract void stopSession();

  public abstract void logError(String errorId, String message);

  public abstract void logEvent(String eventId);

  /**
   * This overload attaches string key-value parameters to the event.
   */
  public abstract void logEvent(String eventId, Hashtable<String, String> params);

  public abstract void logTimedEventBegin(String eventId);

  public abstract void logTimedEventEnd(String eventId);

  public abstract String getPluginVersion();

  public abstract String getSDKVersion();
}
