/* Stand-in for the GL thread of GLSurfaceView, which Robolectric does not run: it hands the
 * activity's renderer a GL10 that draws nothing (its only answer is a new name for each texture),
 * creates the surface with the view's size and, on its own thread, draws the frames that
 * awaitFrames asks for and the one that a pausing GLGame waits for, and none between, so that the
 * caller and the frames never overlap. When the activity pauses the frames stop; when it resumes,
 * the surface is created again, as on a device. */
package kr.raldator.framework.impl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;
import android.app.Application;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class RendererStandIn implements Application.ActivityLifecycleCallbacks, Runnable {
    final Activity activity;
    final GLSurfaceView.Renderer renderer;
    final View view;
    final GL10 gl;
    final Thread thread;
    volatile boolean resumed = true;
    volatile boolean surfaceLost = true;
    volatile boolean running = true;
    volatile Throwable failure;
    long frames;
    int owed;
    int textureNames;

    /** Starts the GL thread for a resumed activity that renders into a GLSurfaceView. */
    public static RendererStandIn start(Activity activity) {
        RendererStandIn standIn = new RendererStandIn(activity);
        activity.getApplication().registerActivityLifecycleCallbacks(standIn);
        standIn.thread.start();
        return standIn;
    }

    RendererStandIn(Activity activity) {
        this.activity = activity;
        this.renderer = (GLSurfaceView.Renderer) activity;
        this.view = findSurface(activity.findViewById(android.R.id.content));
        this.gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // a new texture name for every texture, as a GL context gives
                        if (method.getName().equals("glGenTextures"))
                            ((int[]) args[1])[(Integer) args[2]] = ++textureNames;
                        Class<?> type = method.getReturnType();
                        if (type == boolean.class)
                            return false;
                        if (type.isPrimitive() && type != void.class)
                            return type == float.class ? (Object) 0f : (Object) 0;
                        return null;
                    }
                });
        this.thread = new Thread(this, "GLThread stand-in");
        this.thread.setDaemon(true);
    }

    static View findSurface(View view) {
        if (view instanceof GLSurfaceView)
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findSurface(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    public View getView() {
        return view;
    }

    @Override
    public void run() {
        try {
            while (running) {
                boolean pausing = pausing();
                synchronized (this) {
                    if (owed == 0 && !pausing) {
                        wait(2);
                        continue;
                    }
                }
                if (surfaceLost) {
                    surfaceLost = false;
                    renderer.onSurfaceCreated(gl, null);
                    renderer.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
                }
                renderer.onDrawFrame(gl);
                synchronized (this) {
                    frames++;
                    if (owed > 0)
                        owed--;
                    notifyAll();
                }
            }
        } catch (Throwable t) {
            failure = t;
            synchronized (this) {
                notifyAll();
            }
        }
    }

    /** True while GLGame.onPause waits for a frame to pause (or finish) its screen. */
    boolean pausing() {
        GLGame game = (GLGame) activity;
        synchronized (game.stateChanged) {
            return game.state == GLGame.GLGameState.Paused || game.state == GLGame.GLGameState.Finished;
        }
    }

    /** Draws n more frames and waits for them; rethrows what the GL thread threw. */
    public synchronized void awaitFrames(int n) throws InterruptedException {
        long target = frames + n;
        long deadline = System.currentTimeMillis() + 20000;
        owed += n;
        notifyAll();
        while (frames < target && failure == null && resumed && System.currentTimeMillis() < deadline)
            wait(100);
        owed = 0;
        if (failure != null)
            throw new IllegalStateException("GL thread failed", failure);
    }

    public void stop() {
        running = false;
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityPaused(Activity a) {
        if (a == activity)
            resumed = false;
    }

    @Override
    public void onActivityResumed(Activity a) {
        if (a == activity && !resumed) {
            surfaceLost = true;
            resumed = true;
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity)
            running = false;
    }
}
