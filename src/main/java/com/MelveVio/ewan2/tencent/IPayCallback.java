/*
 * Reports a payment outcome as success or failure, each with a code and message.
 */
package com.MelveVio.ewan2.tencent;

public abstract interface IPayCallback
{
  public abstract void onSuccessed(int code, String message);
  public abstract void onFailed(int code, String message);
}
