/*
 * Stand-in for the game engine's GL view (outside code). There is no GL thread here: queueEvent
 * runs the event at once on the caller's thread, and keeps it in queued so that a run can see what
 * the game was sent.
 */
package org.cocos2dx.lib;

import android.app.ActivityThread;
import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public static final List<Runnable> queued = new CopyOnWriteArrayList<>();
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
        queued.add(r);
        r.run();
    }
}
