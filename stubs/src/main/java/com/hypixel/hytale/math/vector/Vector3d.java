// Stand-in for the game server's Vector3d: a position.
package com.hypixel.hytale.math.vector;

/**
 * Three double coordinates.
 */
public class Vector3d {

    private final double x;
    private final double y;
    private final double z;

    public Vector3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The x coordinate. */
    public double getX() {
        return x;
    }

    /** The y coordinate. */
    public double getY() {
        return y;
    }

    /** The z coordinate. */
    public double getZ() {
        return z;
    }

    @Override
    public String toString() {
        return x + ", " + y + ", " + z;
    }
}
