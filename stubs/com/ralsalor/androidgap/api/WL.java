/*
 * Stand-in for com.ralsalor.androidgap.api.WL, the hybrid client SDK's entry point (not in the tree).
 * Only the splash screen is used: it shows a plain view over the activity and hides it again.
 */
package com.ralsalor.androidgap.api;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public final class WL {

    private static final WL instance = new WL();

    private Activity activity;
    private View splash;

    public static WL getInstance() {
        return instance;
    }

    public void showSplashScreen(final Activity activity) {
        this.activity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splash == null) {
                    splash = new View(activity);
                    splash.setBackgroundColor(Color.rgb(0, 84, 140));
                    activity.addContentView(splash, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        });
    }

    public void hideSplashScreen() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splash != null) {
                    ((ViewGroup) splash.getParent()).removeView(splash);
                    splash = null;
                }
            }
        });
    }
}
