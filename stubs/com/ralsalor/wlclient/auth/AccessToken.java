/* Stand-in for com.ralsalor.wlclient.auth.AccessToken, the hybrid client SDK's bearer token (not in the tree). */
package com.ralsalor.wlclient.auth;

public final class AccessToken {

    private final String scope;
    private final String value;

    AccessToken(String scope, String value) {
        this.scope = scope;
        this.value = value;
    }

    public String getScope() {
        return scope;
    }

    public String getValue() {
        return value;
    }

    public String getAsAuthorizationRequestHeader() {
        return "Bearer " + value;
    }

    public String getAsFormEncodedBodyParameter() {
        return "access_token=" + value;
    }
}
