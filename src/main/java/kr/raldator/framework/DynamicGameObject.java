/*
 * Holds a moving object's position, starting at (x, y), and a velocity that starts at zero.
 */
package kr.raldator.framework;

import kr.raldator.framework.math.Vector2;

public class DynamicGameObject {
    public final Vector2 position;
    public final Vector2 velocity;

    public DynamicGameObject(float x, float y, float width, float height) {
        this.position = new Vector2(x, y);
        this.velocity = new Vector2();
    }
}
