/*
 * Stand-in for com.ralsalor.wlclient.api.challengehandler.SecurityCheckChallengeHandler, the hybrid
 * client SDK's handler for a security check of the sign-in service (not in the tree). The sign-in
 * stand-in starts a challenge when a token for this security check is asked for; the answer logs in
 * to the security check (kept in memory), reports handleSuccess and gives the waiting caller its
 * token; cancel fails the waiting caller.
 */
package com.ralsalor.wlclient.api.challengehandler;

import com.ralsalor.wlclient.api.WLAccessTokenListener;
import com.ralsalor.wlclient.api.WLAuthorizationManager;
import com.ralsalor.wlclient.api.WLFailResponse;
import com.ralsalor.wlclient.api.WLLoginResponseListener;
import com.ralsalor.wlclient.auth.WLAuthorizationManagerInternal;

import org.json.JSONObject;

public abstract class SecurityCheckChallengeHandler extends BaseChallengeHandler {

    private WLAccessTokenListener waiting;

    public SecurityCheckChallengeHandler(String securityCheck) {
        super(securityCheck);
    }

    public abstract void handleChallenge(JSONObject challenge);

    public abstract void handleSuccess(JSONObject identity);

    /** Called by the sign-in stand-in: the caller waits for a token until the challenge is answered. */
    public void startChallenge(WLAccessTokenListener listener) {
        synchronized (this) {
            waiting = listener;
        }
        handleChallenge(new JSONObject());
    }

    private synchronized WLAccessTokenListener release() {
        WLAccessTokenListener released = waiting;
        waiting = null;
        return released;
    }

    public void submitChallengeAnswer(JSONObject answer) {
        final WLAccessTokenListener listener = release();
        WLAuthorizationManager.getInstance().login(getHandlerName(), answer, new WLLoginResponseListener() {
            @Override
            public void onSuccess() {
                handleSuccess(new JSONObject());
                if (listener != null) {
                    listener.onSuccess(WLAuthorizationManagerInternal.getInstance().getCachedAccessToken(getHandlerName()));
                }
            }

            @Override
            public void onFailure(WLFailResponse response) {
                if (listener != null) {
                    listener.onFailure(response);
                }
            }
        });
    }

    @Override
    public void cancel() {
        WLAccessTokenListener listener = release();
        if (listener != null) {
            listener.onFailure(new WLFailResponse(WLFailResponse.CANCELED, getHandlerName()));
        }
    }
}
