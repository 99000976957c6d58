/*
 * Runs the game loop on the GLSurfaceView's render thread and keeps it in step with the activity
 * lifecycle through state, guarded by stateChanged. The first surface creates the start screen;
 * every new surface sets the GL object and resumes the screen. Each frame reads state under the
 * lock: Running updates and presents, while Paused or Finished pauses, and for Finished disposes,
 * the screen and then sets Idle. onPause, on the UI thread, sets that state and waits until the
 * render thread reports Idle.
 */
package kr.raldator.framework.impl;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;

import kr.raldator.framework.Audio;
import kr.raldator.framework.Game;
import kr.raldator.framework.Input;
import kr.raldator.framework.Screen;

/**
 * The activity is the renderer too: the GL thread creates the start screen on the first surface
 * and then runs update and present once a frame.
 */
public abstract class GLGame extends Activity implements Game, Renderer {
    enum GLGameState {
        Initialized, Running, Paused, Finished, Idle
    }

    GLSurfaceView glView;
    GLGraphics glGraphics;
    Audio audio;
    Input input;
    Screen screen;
    GLGameState state = GLGameState.Initialized;
    final Object stateChanged = new Object();
    /**
     * Time of the last frame, used to work out each frame's delta.
     */
    long startTime = System.nanoTime();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glView = new GLSurfaceView(this);
        glView.setRenderer(this);
        setContentView(glView);

        glGraphics = new GLGraphics(glView);
        audio = new AndroidAudio(this);
        input = new AndroidInput(glView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts rendering; a new surface brings another onSurfaceCreated call.
        glView.onResume();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glGraphics.setGL(gl);

        synchronized (stateChanged) {
            // Only the first surface builds the start screen; after a pause, or after the context
            // is lost, the existing screen is resumed.
            if (state == GLGameState.Initialized)
                screen = getStartScreen();
            state = GLGameState.Running;
            screen.resume();
            // Resetting the clock keeps the paused time out of the first delta.
            startTime = System.nanoTime();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLGameState state;
        synchronized (stateChanged) {
            state = this.state;
        }

        if (state == GLGameState.Running) {
            // Nanoseconds to seconds: 16,666,667 ns gives about 0.0167 s.
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();

            screen.update(deltaTime);
            screen.present(deltaTime);
        }

        // A pause set by onPause is acted on here, during the next frame.
        if (state == GLGameState.Paused || state == GLGameState.Finished) {
            screen.pause();
            if (state == GLGameState.Finished)
                screen.dispose();
            synchronized (stateChanged) {
                this.state = GLGameState.Idle;
                stateChanged.notifyAll();
            }
        }
    }

    /** Waits for the GL thread to pause the screen, when it runs one. */
    @Override
    public void onPause() {
        synchronized (stateChanged) {
            if (state == GLGameState.Running) {
                // A finishing activity leads to the screen also being disposed.
                state = isFinishing() ? GLGameState.Finished : GLGameState.Paused;
                // Blocks until the render thread sets Idle; an interrupt stops the wait.
                while (state != GLGameState.Idle) {
                    try {
                        stateChanged.wait();
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }
        // Called after the handshake, so the screen has been paused before rendering stops.
        glView.onPause();
        super.onPause();
    }

    public GLGraphics getGLGraphics() {
        return glGraphics;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }
}
