package com.velrivex.mobilebank;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.robolectric.Robolectric;

/** Starts the app as the launcher does and hands out what Cordova built. */
public final class AppStart {

    public final MainActivity activity;
    public final CordovaWebView webView;

    public AppStart() throws ReflectiveOperationException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        java.lang.reflect.Field field = CordovaActivity.class.getDeclaredField("appView");
        field.setAccessible(true);
        webView = (CordovaWebView) field.get(activity);
    }
}
