package com.velrivex.fido;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.caldavia.sdk.CaldaViaMgr.CaldaViaMgr;
import com.velrivex.mobilebank.AppStart;
import com.velrivex.mobilebank.Page;

import java.lang.reflect.Field;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FidoPluginTest {

    /**
     * Every action name of the plugin is hidden and reads as "", so the page's call lands in the
     * first branch: initSDK, which hands the app's context to the SDK and answers OK.
     */
    @Test
    public void executeStartsTheSdkWithTheAppContext() throws Exception {
        AppStart app = new AppStart();
        Field ctx = CaldaViaMgr.class.getDeclaredField("ctx");
        ctx.setAccessible(true);
        ctx.set(null, null);
        Page page = new Page();
        assertTrue(app.webView.getPluginManager().getPlugin("FidoPlugin").execute("", new JSONArray(), page));
        page.next(PluginResult.Status.OK);
        assertTrue(page.results.isEmpty());
        assertSame(app.activity.getApplicationContext(), ctx.get(null));
    }
}
