/*
 * Looks up the WindowManager service of the given context and fills a new Point from its default
 * display's getSize.
 */
package com.calrovel.zbarcdvplugin.core;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class DisplayUtils {

    /** The default display's size in pixels. */
    public static Point getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size;
    }
}
