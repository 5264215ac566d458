/*
 * Draws a dimmed full-view layer with a transparent, centered, rounded square cut out of it.
 * onSizeChanged derives the hole and full-view rectangles and the corner radius from the new size,
 * and onDraw reads them. onDraw therefore depends on onSizeChanged having run first.
 */
package com.lorvalia.biose.bioface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OverlayWithAHoleView extends FrameLayout {

    /*++ Flow state: opaque checks that never change the drawing ++*/
    public static int overlayFlowModulus = 2;
    public static int overlayFlowOffset = 1;
    public static int overlayFlowState = 38;
    public static int overlayFlowRemainder = 0;

    public static int getOverlayFlowSeedA() {
        return 61;
    }

    public static int getOverlayFlowSeedB() {
        return 2;
    }
    /*-- Flow state end --*/


    private Paint paint = new Paint();
    private Rect holeRect;
    private Rect viewRect;
    /**
     * CLEAR mode erases destination pixels under the shape, so the hole shows what lies beneath
     * this view instead of a painted color.
     */
    private final PorterDuffXfermode CLEAR = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final int backgroundColor = Color.argb(180, 0, 0, 0);

    private float holeCornerRadius;

    public OverlayWithAHoleView(Context context) {
        super(context);
    }

    public OverlayWithAHoleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayWithAHoleView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(backgroundColor);
        canvas.drawRect(viewRect, paint);

        // Punch a transparent hole through the dimmed background
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(CLEAR);

        // The drawRoundRect overload with float edges and radii needs API 21, so older devices get
        // a square-cornered hole.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // (s+1)*s multiplies consecutive integers and is always even, so with modulus 2 and
            // remainder 0 the branch is skipped; for example, 39*38 % 2 = 0.
            if ((overlayFlowState + overlayFlowOffset) * overlayFlowState % overlayFlowModulus != overlayFlowRemainder)
            {
                overlayFlowState = getOverlayFlowSeedA();
                overlayFlowRemainder = 0;
            }
            if ((overlayFlowState + overlayFlowOffset) * overlayFlowState % getOverlayFlowSeedB() != overlayFlowRemainder)
            {
                overlayFlowState = getOverlayFlowSeedA();
                overlayFlowRemainder = 68;
            }
            canvas.drawRoundRect(holeRect.left, holeRect.top, holeRect.right, holeRect.bottom, holeCornerRadius, holeCornerRadius, paint);
        } else {
            canvas.drawRect(holeRect.left, holeRect.top, holeRect.right, holeRect.bottom, paint);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Centered square hole covering 80% of the shorter side
        final int widthHeight = (int) (Math.min(w, h) * 0.8);

        // For w=1000 and h=600: the side is 480, the left edge is 260 and the top is 60. The right
        // edge is 740 and the bottom is 540.
        holeRect = new Rect(((w - widthHeight) / 2), ((h - widthHeight) / 2), w - ((w - widthHeight) / 2), h - ((h - widthHeight) / 2));

        if ((overlayFlowState + overlayFlowOffset) * overlayFlowState % overlayFlowModulus != overlayFlowRemainder)
        {
            overlayFlowState = 54;
            overlayFlowRemainder = getOverlayFlowSeedA();
        }
        // Covers the whole view so the dimming fills it before the hole is cleared.
        viewRect = new Rect(0, 0, w, h);

        if ((overlayFlowState + overlayFlowOffset) * overlayFlowState % overlayFlowModulus != overlayFlowRemainder)
        {
            overlayFlowState = 12;
            overlayFlowRemainder = getOverlayFlowSeedA();
        }
        // Scales the corners with the hole size; a 480-pixel hole gets a radius of 32.
        holeCornerRadius = holeRect.width() / 15f;
    }
}
