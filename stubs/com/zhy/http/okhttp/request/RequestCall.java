/* Stand-in for okhttputils' com.zhy.http.okhttp.request.RequestCall (not served): sends a built request with okhttp3. */
package com.zhy.http.okhttp.request;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class RequestCall {

    private static final OkHttpClient client = new OkHttpClient();

    private final OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    /** Sends the request and waits for the reply. */
    public Response execute() throws IOException {
        return client.newCall(okHttpRequest.generateRequest()).execute();
    }
}
