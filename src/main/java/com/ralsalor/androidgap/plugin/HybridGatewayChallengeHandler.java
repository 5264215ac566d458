/*
 * Bridges a gateway challenge handler to a Cordova JavaScript layer by turning each native
 * callback into a JSON message with an "action" and a "data" field, sent over one kept-alive
 * callback. canHandleResponse is the only blocking step. It tags the response with a fresh ID,
 * sends it, and waits on a per-ID latch until setCanHandleResponse records the JavaScript answer
 * and counts the latch down, or until ten seconds pass. The latchMap is the state those two
 * methods share, and an entry exists only while canHandleResponse waits. Success, failure and
 * challenge callbacks are one-way messages.
 */
package com.ralsalor.androidgap.plugin;

import com.ralsalor.common.Logger;
import com.ralsalor.wlclient.api.WLFailResponse;
import com.ralsalor.wlclient.api.WLResponse;
import com.ralsalor.wlclient.api.challengehandler.GatewayChallengeHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import decoder.LookupDecoder;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

public class HybridGatewayChallengeHandler extends GatewayChallengeHandler {

	private static final String MAP_KEY_ACTION = "action";
	private static final String MAP_KEY_DATA = "data";
	
	private static final String MAP_KEY_LATCH = "latch";
	private static final String MAP_KEY_CANHANDLERESPONSE = "canHandleResponse";

	private static final Logger logger = Logger.getInstance(HybridSecurityCheckChallengeHandler.class.getName());

	private CallbackContext callbackContext;
	/**
	 * Keyed by response ID; each entry holds the latch under "latch" and the Boolean answer under
	 * "canHandleResponse", which starts as false.
	 */
	private Map<String, Map<String,Object>> latchMap;
	
	public HybridGatewayChallengeHandler(String realm, CallbackContext callbackContext){
		super(realm);
		this.callbackContext = callbackContext;
		latchMap = new HashMap<String, Map<String,Object>>();
	}
	
	/**
	 * Copies the status, status text and body, then the headers; a header whose values are
	 * ["text/html", "application/json"] becomes the single string "text/html, application/json".
	 */
	private JSONObject buildResponseJSON(WLResponse wlResponse) throws JSONException{
		JSONObject json = new JSONObject();
		json.put("status", wlResponse.getStatus());
		json.put("statusText", wlResponse.getStatusText());
		json.put("responseText", wlResponse.getResponseText());
		
		Map<String, java.util.List<String>> headers = wlResponse.getHeaders();
		JSONObject headerJSON = new JSONObject();
		
		for(Map.Entry<String, java.util.List<String>> entry : headers.entrySet()){
			 //Set-Cookie headers are left out.
            if (!entry.getKey().toLowerCase().contains("set-cookie")){
                //Since we build a JSONObject with the headers, we can't have array of string as value, we flatten them into a comma separated string.
                headerJSON.put(entry.getKey(), implode(", ", entry.getValue()));
            }
		}
		
		json.put("headers", headerJSON);
		return json;
	}
	
	private JSONObject buildFailResponseJSON(WLFailResponse wlResponse) throws JSONException{
		// Builds on the plain response JSON, so failure messages carry the same fields plus
		// errorMsg and errorCode.
		JSONObject json = buildResponseJSON(wlResponse);
		json.put("errorMsg",wlResponse.getErrorMsg());
		json.put("errorCode",wlResponse.getErrorStatusCode());
		return json;
	}
	
	/**
	 * Reads the stored answer; it is still the initial false when the wait timed out or was
	 * interrupted, so no reply from JavaScript means the response is declined.
	 */
	private boolean answerByResponseID(String responseID){
		Map<String,Object> latchMapEntry = latchMap.get(responseID);
		boolean acceptResponse = false;
		acceptResponse = (Boolean)latchMapEntry.get(MAP_KEY_CANHANDLERESPONSE);
		
		return acceptResponse;
	}
	
	/**
	 * Overload that passes null to the superclass submitSuccess.
	 */
	public void submitSuccess(){
		super.submitSuccess(null);
	}
	@Override
	public void submitLoginForm(String requestURL, Map<String, String> requestParameters, Map<String, String> requestHeaders, int requestTimeout, String reqMethod){
		super.submitLoginForm(requestURL, requestParameters, requestHeaders, requestTimeout, reqMethod);
	}
	/**
	 * The entry must be in the map before the wait so that setCanHandleResponse can find it by ID;
	 * the answer defaults to false.
	 */
	private CountDownLatch createLatch(String responseID){
		CountDownLatch latch = new CountDownLatch(1);		
		Map<String,Object> latchMapEntry = new HashMap<String, Object>();
		latchMapEntry.put(MAP_KEY_LATCH, latch);
		latchMapEntry.put(MAP_KEY_CANHANDLERESPONSE, false);
		latchMap.put(responseID, latchMapEntry);

		return latch;
	}
	
	/**
	 * Once the entry is removed, any late answer for this ID falls into the else branch of
	 * setCanHandleResponse.
	 */
	private void cleanUpLatch(String responseID) {
		latchMap.remove(responseID);
	}
	
