/*
 * Stand-in for com.ralsalor.wlclient.auth.WLAuthorizationManagerInternal, the hybrid client SDK's
 * client registration and token store (a sign-in service, not rebuilt). It keeps the client id,
 * the tokens by scope and the scopes by resource (in the first commit's LRUCache) in memory, and
 * answers registration and authorization requests at once.
 */
package com.ralsalor.wlclient.auth;

import com.ralsalor.wlclient.WLRequestListener;
import com.ralsalor.wlclient.api.WLResponse;
import com.ralsalor.wlclient.api.WLResponseListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class WLAuthorizationManagerInternal {

    private static final WLAuthorizationManagerInternal instance = new WLAuthorizationManagerInternal();
    private static final int SCOPE_CACHE_SIZE = 100;

    private String clientId;
    private final Map<String, AccessToken> tokens = new HashMap<>();
    private final LRUCache<String, String> scopes = new LRUCache<>(SCOPE_CACHE_SIZE);

    public static WLAuthorizationManagerInternal getInstance() {
        return instance;
    }

    private static WLResponse ok() {
        return new WLResponse(200, "OK", "", Collections.<String, List<String>>emptyMap());
    }

    public synchronized boolean shouldRegister() {
        return clientId == null;
    }

    public synchronized String getClientId() {
        return clientId;
    }

    public void invokeRegistrationRequest(WLRequestListener listener) {
        synchronized (this) {
            clientId = UUID.randomUUID().toString();
        }
        listener.onSuccess(ok());
    }

    public void invokeAuthorizationRequestForScope(String scope, WLResponseListener listener) {
        issueToken(scope);
        listener.onSuccess(ok());
    }

    /** Makes a new token for the scope and caches it. */
    public synchronized AccessToken issueToken(String scope) {
        AccessToken token = new AccessToken(scope, UUID.randomUUID().toString());
        tokens.put(scope, token);
        return token;
    }

    public synchronized AccessToken getCachedAccessToken(String scope) {
        return tokens.get(scope);
    }

    public synchronized void removeTokenByScope(String scope) {
        tokens.remove(scope);
    }

    public synchronized void clearRegistration() {
        clientId = null;
        tokens.clear();
    }

    public synchronized String getScopeByResource(String url, String method) {
        return scopes.get(method + " " + url);
    }

    public synchronized void cacheScopeByResource(String url, String method, String scope) {
        scopes.put(method + " " + url, scope);
    }
}
