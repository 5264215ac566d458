/*
 * Stand-in for com.unarin.cordova.beacon.LocationManager, the Cordova iBeacon plugin in the copy the app
 * was built with (the plugin served on npm has no BeaconBootstrapNotifier). Only what the app calls:
 * the plugin and its inner BeaconBootstrapNotifier, which hands each monitoring event on to the page's
 * callback as JSON, or logs it when the app runs without a page.
 */
package com.unarin.cordova.beacon;

import android.content.Context;

import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.logging.LogManager;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationManager extends CordovaPlugin {

    private static final String TAG = "LocationManager";

    public class BeaconBootstrapNotifier implements MonitorNotifier {

        private final CallbackContext callbackContext;
        final Context context;

        public BeaconBootstrapNotifier(CallbackContext callbackContext, Context context) {
            this.callbackContext = callbackContext;
            this.context = context;
        }

        @Override
        public void didEnterRegion(Region region) {
            send("didEnterRegion", region, null);
        }

        @Override
        public void didExitRegion(Region region) {
            send("didExitRegion", region, null);
        }

        @Override
        public void didDetermineStateForRegion(int state, Region region) {
            send("didDetermineStateForRegion", region, state == INSIDE ? "inside" : "outside");
        }

        private void send(String eventType, Region region, String state) {
            JSONObject event = new JSONObject();
            try {
                event.put("eventType", eventType);
                event.put("region", region.getUniqueId());
                event.putOpt("state", state);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            if (callbackContext == null) {
                LogManager.i(TAG, "%s", event);
                return;
            }
            PluginResult result = new PluginResult(PluginResult.Status.OK, event);
            result.setKeepCallback(true);
            callbackContext.sendPluginResult(result);
        }
    }
}
