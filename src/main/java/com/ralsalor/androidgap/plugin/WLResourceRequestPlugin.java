/*
 * Runs an HTTP resource request on behalf of JavaScript through Cordova's "send" action. The first
 * JSON argument describes the request: a URL, a method, and optionally a scope, headers, query
 * parameters, a timeout and a body. These are copied onto a WLResourceRequest, which is then sent
 * from Cordova's thread pool. A listener converts the response into JSON with status, text, an
 * optional JSON body and headers other than set-cookie, then hands it to the success callback. On
 * failure it adds an error message and code and hands it to the error callback, and bad arguments
 * reach the error callback with a generic message.
 */
package com.ralsalor.androidgap.plugin;

import com.ralsalor.common.Logger;
import com.ralsalor.wlclient.api.WLFailResponse;
import com.ralsalor.wlclient.api.WLResourceRequest;
import com.ralsalor.wlclient.api.WLResponse;
import com.ralsalor.wlclient.api.WLResponseListener;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WLResourceRequest plugin class.  This class handles devices' requests from JavaScript.
 */
public class WLResourceRequestPlugin extends CordovaPlugin {

	private static final Logger logger = Logger.getInstance(WLResourceRequestPlugin.class.getName());
	
	/**
	 * Executes the request.  Only supported action is "send".
	 *
	 * @param action the action to execute.
	 * @param args the exec() arguments.
	 * @param callbackContext the callback context used when
	 * calling back into JavaScript.
	 *
     * @return boolean
	 */
	@Override
	public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
		logger.debug("inside WLResourceRequestPlugin execute action " + action);
		if (action.equals("send")) {
			// The request is built and sent off the calling thread, so execute returns at once and
			// JavaScript is answered later by the listener or the catch blocks.
			cordova.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					try {
						JSONObject obj = args.getJSONObject(0);
						WLResourceRequest wlRequest;
						// A missing url key throws JSONException and a malformed URL throws
						// URISyntaxException; both are caught below and reported through
						// callbackContext.error.
						URI finalUrl = new URI(obj.getString("url"));

						// Create WLRequest
						if (!obj.isNull("scope")) {
							// isNull treats an absent key and a JSON null alike, so only a real
							// scope value selects the three-argument constructor.
							wlRequest = new WLResourceRequest(finalUrl, obj.getString("method"), obj.getString("scope"));
						} else {
							wlRequest = new WLResourceRequest(finalUrl, obj.getString("method"));
						}

						// Add headers to request
						if (!obj.isNull("headers")) {
							JSONObject jHeaders = obj.getJSONObject("headers");
							Iterator itHeaderKeys = jHeaders.keys();
							while (itHeaderKeys.hasNext()) {
								String key = (String)itHeaderKeys.next();
								// Each key of the headers object becomes one header on the
								// request, with its value read as a string.
								wlRequest.addHeader(key, jHeaders.getString(key));
							}
						}
						
						// Add query parameters
						if (!obj.isNull("queryParameters")) {
							JSONObject jQueryParams = obj.getJSONObject("queryParameters");
							Iterator itParamKeys = jQueryParams.keys();
							while (itParamKeys.hasNext()) {
								String key = (String)itParamKeys.next();
								wlRequest.setQueryParameter(key, jQueryParams.getString(key));
							}
						}
						
						// Set timeout
						if (!obj.isNull("timeout")) {
							wlRequest.setTimeout(obj.getInt("timeout"));
						}

						// Send request
						WLResponseListener listener = new WLResponseListener() {
							@Override
							public void onSuccess(WLResponse response) {
								logger.debug("inside WLResourceRequestPlugin success");
								try {
									callbackContext.success(buildResponseJSON(response));
								} catch (JSONException e) {
									logger.error("Error in WLResourceRequestPlugin", e);
									callbackContext.error("Error in WLResourceRequestPlugin. See logs.");
								}
							}

							@Override
							public void onFailure(WLFailResponse response) {
								logger.debug("inside WLResourceRequestPlugin failure");
								try {
									callbackContext.error(buildFailResponseJSON(response));
								} catch (JSONException e) {
									logger.error("Error in WLResourceRequestPlugin", e);
									callbackContext.error("Error in WLResourceRequestPlugin. See logs.");
								}
							}
						};

						// An absent or empty content string sends the request with no body; for
						// example, content "" goes to send(listener) rather than send("",
						// listener).
						if (obj.isNull("content") || obj.getString("content").isEmpty()) {
							wlRequest.send(listener);
						} else {
							wlRequest.send(obj.getString("content"), listener);
						}

					} catch (URISyntaxException e) {
						logger.error("Error in WLResourceRequestPlugin", e);
						callbackContext.error("Error in WLResourceRequestPlugin. See logs.");
					} catch (JSONException e) {
						logger.error("Error in WLResourceRequestPlugin", e);
						callbackContext.error("Error in WLResourceRequestPlugin. See logs.");
					}
				}
			});
			// True tells Cordova that "send" was recognised even though the result arrives
			// asynchronously; any other action falls through to false.
			return true;
		}
		return false;
	}

	/**
	 * Joins the list elements into one string, separated by the delimiter.
	 */
	public static String implode(String delimiter, List<String> someList) {
		StringBuilder sb = new StringBuilder();
		// Each element is followed by the delimiter except the last, so ["a","b"] with ", " gives
		// "a, b" and an empty list gives "".
		for (int i=0; i < someList.size(); i++) {
			sb.append(someList.get(i));
			if (i != someList.size()-1)
				sb.append(delimiter);
		}
		return sb.toString();
	}

	/**
	 * Build failure response JSON object
	 * 
	 * @param response
     * @return JSONObject
	 * @throws JSONException
	 */
	private JSONObject buildFailResponseJSON(WLFailResponse response) throws JSONException {
		// The failure object reuses every field of a success object and adds two more, so
		// JavaScript error handlers see the same shape plus errorMsg and errorCode.
		JSONObject resObject = buildResponseJSON(response);
		resObject.put("errorMsg", response.getErrorMsg());
		resObject.put("errorCode", response.getErrorStatusCode());
		return resObject;
	}

	/**
	 * Build response JSON object
	 * 
	 * @param response
     * @return JSONObject
	 * @throws JSONException 
	 */
	private JSONObject buildResponseJSON(WLResponse response) throws JSONException {
		JSONObject resObject = new JSONObject();
		resObject.put("status", response.getStatus());
		resObject.put("statusText", response.getStatusText());
		resObject.put("responseText", response.getResponseText());
		// responseJSON is added only when the response carries a parsed JSON body.
		if (response.getResponseJSON() != null) {
			resObject.put("responseJSON", response.getResponseJSON());
		}
		Map<String, List<String>> headers = response.getHeaders();
		JSONObject responseHeaders = new JSONObject();
		for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
			// Any header whose name contains "set-cookie", in any letter case, is left out.
			// Multiple values are joined, so Accept [text/html, application/json] becomes
			// "text/html, application/json".
			if (!entry.getKey().toLowerCase().contains("set-cookie")) {
				responseHeaders.put(entry.getKey(), implode(", ", entry.getValue()));
			}
		}
		resObject.put("responseHeaders", responseHeaders);

		return resObject;
	}

}
