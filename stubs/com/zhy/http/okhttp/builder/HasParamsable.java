/* Stand-in for okhttputils' com.zhy.http.okhttp.builder.HasParamsable (not served): a builder that takes parameters. */
package com.zhy.http.okhttp.builder;

import java.util.Map;

public interface HasParamsable {

    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
