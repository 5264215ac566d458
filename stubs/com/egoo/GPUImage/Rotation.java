/*
 * Stand-in for com.egoo.GPUImage.Rotation, the renderer's image rotation.
 */
package com.egoo.GPUImage;

public enum Rotation {
    NORMAL(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

    final int degrees;

    Rotation(int degrees) {
        this.degrees = degrees;
    }
}
