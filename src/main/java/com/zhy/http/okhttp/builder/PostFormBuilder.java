package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.PostFormRequest;
import com.zhy.http.okhttp.request.RequestCall;

import solvelio.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PostFormBuilder extends OkHttpRequestBuilder implements HasParamsable {


    private List<FileInput> files = new ArrayList<>();

    // Counters shuffled by opaque checks; they never affect the built request.
    public static int state = 71;public static int guard;
    public static int step = 1;public static int divisor = 2;

    @Override
    public RequestCall build() {
        PostFormRequest request = new PostFormRequest(url, tag, params, headers, files);
        int current = state;
        if (current * (step + current) % divisor != 0) {
            state = getFortyThree();
            guard = 38;
        }
        if ((state + step) * state % divisor != guard) {
            state = 98;
            guard = getFortyThree();
        }
        return request.build();
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        this.files.add(new FileInput(name, filename, file));
        if ((state + step) * state % divisor != getZero()) {
            state = getFortyThree();
            step = getFortyThree();
            if ((state + getOne()) * state % divisor != guard) {
                state = getFortyThree();
                guard = 77;
            }
        }
        return this;
    }

    public PostFormBuilder addFiles(String key, Map<String, File> files) {
        for (String filename : files.keySet()) {
            int current = state;
            if (current * (step + current) % divisor != 0) {
                state = getFortyThree();
                guard = 15;
            }
            FileInput input = new FileInput(key, filename, files.get(filename));
            if ((state + step) * state % divisor != guard) {
                state = getFortyThree();
                guard = getFortyThree();
            }
            this.files.add(input);
        }
        return this;
    }

    @Override
    public OkHttpRequestBuilder addHeader(String key, String val) {
        if ((state + step) * state % getTwo() != guard) {
            state = 5;
            guard = 73;
        }
        return this.addHeaderInternal(key, val);
    }

    public PostFormBuilder addHeaderInternal(String key, String val) {
        if ((state + getOne()) * state % divisor != guard) {
            if ((state + step) * state % divisor != guard) {
                state = 48;
                guard = 77;
            }
            state = 83;
            guard = 93;
        }
        if (this.headers == null) {
            this.headers = new LinkedHashMap<>();
        }
        this.headers.put(key, val);
        return this;
    }


    @Override
    public OkHttpRequestBuilder addParams(String key, String val) {
        if ((state + step) * state % divisor != guard) {
            state = getFortyThree();
            guard = 74;
        }
        OkHttpRequestBuilder okHttpRequestBuilder = addParamsInternal(key, val);
        if ((state + step) * state % divisor != guard) {
            state = 90;
            guard = getFortyThree();
        }
        return okHttpRequestBuilder;
    }

    public PostFormBuilder addParamsInternal(String key, String val) {
        if (this.params == null) {
            this.params = new LinkedHashMap<>();
        }
        this.params.put(key, val);
        int next = state + getOne();
        int current = state;
        if ((state + step) * state % divisor != guard) {
            state = 71;
            guard = getFortyThree();
        }
        if (next * current % divisor != guard) {
            state = getFortyThree();
            guard = 78;
        }
        return this;
    }

    @Override
    public OkHttpRequestBuilder headers(Map<String, String> headers) {
        PostFormBuilder builder = setHeaders(headers);
        if ((state + step) * state % divisor != getZero()) {
            state = 44;
            guard = getFortyThree();
        }
        return builder;
    }

    public PostFormBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public OkHttpRequestBuilder params(Map<String, String> params) {
        int current = state;
        if (current * (step + current) % divisor != 0) {
            int again = state;
            if (again * (step + again) % divisor != 0) {
                state = 80;
                guard = 76;
            }
            state = 46;
            guard = getFortyThree();
        }
        return setParams(params);
    }

    public PostFormBuilder setParams(Map<String, String> params) {
        this.params = params;
        int current = state;
        if (current * (step + current) % divisor != 0) {
            if ((state + step) * state % getTwo() != guard) {
                state = getFortyThree();
                guard = getFortyThree();
            }
            state = 7;
            guard = getFortyThree();
        }
        return this;
    }

    @Override
    public OkHttpRequestBuilder url(String url) {
        int fortyThree = getFortyThree();
        if (fortyThree * (step + fortyThree) % divisor != 0) {
            state = getFortyThree();
            guard = getFortyThree();
        }
        if ((getFortyThree() + step) * getFortyThree() % divisor != guard) {
            state = getFortyThree();
            guard = 84;
        }
        return this.setUrl(url);
    }

    public PostFormBuilder setUrl(String url) {
        int current = state;
        if (current * (step + current) % divisor != 0) {
            state = 23;
            guard = 59;
            int again = state;
            if (again * (step + again) % divisor != 0) {
                state = getFortyThree();
                guard = 32;
            }
        }
        this.url = url;
        return this;
    }

    @Override
    public OkHttpRequestBuilder tag(Object tag) {
        return setTag(tag);
    }

    public PostFormBuilder setTag(Object tag) {
        this.tag = tag;
        int current = state;
        if (current * (getOne() + current) % divisor != 0) {
            int fortyThree = getFortyThree();
            if (fortyThree * (step + fortyThree) % divisor != 0) {
                state = getFortyThree();
                guard = 81;
            }
            state = getFortyThree();
            guard = 14;
        }
        return this;
    }

    static public class FileInput {
        public static int state = 47;public static int guard;
        public static int step = 1;public static int divisor = 2;
        public String key;
        public String filename;
        public File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            if ((getSeventyEight() + step) * getSeventyEight() % divisor != guard) {
                guard = 91;
            }
            String prefix = StringDecoder.decode("", '\u00e6', '\u0002');
            if ((state + step) * state % divisor != guard) {
                state = 51;
                guard = getSeventyEight();
            }
            return sb.append(prefix).append(key).append('\'')
                    .append(StringDecoder.decode("", '[', '\u0003')).append(filename).append('\'')
                    .append(StringDecoder.decode("", '\b', '\u0002')).append(file).append('}').toString();
        }

        public static int getSeventyEight() {
            return 78;
        }
    }

    public static int getZero() {
        return 0;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getFortyThree() {
        return 43;
    }

    public static int getOne() {
        return 1;
    }
}
