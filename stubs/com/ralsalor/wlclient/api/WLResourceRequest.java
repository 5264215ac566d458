/*
 * Stand-in for com.ralsalor.wlclient.api.WLResourceRequest, the hybrid client SDK's HTTP request (not
 * in the tree). It sends real HTTP (HttpURLConnection) to the URL it is given, off the caller's
 * thread, keeps cookies like a browser session, lets a registered gateway challenge handler take a
 * reply it can handle, and answers the listener: a 2xx reply is a success, any other a failure.
 */
package com.ralsalor.wlclient.api;

import com.ralsalor.wlclient.auth.AccessToken;
import com.ralsalor.wlclient.auth.WLAuthorizationManagerInternal;
import com.ralsalor.wlclient.api.challengehandler.GatewayChallengeHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WLResourceRequest {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    static {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }

    private final URI url;
    private final String method;
    private final String scope;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> queryParameters = new LinkedHashMap<>();
    private int timeout = GatewayChallengeHandler.DEFAULT_TIMEOUT_IN_MILLISECONDS;

    public WLResourceRequest(URI url, String method) {
        this(url, method, null);
    }

    public WLResourceRequest(URI url, String method, String scope) {
        this.url = url;
        this.method = method;
        this.scope = scope;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setQueryParameter(String name, String value) {
        queryParameters.put(name, value);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void send(WLResponseListener listener) {
        send(null, listener);
    }

    public void send(final String requestBody, final WLResponseListener listener) {
        executor.execute(() -> {
            // Only a token already cached for the scope goes into the Authorization header; with
            // none cached, the request is sent without one. The stub never obtains a new token,
            // unlike the SDK's request, which gets one when none is held.
            AccessToken token = scope == null ? null : WLAuthorizationManagerInternal.getInstance().getCachedAccessToken(scope);
            if (token != null) {
                headers.put("Authorization", token.getAsAuthorizationRequestHeader());
            }
            WLResponse response;
            try {
                response = fetch(url + query(), method, headers,
                        requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8", timeout);
            } catch (IOException | RuntimeException e) {
                listener.onFailure(new WLFailResponse(WLFailResponse.NETWORK_ERROR, e.toString()));
                return;
            }
            try {
                if (WLClient.getInstance().handOn(response, listener, () -> send(requestBody, listener))) {
                    return;
                }
            } catch (Exception e) {
                listener.onFailure(new WLFailResponse(response, WLFailResponse.UNEXPECTED_ERROR, e.toString()));
                return;
            }
            deliver(response, listener);
        });
    }

    private String query() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> parameter : queryParameters.entrySet()) {
            query.append(query.length() == 0 && url.getRawQuery() == null ? '?' : '&')
                    .append(encode(parameter.getKey())).append('=').append(encode(parameter.getValue()));
        }
        return query.toString();
    }

    /** URL-encodes a form or query value in UTF-8. */
    public static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** Sends one request and reads the whole reply; IOException when none could be had. */
    public static WLResponse fetch(String url, String method, Map<String, String> headers, byte[] body,
                                   String contentType, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = "";
            if (in != null) {
                try (InputStream stream = in) {
                    text = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            Map<String, List<String>> replyHeaders = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line comes under a null name; it is not a header.
                if (header.getKey() != null) {
                    replyHeaders.put(header.getKey(), header.getValue());
                }
            }
            return new WLResponse(status, connection.getResponseMessage(), text, replyHeaders);
        } finally {
            connection.disconnect();
        }
    }

    /** A 2xx reply goes to onSuccess, any other to onFailure. */
    public static void deliver(WLResponse response, WLResponseListener listener) {
        if (response.getStatus() / 100 == 2) {
            listener.onSuccess(response);
        } else {
            listener.onFailure(new WLFailResponse(response, WLFailResponse.HTTP_ERROR, response.getStatusText()));
        }
    }
}
