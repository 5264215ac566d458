/*
 * Stand-in for com.egoo.GPUImage.GPUImageView, the renderer's view (GL rendering is not rebuilt).
 * It shows the bitmap it is given as an ImageView and keeps the filter, rotation, pan position,
 * focus and scale, applying the last four as view transforms.
 */
package com.egoo.GPUImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class GPUImageView extends ImageView {

    private GPUImageFilter filter;

    public GPUImageView(Context context) {
        super(context);
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        setScaleType(scaleType == GPUImage.ScaleType.CENTER_CROP ? ScaleType.CENTER_CROP : ScaleType.CENTER_INSIDE);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setRotation(Rotation rotation) {
        setRotation(rotation.degrees);
    }

    /** Pans by (dx, dy), dy measured upward; Integer.MAX_VALUE on both puts the image back in place. */
    public void updatePosition(int dx, int dy) {
        if (dx == Integer.MAX_VALUE && dy == Integer.MAX_VALUE) {
            setTranslationX(0);
            setTranslationY(0);
        } else {
            setTranslationX(getTranslationX() + dx);
            setTranslationY(getTranslationY() - dy);
        }
    }

    /** Zooms around (x, y), y measured from the bottom of the view. */
    public void updateFocus(float x, float y) {
        setPivotX(x);
        setPivotY(getHeight() - y);
    }

    /** Shows the image at the accumulated scale; factor is the step that led there. */
    public void updateScale(float scale, float factor) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
