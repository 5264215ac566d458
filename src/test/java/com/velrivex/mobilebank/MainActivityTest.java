/*
 * Starts MainActivity through AppStart and checks that Cordova loaded the bundled start page and
 * built each of the six expected plugins under its service name with the expected class.
 */
package com.velrivex.mobilebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsThePageAndRegistersEveryPlugin() throws Exception {
        AppStart app = new AppStart();
        assertEquals("file:///android_asset/www/index.html", app.webView.getUrl());
        System.out.println("MainActivity shows " + app.webView.getUrl());
        PluginManager plugins = app.webView.getPluginManager();
        String[][] expected = {
            {"ZBarCDVPlugin", "com.calrovel.zbarcdvplugin.ZBarCDVPlugin"},
            {"FidoPlugin", "com.velrivex.fido.FidoPlugin"},
            {"WLSplashScreenPlugin", "com.ralsalor.androidgap.plugin.WLSplashScreenPlugin"},
            {"ChallengeHandlerPlugin", "com.ralsalor.androidgap.plugin.ChallengeHandlerPlugin"},
            {"WLResourceRequestPlugin", "com.ralsalor.androidgap.plugin.WLResourceRequestPlugin"},
            {"WLAuthorizationManagerPlugin", "com.ralsalor.androidgap.plugin.WLAuthorizationManagerPlugin"},
        };
        for (String[] plugin : expected) {
            CordovaPlugin found = plugins.getPlugin(plugin[0]);
            assertNotNull(plugin[0], found);
            // Comparing class names, not just presence, catches a service name that is bound to
            // the wrong plugin class.
            assertEquals(plugin[1], found.getClass().getName());
            System.out.println("plugin " + plugin[0] + " -> " + plugin[1]);
        }
    }
}
