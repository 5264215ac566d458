/*
 * Stand-in for okhttputils' request side (not served): what GetRequest, PostFormRequest,
 * PostFileRequest and OtherRequest share. It makes the okhttp3 request from the url, tag and headers,
 * and each subclass sets the method and body.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.utils.Exceptions;

import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequest {

    protected final String url;
    protected final Object tag;
    protected final Map<String, String> params;
    protected final Map<String, String> headers;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        if (url == null) {
            Exceptions.illegalArgument("url can not be null.");
        }
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    /** Sets the method and body of the request. */
    protected abstract Request.Builder method(Request.Builder builder);

    public RequestCall build() {
        return new RequestCall(this);
    }

    Request generateRequest() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return method(builder).build();
    }
}
