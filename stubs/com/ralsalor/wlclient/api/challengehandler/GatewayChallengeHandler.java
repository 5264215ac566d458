/*
 * Stand-in for com.ralsalor.wlclient.api.challengehandler.GatewayChallengeHandler, the hybrid client
 * SDK's handler for a gateway's login page (not in the tree). WLClient asks it about each reply and
 * hands it those it can handle, with the request waiting on it; submitLoginForm sends the login form
 * over HTTP and answers onSuccess/onFailure; submitSuccess sends the waiting requests again and
 * cancel fails them.
 */
package com.ralsalor.wlclient.api.challengehandler;

import com.ralsalor.wlclient.api.WLFailResponse;
import com.ralsalor.wlclient.api.WLResourceRequest;
import com.ralsalor.wlclient.api.WLResponse;
import com.ralsalor.wlclient.api.WLResponseListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class GatewayChallengeHandler extends BaseChallengeHandler implements WLResponseListener {

    public static int DEFAULT_TIMEOUT_IN_MILLISECONDS = 10000;

    private Map<WLResponseListener, Runnable> waiting = new LinkedHashMap<>();

    public GatewayChallengeHandler(String realm) {
        super(realm);
    }

    public abstract boolean canHandleResponse(WLResponse response);

    public abstract void handleChallenge(Object challenge);

    /** Keeps a request that waits until this challenge is answered. */
    public synchronized void hold(WLResponseListener listener, Runnable resend) {
        waiting.put(listener, resend);
    }

    private synchronized Map<WLResponseListener, Runnable> release() {
        Map<WLResponseListener, Runnable> released = waiting;
        waiting = new LinkedHashMap<>();
        return released;
    }

    public void submitSuccess(WLResponse response) {
        for (Runnable resend : release().values()) {
            resend.run();
        }
    }

    @Override
    public void cancel() {
        for (WLResponseListener listener : release().keySet()) {
            listener.onFailure(new WLFailResponse(WLFailResponse.CANCELED, getHandlerName()));
        }
    }

    public void submitLoginForm(final String requestURL, final Map<String, String> requestParameters,
                                final Map<String, String> requestHeaders, final int requestTimeout, final String reqMethod) {
        StringBuilder form = new StringBuilder();
        if (requestParameters != null) {
            for (Map.Entry<String, String> parameter : requestParameters.entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(WLResourceRequest.encode(parameter.getKey()))
                        .append('=').append(WLResourceRequest.encode(parameter.getValue()));
            }
        }
        final byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
        new Thread(() -> {
            try {
                WLResourceRequest.deliver(WLResourceRequest.fetch(requestURL, reqMethod, requestHeaders, body,
                        "application/x-www-form-urlencoded", requestTimeout), this);
            } catch (IOException | RuntimeException e) {
                onFailure(new WLFailResponse(WLFailResponse.NETWORK_ERROR, e.toString()));
            }
        }).start();
    }
}
