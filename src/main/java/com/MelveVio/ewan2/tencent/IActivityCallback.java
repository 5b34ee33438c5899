/*
 * Callbacks for Activity lifecycle events, activity results, new intents and window focus changes,
 * named like the matching Android Activity methods.
 */
package com.MelveVio.ewan2.tencent;

import android.content.Intent;

public abstract interface IActivityCallback
{
  public abstract void onNewIntent(Intent intent);

  public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

  public abstract void onResume();

  public abstract void onPause();

  public abstract void onStop();

  public abstract void onDestroy();

  public abstract void onRestart();

  public abstract void onWindowFocusChanged(boolean hasFocus);
}
