package com.MelveVio.ewan2.tencent;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
