package com.velrivex.mobilebank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;

/** What reaches the web page through one callback. */
public class Page extends CallbackContext {
    public final BlockingDeque<PluginResult> results = new LinkedBlockingDeque<>();

    public Page() {
        super("page", null);
    }

    @Override
    public void sendPluginResult(PluginResult result) {
        results.add(result);
    }

    /** Takes the next reply, waiting for it up to ten seconds; it must have the given status. */
    public PluginResult next(PluginResult.Status status) throws InterruptedException {
        PluginResult result = results.poll(10, TimeUnit.SECONDS);
        assertNotNull("no reply", result);
        assertEquals(result.getMessage(), status.ordinal(), result.getStatus());
        return result;
    }

    public JSONObject json(PluginResult.Status status) throws Exception {
        return new JSONObject(next(status).getMessage());
    }

    /** The text of the latest reply, which must have the given status. */
    public String last(PluginResult.Status status) {
        PluginResult result = results.peekLast();
        assertEquals(status.ordinal(), result.getStatus());
        return result.getStrMessage();
    }
}
