/*
 * Stand-in for com.ralsalor.wlclient.api.challengehandler.BaseChallengeHandler, the hybrid client
 * SDK's common challenge handler type (not in the tree): a named handler that can be cancelled.
 */
package com.ralsalor.wlclient.api.challengehandler;

public abstract class BaseChallengeHandler {

    private final String handlerName;

    protected BaseChallengeHandler(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public abstract void cancel();
}
