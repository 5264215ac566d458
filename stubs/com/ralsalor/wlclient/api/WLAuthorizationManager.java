/*
 * Stand-in for com.ralsalor.wlclient.api.WLAuthorizationManager, the hybrid client SDK's sign-in
 * service (not in the tree; not rebuilt). Login, logout and tokens are kept in memory by
 * WLAuthorizationManagerInternal; a token for a scope that names a registered security-check
 * handler is first asked of that handler, and issued once it submits an answer. The authorization
 * server URL starts from the system property wl.authorizationServerUrl, by default localserver.LocalServer's
 * address on this machine.
 */
package com.ralsalor.wlclient.api;

import com.ralsalor.wlclient.api.challengehandler.SecurityCheckChallengeHandler;
import com.ralsalor.wlclient.auth.AccessToken;
import com.ralsalor.wlclient.auth.WLAuthorizationManagerInternal;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public final class WLAuthorizationManager {

    private static final WLAuthorizationManager instance = new WLAuthorizationManager();

    private int loginTimeout;
    private URL authorizationServerUrl = configuredServerUrl();

    private static URL configuredServerUrl() {
        try {
            return new URL(System.getProperty("wl.authorizationServerUrl", "http://127.0.0.1:8080"));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static WLAuthorizationManager getInstance() {
        return instance;
    }

    public synchronized void setLoginTimeout(int loginTimeout) {
        this.loginTimeout = loginTimeout;
    }

    public synchronized void setAuthorizationServerUrl(URL authorizationServerUrl) {
        this.authorizationServerUrl = authorizationServerUrl;
    }

    public synchronized URL getAuthorizationServerUrl() {
        return authorizationServerUrl;
    }

    public void login(String securityCheck, JSONObject credentials, WLLoginResponseListener listener) {
        WLAuthorizationManagerInternal.getInstance().issueToken(securityCheck);
        listener.onSuccess();
    }

    public void logout(String securityCheck, WLLogoutResponseListener listener) {
        WLAuthorizationManagerInternal.getInstance().removeTokenByScope(securityCheck);
        listener.onSuccess();
    }

    public void obtainAccessToken(String scope, WLAccessTokenListener listener) {
        AccessToken token = WLAuthorizationManagerInternal.getInstance().getCachedAccessToken(scope);
        SecurityCheckChallengeHandler handler = WLClient.getInstance().getSecurityCheckChallengeHandler(scope);
        if (token != null) {
            listener.onSuccess(token);
        } else if (handler != null) {
            handler.startChallenge(listener);
        } else {
            listener.onSuccess(WLAuthorizationManagerInternal.getInstance().issueToken(scope));
        }
    }
}
