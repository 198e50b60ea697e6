// Stand-in for the game server's Vector3f: a rotation.
package com.hypixel.hytale.math.vector;

/**
 * Three float components.
 */
public class Vector3f {

    private final float x;
    private final float y;
    private final float z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The x component. */
    public float getX() {
        return x;
    }

    /** The y component. */
    public float getY() {
        return y;
    }
}
