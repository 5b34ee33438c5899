package com.MelveVio.ewan;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
