package com.ralsalor.androidgap.plugin;

import android.app.Activity;

import com.ralsalor.androidgap.api.WL;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * WLSplashScreen plugin class.  This class handles show and hide of the splash screen from JavaScript.
 */
public class WLSplashScreenPlugin extends CordovaPlugin {

	/**
	 * Show splash screen action.
	 */
	private static final String ACTION_SHOW = "show";

	/**
	 * Hide splash screen.
	 */
	private static final String ACTION_HIDE = "hide";

	/**
	 * Executes the request.
	 *
	 * @param action the action to execute.
	 * @param args the exec() arguments.
	 * @param callbackContext the callback context used when
	 * calling back into JavaScript.
	 *
     * @return boolean
	 */
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		// Unknown actions return false, which Cordova reports as an invalid action. Known actions
		// return true without using callbackContext.
		boolean ret = true;
		if (ACTION_SHOW.equals(action)) {
			WL instance = WL.getInstance();
			// Showing is given the plugin's current activity, while hiding takes no arguments.
			Activity activity = cordova.getActivity();
			instance.showSplashScreen(activity);
		} else if (ACTION_HIDE.equals(action)) {
			WL.getInstance().hideSplashScreen();
		} else {
			ret = false;
		}
		return ret;
	}
}