	/**
	 * Adds the separator only between elements: ["a","b","c"] with ", " gives "a, b, c", one
	 * element comes back unchanged, and an empty list gives an empty string.
	 */
	public static String implode(String separator, List<String> data) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.size(); i++) {
			sb.append(data.get(i));
			if (i != data.size() - 1) {
				sb.append(separator);
			}
		}
		return sb.toString();
	}
	@Override
	public boolean canHandleResponse(final WLResponse wlResponse){
		
		UUID uuid;
		try {
			 // Looks up a UUID factory method by name at runtime and invokes it statically with no
			 // arguments; the result becomes the response ID.
			 Method createUuid = UUID.class.getMethod(LookupDecoder.decode("", '\u00f1', '\u00b2', '\0'));
			 try {
				 uuid = (UUID) createUuid.invoke(null, new Object[0]);
			 }
			 catch (InvocationTargetException ite) {
				 throw ite.getCause();
			 }
         }
         catch (Throwable e) { 
                 throw sneakyThrow(e);
         }
		
		String responseID = uuid.toString();
		logger.debug("Inside native HybridGatewayChallengeHandler canHandleResponse for " + this.getHandlerName() + " for responseID " + responseID);
		JSONObject message = new JSONObject();
		try {
			message.put(MAP_KEY_ACTION, "canHandleResponse");
			message.put(MAP_KEY_DATA, buildResponseJSON(wlResponse));
			message.put("responseID", responseID);
		} catch (JSONException e1) {
			logger.error("Error in HybridGatewayChallengeHandler", e1);
		}
		PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, message);
		// Keeping the callback lets the same JavaScript callback receive every later message from
		// this handler.
		pluginResult.setKeepCallback(true);
		callbackContext.sendPluginResult(pluginResult);
		CountDownLatch latch = createLatch(responseID);
		try {
			// Blocks the calling thread for up to ten seconds; on a timeout or an interrupt it
			// only logs and goes on with the default answer.
			boolean finished = latch.await(10, TimeUnit.SECONDS);
			if (!finished) {
				logger.error("CountDownLatch timeout occured");
			}
		    
		} catch (InterruptedException e) {
			logger.error("Error in HybridGatewayChallengeHandler", e);
		}
		
		boolean canHandleResponse = answerByResponseID(responseID);
		// Cleanup runs on every path after the wait, so answered and timed-out IDs do not pile up
		// in the map.
		cleanUpLatch(responseID);
		return canHandleResponse;
	}
	 	
	@Override
	public void handleChallenge(Object token) { 
		// The token is assumed to be a WLResponse; any other type fails with a ClassCastException.
		WLResponse wlResponse = (WLResponse)token;
		handleChallenge(wlResponse);
	}
	
	public void handleChallenge(final WLResponse wlResponse){ 
		logger.debug("Inside native HybridGatewayChallengeHandler handleChallenge for " + this.getHandlerName());
		JSONObject message = new JSONObject();
		try {
			message.put(MAP_KEY_ACTION, "handleChallenge");
			message.put(MAP_KEY_DATA, wlResponse);
		} catch (JSONException e1) {
			logger.error("Error in HybridGatewayChallengeHandler", e1);
		}
		PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, message);
		pluginResult.setKeepCallback(true);
		callbackContext.sendPluginResult(pluginResult);
	}
	
	@Override
	public void onFailure(final WLFailResponse wlFailResponse){ 
		logger.debug("Inside native HybridGatewayChallengeHandler onFailure for " + this.getHandlerName());
		
		JSONObject message = new JSONObject();
		try {
			 message.put(MAP_KEY_ACTION, "onFailure");
			 message.put(MAP_KEY_DATA, buildFailResponseJSON(wlFailResponse));			
		} catch (JSONException e1) {
			logger.error("Error in HybridGatewayChallengeHandler", e1);
		}
		
		// The ERROR status routes this message to the JavaScript error callback, while the other
		// actions use OK.
		PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, message);
		pluginResult.setKeepCallback(true);
		callbackContext.sendPluginResult(pluginResult);

	}

	@Override
	public void onSuccess(final WLResponse wlResponse){
		logger.debug("Inside native HybridGatewayChallengeHandler onSuccess for " + this.getHandlerName());
		JSONObject message = new JSONObject();
		try {
			 message.put(MAP_KEY_ACTION, "onSuccess");
			 message.put(MAP_KEY_DATA, buildResponseJSON(wlResponse));
		}catch (JSONException e1) {
			logger.error("Error in HybridGatewayChallengeHandler", e1);
		}
		PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, message);
		pluginResult.setKeepCallback(true);
		callbackContext.sendPluginResult(pluginResult);
	}
	
	// Records the canHandleResponse answer for a response ID and releases the waiting latch.
	public void setCanHandleResponse(boolean canHandleResponse, String responseID){
		logger.debug("Inside native HybridGatewayChallengeHandler setCanHandleResponse for " + this.getHandlerName() + " and ID " + responseID);
		// An ID missing from the map means canHandleResponse already stopped waiting and removed
		// it, so the answer is dropped and only logged.
		if (latchMap.containsKey(responseID)){
			Map<String,Object> latchMapEntry = latchMap.get(responseID);
			latchMapEntry.put(MAP_KEY_CANHANDLERESPONSE, canHandleResponse);
			CountDownLatch latch = (CountDownLatch)latchMapEntry.get(MAP_KEY_LATCH);
			latch.countDown();
		}
		else
		{
			logger.error("canHandleResponse answer arrived after timeout for ID "+responseID);
		}
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown as it is; the declared
		// RuntimeException is never returned and only lets callers write "throw sneakyThrow(e)".
		throw (T) thrown;
	}
}
