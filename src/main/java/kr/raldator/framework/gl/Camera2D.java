/*
 * Keeps a fixed-size world view centred on position, sets the GL projection to match it, and maps
 * touch points into world coordinates. setViewportAndMatrices needs the GL object that GLGame sets
 * when the surface is created, so it runs on the render thread.
 */
package kr.raldator.framework.gl;

import javax.microedition.khronos.opengles.GL10;

import kr.raldator.framework.impl.GLGraphics;
import kr.raldator.framework.math.Vector2;

public class Camera2D {
    public final Vector2 position;
    public final float frustumWidth;
    public final float frustumHeight;
    final GLGraphics glGraphics;

    public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
        // Starting centred makes the view span 0 to frustumWidth and 0 to frustumHeight.
        this.position = new Vector2(frustumWidth / 2, frustumHeight / 2);
    }

    public void setViewportAndMatrices() {
        GL10 gl = glGraphics.getGL();
        gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Near 1 and far -1 keep sprites drawn at z = 0 inside the clip volume.
        gl.glOrthof(position.x - frustumWidth / 2,
                position.x + frustumWidth / 2,
                position.y - frustumHeight / 2,
                position.y + frustumHeight / 2,
                1, -1);
        // Modelview is reset, so sprites are drawn straight in world coordinates.
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /** Maps view pixels (origin top left, y down) onto the world, in place. */
    public void touchToWorld(Vector2 touch) {
        touch.x = (touch.x / (float) glGraphics.getWidth()) * frustumWidth;
        // The y axis is flipped: with a view 800 pixels high and a frustum 480 high, a touch at y
        // 200 gives (1 - 0.25) * 480 = 360.
        touch.y = (1 - touch.y / (float) glGraphics.getHeight()) * frustumHeight;
        // Shifts from view-relative units to the world by the view's lower-left corner.
        touch.add(position.x - frustumWidth / 2, position.y - frustumHeight / 2);
    }
}
