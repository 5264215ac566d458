/*
 * Stand-in for com.ralsalor.wlclient.api.WLFailResponse, the hybrid client SDK's failed reply (not in
 * the tree): the reply, if any came, with an error code and message.
 */
package com.ralsalor.wlclient.api;

import java.util.Collections;
import java.util.List;

public class WLFailResponse extends WLResponse {

    /** The server answered with a status outside 2xx. */
    public static final String HTTP_ERROR = "HTTP_ERROR";
    /** No reply could be had (bad URL, no connection, timeout). */
    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    /** The reply could not be handed on (a challenge handler failed). */
    public static final String UNEXPECTED_ERROR = "UNEXPECTED_ERROR";
    /** The challenge that the request waited for was cancelled. */
    public static final String CANCELED = "CANCELED";

    private final String errorStatusCode;
    private final String errorMsg;

    public WLFailResponse(WLResponse response, String errorStatusCode, String errorMsg) {
        super(response.getStatus(), response.getStatusText(), response.getResponseText(), response.getHeaders());
        this.errorStatusCode = errorStatusCode;
        this.errorMsg = errorMsg;
    }

    public WLFailResponse(String errorStatusCode, String errorMsg) {
        this(new WLResponse(0, "", "", Collections.<String, List<String>>emptyMap()), errorStatusCode, errorMsg);
    }

    public String getErrorStatusCode() {
        return errorStatusCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
