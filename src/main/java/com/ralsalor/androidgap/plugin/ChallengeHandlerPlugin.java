/*
 * Cordova plugin that turns JavaScript challenge-handler calls into calls on the WLClient
 * singleton. The execute method reads the action name and the handler id from the first argument,
 * then either registers a new hybrid handler bound to the call's callback context or looks up a
 * handler registered earlier under that id and forwards the call to it. The lookup actions
 * therefore need a matching create action to have run first for the same id. The submitLoginForm
 * action builds header and parameter maps and a timeout from an optional options object before
 * posting the form.
 */
package com.ralsalor.androidgap.plugin;

import com.ralsalor.common.Logger;
import com.ralsalor.wlclient.api.WLClient;
import com.ralsalor.wlclient.api.challengehandler.GatewayChallengeHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeHandlerPlugin extends CordovaPlugin {

	private static final Logger logger = Logger.getInstance(ChallengeHandlerPlugin.class.getName());
	public static final String MAP_KEY_HEADERS = "headers";
	public static final String MAP_KEY_PARAMETERS = "parameters";
	public static final String MAP_KEY_TIMEOUT = "timeout";

	/**
	 * Copies each top-level key of the object with its value read through getString; an empty
	 * object yields an empty map.
	 */
	private Map<String, String> jsonToMap(JSONObject json) throws JSONException {
		Map<String, String> map = new HashMap<String, String>();
		Iterator<?> keys = json.keys();

		while (keys.hasNext()) {
			String key = (String) keys.next();
			map.put(key, json.getString(key));
		}

		return map;
	}

	/**
	 * Returns true once an action is dispatched, and false for an unknown action, a null handler
	 * id or a missing login URL; malformed arguments raise JSONException.
	 */
	@Override
	public boolean execute(String action, final JSONArray args, CallbackContext callbackContext) throws JSONException {

		logger.debug("inside ChallengeHandlerPlugin execute for action " + action);

		String challengeHandlerId = null;
		// A null first argument skips every action and falls through to return false.
		if (!args.isNull(0)) {
			challengeHandlerId = args.getString(0);

			if (action.equals("createSecurityCheckChallengeHandler")) {
				logger.debug("inside ChallengeHandlerPlugin createSecurityCheckChallengeHandler");
				// The callback context is handed to the handler so it can report challenges back
				// to JavaScript after this call has returned.
				WLClient.getInstance().registerChallengeHandler(new HybridSecurityCheckChallengeHandler(challengeHandlerId, callbackContext));
				return true;
			}

			else if (action.equals("createGatewayChallengeHandler")) {
				logger.debug("inside ChallengeHandlerPlugin createGatewayChallengeHandler");
				WLClient.getInstance().registerChallengeHandler(new HybridGatewayChallengeHandler(challengeHandlerId, callbackContext));
				return true;

			}

			else if (action.equals("submitChallengeAnswer")) {
				logger.debug("inside ChallengeHandlerPlugin submitChallengeAnswer");
				// The second argument must be a JSON object holding the answer.
				JSONObject answer = args.getJSONObject(1);
				WLClient.getInstance().getSecurityCheckChallengeHandler(challengeHandlerId).submitChallengeAnswer(answer);
				return true;
			}

			else if (action.equals("cancel")) {
				logger.debug("inside ChallengeHandlerPlugin cancel");
				WLClient.getInstance().getBaseChallengeHandler(challengeHandlerId).cancel();
				return true;
			}

			else if (action.equals("canHandleResponse")) {
				logger.debug("inside ChallengeHandlerPlugin canHandleResponse = " + args.getBoolean(1));
				// The cast expects the handler under this id to have been created by
				// createGatewayChallengeHandler; the second argument is the flag and the third a
				// string.
				HybridGatewayChallengeHandler gatewayChallengeHandler = (HybridGatewayChallengeHandler) WLClient.getInstance().getGatewayChallengeHandler(
						challengeHandlerId);
				gatewayChallengeHandler.setCanHandleResponse(args.getBoolean(1), args.getString(2));
				return true;
			}

			else if (action.equals("submitSuccess")) {
				logger.debug("inside ChallengeHandlerPlugin submitSuccess");
				HybridGatewayChallengeHandler gatewayChallengeHandler = (HybridGatewayChallengeHandler) WLClient.getInstance().getGatewayChallengeHandler(
						challengeHandlerId);
				gatewayChallengeHandler.submitSuccess();
				return true;
			}

			else if (action.equals("submitLoginForm")) {
				logger.debug("inside ChallengeHandlerPlugin submitLoginForm");

				String url;
				if (!args.isNull(1)) {
					url = args.getString(1);
				} else {
					logger.error("submitLoginForm is missing reqURL parameter");
					return false;
				}

				// Null maps mean the options omitted headers or parameters. For example, options
				// {"timeout":5000} leave both maps null and set the timeout to 5000.
				Map<String, String> params = null;
				Map<String, String> headers = null;
				int timeout = GatewayChallengeHandler.DEFAULT_TIMEOUT_IN_MILLISECONDS;
				if (!args.isNull(2)) {
					JSONObject options = args.getJSONObject(2);

					if (!options.isNull(MAP_KEY_HEADERS)) {
						headers = jsonToMap(options.getJSONObject(MAP_KEY_HEADERS));
					}

					if (!options.isNull(MAP_KEY_PARAMETERS)) {
						params = jsonToMap(options.getJSONObject(MAP_KEY_PARAMETERS));
					}

					if (!options.isNull(MAP_KEY_TIMEOUT)) {
						timeout = options.getInt(MAP_KEY_TIMEOUT);
					}
				}

				HybridGatewayChallengeHandler gatewayChallengeHandler = (HybridGatewayChallengeHandler) WLClient.getInstance().getGatewayChallengeHandler(
						challengeHandlerId);
				// The form is always submitted with the POST method.
				gatewayChallengeHandler.submitLoginForm(url, params, headers, timeout, "POST");
				return true;
			}
		}

		// Reached when the id is null or the action name matches none of the branches.
		return false;
	}
}
