/* Stand-in for okhttputils' com.zhy.http.okhttp.request.PostFileRequest (not served): POSTs one file as the body. */
package com.zhy.http.okhttp.request;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFileRequest extends OkHttpRequest {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final File file;
    private final MediaType mediaType;

    public PostFileRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                           File file, MediaType mediaType) {
        super(url, tag, params, headers);
        // A null file is accepted here, whereas okhttputils throws IllegalArgumentException for
        // one.
        this.file = file;
        this.mediaType = mediaType == null ? OCTET_STREAM : mediaType;
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.post(RequestBody.create(mediaType, file));
    }
}
