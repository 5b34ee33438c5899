/*
 * Stand-in for the game engine's GL view (outside code). There is no GL thread here: queueEvent
 * runs the event at once on the caller's thread.
 */
package org.cocos2dx.lib;

import android.app.ActivityThread;
import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView instance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        if (instance == null) {
            instance = new Cocos2dxGLSurfaceView(ActivityThread.currentApplication());
        }
        return instance;
    }

    @Override
    public void queueEvent(Runnable r) {
        r.run();
    }
}
