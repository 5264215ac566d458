/*
 * Stand-in for com.ralsalor.wlclient.api.WLClient, the hybrid client SDK's client (not in the tree).
 * It keeps the registered challenge handlers by name and hands a reply that a gateway handler can
 * handle to that handler; the heartbeat interval is only kept (there is no server to ping).
 */
package com.ralsalor.wlclient.api;

import com.ralsalor.wlclient.api.challengehandler.BaseChallengeHandler;
import com.ralsalor.wlclient.api.challengehandler.GatewayChallengeHandler;
import com.ralsalor.wlclient.api.challengehandler.SecurityCheckChallengeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WLClient {

    private static final WLClient instance = new WLClient();

    private final Map<String, BaseChallengeHandler> handlers = new HashMap<>();
    private int heartBeatInterval;

    public static WLClient getInstance() {
        return instance;
    }

    public synchronized void registerChallengeHandler(BaseChallengeHandler handler) {
        handlers.put(handler.getHandlerName(), handler);
    }

    public synchronized BaseChallengeHandler getBaseChallengeHandler(String name) {
        return handlers.get(name);
    }

    public synchronized SecurityCheckChallengeHandler getSecurityCheckChallengeHandler(String name) {
        BaseChallengeHandler handler = handlers.get(name);
        return handler instanceof SecurityCheckChallengeHandler ? (SecurityCheckChallengeHandler) handler : null;
    }

    public synchronized GatewayChallengeHandler getGatewayChallengeHandler(String name) {
        BaseChallengeHandler handler = handlers.get(name);
        return handler instanceof GatewayChallengeHandler ? (GatewayChallengeHandler) handler : null;
    }

    public synchronized void setHeartBeatInterval(int heartBeatInterval) {
        this.heartBeatInterval = heartBeatInterval;
    }

    /**
     * Offers a reply to each gateway handler; the first that can handle it keeps the request (sent
     * again on submitSuccess) and gets the challenge. False when none takes it.
     */
    boolean handOn(WLResponse response, WLResponseListener listener, Runnable resend) {
        List<GatewayChallengeHandler> gateways = new ArrayList<>();
        synchronized (this) {
            for (BaseChallengeHandler handler : handlers.values()) {
                if (handler instanceof GatewayChallengeHandler) {
                    gateways.add((GatewayChallengeHandler) handler);
                }
            }
        }
        // Asked outside the lock: a handler may wait for the page's answer, which looks it up here.
        for (GatewayChallengeHandler gateway : gateways) {
            if (gateway.canHandleResponse(response)) {
                gateway.hold(listener, resend);
                gateway.handleChallenge(response);
                return true;
            }
        }
        return false;
    }
}
