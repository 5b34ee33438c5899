package com.MelveVio.ewan2.tencent;

import android.os.Handler;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Runs plugin work on the main (UI) thread, and results for native code on the game's GL thread.
 */
public class PluginWrapper {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void runOnMainThread(Runnable r) {
		mainHandler.post(r);
	}

	public static void runOnGLThread(Runnable r) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(r);
	}
}
