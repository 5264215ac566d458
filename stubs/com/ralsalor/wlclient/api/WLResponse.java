/*
 * Stand-in for com.ralsalor.wlclient.api.WLResponse, the hybrid client SDK's reply (not in the tree).
 * It holds what came back from the server: status, status text, body and headers.
 */
package com.ralsalor.wlclient.api;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WLResponse {

    private final int status;
    private final String statusText;
    private final String responseText;
    private final Map<String, List<String>> headers;

    public WLResponse(int status, String statusText, String responseText, Map<String, List<String>> headers) {
        this.status = status;
        this.statusText = statusText;
        this.responseText = responseText;
        this.headers = headers;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getResponseText() {
        return responseText;
    }

    /** The body as a JSON object, or null when it is not one. */
    public JSONObject getResponseJSON() {
        try {
            return new JSONObject(responseText);
        } catch (JSONException e) {
            return null;
        }
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
