/*
 * Reports a login outcome as failure or success, each with a code and message.
 */
package com.MelveVio.ewan2.tencent;

public abstract interface ILoginCallback
{
  public abstract void onFailed(int code, String message);

  public abstract void onSuccessed(int code, String message);
}
