/*
 * Mutable 2D float vector; set and add change it in place and return it, so calls can chain.
 */
package kr.raldator.framework.math;

public class Vector2 {
    public float x, y;

    /**
     * Starts at (0, 0).
     */
    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }
}
