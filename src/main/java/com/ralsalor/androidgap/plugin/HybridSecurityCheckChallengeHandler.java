/*
 * Passes the SDK's challenge and success callbacks for one security check to the hybrid page. Each
 * becomes a JSON message of action and data, sent as an OK plugin result on the callback kept from
 * construction.
 */
package com.ralsalor.androidgap.plugin;

import com.ralsalor.common.Logger;
import com.ralsalor.wlclient.api.challengehandler.SecurityCheckChallengeHandler;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Security-check sibling of HybridGatewayChallengeHandler: forwards the SDK's challenge callbacks to
 * the page as {action, data}, with keepCallback, on the callback given at creation.
 */
public class HybridSecurityCheckChallengeHandler extends SecurityCheckChallengeHandler {

	private static final String MAP_KEY_ACTION = "action";
	private static final String MAP_KEY_DATA = "data";

	private static final Logger logger = Logger.getInstance(HybridSecurityCheckChallengeHandler.class.getName());

	private CallbackContext callbackContext;

	public HybridSecurityCheckChallengeHandler(String securityCheck, CallbackContext callbackContext){
		super(securityCheck);
		this.callbackContext = callbackContext;
	}

	private void sendToPage(String action, JSONObject data){
		logger.debug("Inside native HybridSecurityCheckChallengeHandler " + action + " for " + this.getHandlerName());
		JSONObject message = new JSONObject();
		try {
			message.put(MAP_KEY_ACTION, action);
			message.put(MAP_KEY_DATA, data);
		} catch (JSONException e1) {
			logger.error("Error in HybridSecurityCheckChallengeHandler", e1);
		}
		PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, message);
		// Without keepCallback, Cordova would release the callback after the first result, and
		// later challenges could not reach the page.
		pluginResult.setKeepCallback(true);
		callbackContext.sendPluginResult(pluginResult);
	}

	@Override
	public void handleChallenge(JSONObject challenge){
		sendToPage("handleChallenge", challenge);
	}

	@Override
	public void handleSuccess(JSONObject identity){
		sendToPage("handleSuccess", identity);
	}
}
