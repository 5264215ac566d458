/*
 * Connects actions called from a Cordova webview's JavaScript to the native authorization manager,
 * client and config singletons. execute picks a branch by the action string. Each branch reads its
 * arguments by position from the JSON array, calls the matching singleton and reports back through
 * the callback context, either at once or later from a listener. Access tokens and failures are
 * turned into plain JSON objects by two shared builders. Logout and token retrieval run on
 * Cordova's thread pool, while the other actions call the singletons on the thread that invoked
 * execute.
 */
package com.ralsalor.androidgap.plugin;

import com.ralsalor.common.WLConfig;
import com.ralsalor.wlclient.WLRequestListener;
import com.ralsalor.wlclient.api.WLAccessTokenListener;
import com.ralsalor.wlclient.api.WLAuthorizationManager;
import com.ralsalor.wlclient.api.WLClient;
import com.ralsalor.wlclient.api.WLFailResponse;
import com.ralsalor.wlclient.api.WLLoginResponseListener;
import com.ralsalor.wlclient.api.WLLogoutResponseListener;
import com.ralsalor.wlclient.api.WLResponse;
import com.ralsalor.wlclient.api.WLResponseListener;
import com.ralsalor.wlclient.auth.AccessToken;
import com.ralsalor.wlclient.auth.WLAuthorizationManagerInternal;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WLAuthorizationManagerPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        // The client ID is sent at once only when no registration is needed; otherwise the
        // callback waits until the asynchronous registration request finishes.
        if (action.equals("getClientIdOrInvokeRegistration")) {
            if (WLAuthorizationManagerInternal.getInstance().shouldRegister()) {
                invokeRegistrationRequest(callbackContext);
            } else {
                callbackContext.success(WLAuthorizationManagerInternal.getInstance().getClientId());
            }
        } else if ("invokeAuthorizationRequestForScope".equals(action)) {
            // The scope is final so the listener can still read it after execute has returned.
            final String scope = args.getString(0);
            WLAuthorizationManagerInternal.getInstance().invokeAuthorizationRequestForScope(scope, new WLResponseListener() {
                @Override
                public void onSuccess(WLResponse wlResponse) {
                    try {
                        // The response body is ignored; the token is read back from the cache for
                        // the same scope, so if none is cached the success payload is an empty
                        // object.
                        callbackContext.success(getCachedAccessToken(scope));
                    } catch (JSONException e) {
                        callbackContext.error(e.getMessage());
                    }
                }

                @Override
                public void onFailure(WLFailResponse wlFailResponse) {
                    callbackContext.error(buildFailResponseJSON(wlFailResponse));
                }
            });
        } else if ("clearAccessToken".equals(action)) {
            String scope = args.getString(0);

            // The callback reports success right after this call, without any check that a token
            // for the scope existed.
            WLAuthorizationManagerInternal.getInstance().removeTokenByScope(scope);
            callbackContext.success();
        } else if ("getCachedAccessToken".equals(action)) {
            callbackContext.success(getCachedAccessToken(args.getString(0)));
        } else if ("deleteAllAuthData".equals(action)) {
            // Despite the action's name, clearRegistration is the only call made here.
            WLAuthorizationManagerInternal.getInstance().clearRegistration();
            callbackContext.success();
        } else if ("getCachedScopeByResource".equals(action)) {
            // The first argument must be an object holding a nested requestOptions with method and
            // url strings; a missing key throws JSONException out of execute instead of sending an
            // error callback.
            JSONObject requestOptions = args.getJSONObject(0).getJSONObject("requestOptions");
            String httpMethod = requestOptions.getString("method");
            String resourceUrl = requestOptions.getString("url");
            callbackContext.success(WLAuthorizationManagerInternal.getInstance().getScopeByResource(resourceUrl, httpMethod));
        } else if ("cacheScopeByResource".equals(action)) {
            JSONObject requestOptions = args.getJSONObject(0).getJSONObject("requestOptions");
            String httpMethod = requestOptions.getString("method");
            String resourceUrl = requestOptions.getString("url");
            // The scope to cache is the second argument, so this action needs two entries in args.
            String scope = args.getString(1);

            WLAuthorizationManagerInternal.getInstance().cacheScopeByResource(resourceUrl, httpMethod, scope);
            callbackContext.success();
        } else if ("deleteCachedScopeByResource".equals(action)) {
            JSONObject requestOptions = args.getJSONObject(0).getJSONObject("requestOptions");
            String httpMethod = requestOptions.getString("method");
            String resourceUrl = requestOptions.getString("url");
            // Deletion reuses the caching call with a null scope instead of a separate removal
            // method.
            WLAuthorizationManagerInternal.getInstance().cacheScopeByResource(resourceUrl, httpMethod, null);
            callbackContext.success();
        } else if ("setLoginTimeout".equals(action)) {
            int timeout = args.getInt(0);
            WLAuthorizationManager.getInstance().setLoginTimeout(timeout);
            callbackContext.success();
        } else if ("setAuthorizationServerUrl".equals(action)) {
            try {
                // The argument is cast to String, and a URL that cannot be parsed becomes an error
                // callback carrying the exception message.
                URL authServerUrl = new URL((String) args.get(0));
                WLAuthorizationManager.getInstance().setAuthorizationServerUrl(authServerUrl);
                callbackContext.success();
            } catch (MalformedURLException e) {
                callbackContext.error(e.getMessage());
            }
        } else if ("getAuthorizationServerUrl".equals(action)) {
            callbackContext.success(WLAuthorizationManager.getInstance().getAuthorizationServerUrl().toString());
        } else if ("updateServerRelativeTime".equals(action)) {
            long relativeTime = args.getLong(0);
            // The value is read as a long and stored in the shared config; it is not checked for
            // range.
            WLConfig.getInstance().setServerRelativeTime(relativeTime);
            callbackContext.success();
        } else if ("setHeartBeatInterval".equals(action)) {
            int interval = args.getInt(0);
            WLClient.getInstance().setHeartBeatInterval(interval);
            callbackContext.success();
        }else if ("logout".equals(action)) {
            // The realm is copied into a final local so the pooled Runnable can read it after
            // execute returns.
            final String finalRealm = args.getString(0);
            
            // The logout call and its listener run on a pool thread, and the callback is answered
            // from whichever thread the listener is invoked on.
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    WLAuthorizationManager.getInstance().logout(finalRealm, new WLLogoutResponseListener() {
                        @Override
                        public void onSuccess() {
                            callbackContext.success();
                        }

                        @Override
                        public void onFailure(WLFailResponse failResponse) {
                            callbackContext.error(buildFailResponseJSON(failResponse));
                        }
                    });
                }
            });
        }else if ("login".equals(action)) {
        	String finalRealm = args.getString(0);
            JSONObject credentials = args.getJSONObject(1);
            
            // Unlike logout, login is started directly on the thread that called execute.
            WLAuthorizationManager.getInstance().login(finalRealm, credentials, new WLLoginResponseListener() {
            			@Override
            			public void onSuccess() {
                            callbackContext.success();
            			}

            			@Override
                        public void onFailure(WLFailResponse failResponse) {
                            callbackContext.error(buildFailResponseJSON(failResponse));
                        }            			
        	});
        } else if ("obtainAccessToken".equals(action)) {
            // An explicit JSON null in the first slot becomes a Java null scope instead of being
            // read as a string.
            boolean isNullArg = args.isNull(0);
            final String finalScope = isNullArg ? null : args.getString(0);

            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    WLAuthorizationManager.getInstance().obtainAccessToken(finalScope, new WLAccessTokenListener() {
                        @Override
                        public void onSuccess(AccessToken accessToken) {
                            try {
                                // A failure to build the token JSON is only printed, so in that
                                // case the JavaScript side gets neither a success nor an error
                                // callback.
                                callbackContext.success(buildAccessTokenJSON(accessToken));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(WLFailResponse wlFailResponse) {
                            callbackContext.error(buildFailResponseJSON(wlFailResponse));
                        }
                    });
                }
            });

        }

        return true;
    }

    /**
     * Shared by the getClientIdOrInvokeRegistration action; on success the client ID is read from
     * the internal manager after registration has completed rather than from the response.
     */
    private void invokeRegistrationRequest(final CallbackContext callbackContext) {
        WLAuthorizationManagerInternal.getInstance().invokeRegistrationRequest(new WLRequestListener() {
            @Override
            public void onSuccess(WLResponse wlResponse) {
                callbackContext.success(WLAuthorizationManagerInternal.getInstance().getClientId());
            }

            @Override
            public void onFailure(WLFailResponse wlFailResponse) {
                // A null failure response produces no callback at all, so the JavaScript call is
                // left unanswered.
                if (wlFailResponse != null) {
                    callbackContext.error(buildFailResponseJSON(wlFailResponse));
                }
            }
        });
    }

    /**
     * Used by both the getCachedAccessToken action and the success path of the authorization
     * request, so both return the same JSON shape.
     */
    private JSONObject getCachedAccessToken(String scope) throws JSONException {
        AccessToken accessToken = WLAuthorizationManagerInternal.getInstance().getCachedAccessToken(scope);

        return buildAccessTokenJSON(accessToken);
    }

    /**
     * A null token yields an empty object, so callers report success with no fields instead of an
     * error; a token yields scope, value and its two ready-made header and form-body encodings.
     */
    private JSONObject buildAccessTokenJSON(AccessToken accessToken) throws JSONException {
        JSONObject result = new JSONObject();
        if (accessToken != null) {
            result.put("scope", accessToken.getScope());
            result.put("value", accessToken.getValue());
            result.put("asAuthorizationRequestHeader", accessToken.getAsAuthorizationRequestHeader());
            result.put("asFormEncodedBodyParameter", accessToken.getAsFormEncodedBodyParameter());
        }

        return result;
    }

    /**
     * The failure is flattened into five keys: status, statusText, responseText, errorMsg and
     * errorCode, the last taken from getErrorStatusCode.
     */
    private JSONObject buildFailResponseJSON(WLFailResponse wlFailResponse) {
        JSONObject response = new JSONObject();
        try {
            response.put("status", wlFailResponse.getStatus());
            response.put("statusText", wlFailResponse.getStatusText());
            response.put("responseText", wlFailResponse.getResponseText());
            response.put("errorMsg", wlFailResponse.getErrorMsg());
            response.put("errorCode", wlFailResponse.getErrorStatusCode());
        } catch (JSONException e) {
            // The checked exception is rethrown unchecked so listener methods, which cannot
            // declare JSONException, can call this builder without a try block.
            throw new RuntimeException("Failed to add JSON property");
        }

        return response;
    }

}
