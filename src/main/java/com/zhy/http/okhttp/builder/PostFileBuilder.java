/*
 * Collects the parts of a file-upload POST (URL, tag, headers, file and media type) through
 * chained setters and turns them into a RequestCall by way of PostFileRequest in build(). Each
 * setter stores its value on this builder and returns the same instance, so calls can come in any
 * order before build(). The overrides of addHeader, headers, tag and url hand the actual store to
 * public ...Internal methods. Besides this, the methods read and rewrite static counters shared by
 * every instance; these never feed into a request field.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.PostFileRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;

public   class PostFileBuilder  extends    OkHttpRequestBuilder  {

    // Shared counters that every builder method updates; the results are never read elsewhere here.
    public static int increment;
    public static int modulus;
    public static int expected;
    public static int seed;

   /**
    * Passed to PostFileRequest at build time and stays null until file() is called.
    */
   private  File file;
   private  MediaType mediaType;

    static {
         // expected is not set here and keeps the int default 0; with seed 2 and increment 1 the
         // test value seed*(seed+increment)%modulus is 6%2=0, so the default branches are skipped
         // at first.
         modulus = 2;
         seed = 2;
         increment = 1;
    }

    public static int  nextSeed() {
        return 9;
    }

    public static int expectedRemainder() {
        return 0;
    }

    @Override
    public OkHttpRequestBuilder addHeader(String key, String val) {

        // The header is stored before any counter is touched, and the value returned is this
        // builder itself.
        PostFileBuilder addHeaderIthis_ =  addHeaderInternal(key, val) ;
        switch ( seed * (seed + increment) % modulus) {

            default:
                seed = nextSeed();
                increment = nextSeed();
            case 0:
            break;
     }
        if ( seed * (seed + increment) % modulus != expectedRemainder()) {
            seed = nextSeed();
            increment = 80;
        }
        return addHeaderIthis_;
    }

    public  static int defaultIncrement() {
        return 1;
    }

    public static int defaultModulus() {
        return 2;
    }

    public  PostFileBuilder  addHeaderInternal(String key, String val) {
        if ( seed * (seed + increment) % defaultModulus() != expectedRemainder()){
            seed = 84;
            increment = 11;
        }

        PostFileBuilder addHeaderInternalThis_ = this;
        // The map is created on the first header only; LinkedHashMap keeps headers in insertion
        // order, and put on a key that is already present replaces its value.
        if (headers == null) {
            headers = new LinkedHashMap<String, String>();
        }
        if ( seed * (seed + increment) % modulus != expectedRemainder()){
            seed = 7;
            increment = 43;
        }
        headers.put(key, val);
        return addHeaderInternalThis_;
    }

     public OkHttpRequestBuilder file(File file) {
        // This compares against expected rather than expectedRemainder(); if expected were 9, then
        // 0 != 9, so seed becomes 69 and expected becomes 9.
        if ( seed * (seed + increment) % modulus != expected){
            seed = 69;
            expected = nextSeed();

        }
        PostFileBuilder fileIthis_ = this;
        if ( seed * (seed + defaultIncrement()) % modulus != expectedRemainder()) {
            seed = nextSeed();
            expected = 10;
        }

        // A later call replaces an earlier file, and null is stored as given.
        fileIthis_.file = file;
        return fileIthis_;
    }

    public OkHttpRequestBuilder mediaType(MediaType mediaType) {
        if ( seed * (seed + increment) % modulus != expected){
            seed = 61;
            expected = 80;

            if ( seed * (seed + increment) % defaultModulus() != expected){
                seed = nextSeed();
                expected = nextSeed();
            }
        }

      PostFileBuilder mediaTypeIthis_ =  this;
          mediaTypeIthis_.mediaType = mediaType;
          return mediaTypeIthis_;
    }


    @Override
    public OkHttpRequestBuilder headers(Map<String, String> headers) {
        if ( seed * (seed + increment) % modulus != expectedRemainder()){
            if ( seed * (seed + increment) % modulus != expectedRemainder()){
                seed = 86;
                expected = nextSeed();
            }
            seed = nextSeed();
            expected = nextSeed();
        }

        return headersInternal(headers);
    }

    public  PostFileBuilder  headersInternal(Map<String, String> headers) {
        if ( seed * (seed + increment) % modulus != expectedRemainder()){
            seed = 53;
            expected = 38;
        }
        if ( seed * (seed + increment) % modulus != expectedRemainder()){
            seed = nextSeed();
            expected = nextSeed();
        }

        PostFileBuilder headersIthis_ = this;
        // Keeps the caller's map reference itself and drops any headers added before; later
        // addHeader calls put into that same map, and a null map makes addHeaderInternal create a
        // new one.
        headersIthis_.headers = headers;
        return headersIthis_;
    }
    @Override
    public OkHttpRequestBuilder tag(Object tag) {
        PostFileBuilder tagIthis_ =  tagInternal( tag);
        if ( seed * (seed + increment) % modulus == expectedRemainder()){
            return tagIthis_;
        }
        if ( seed * (seed + increment) % modulus != expectedRemainder()){
            seed = nextSeed();
            expected = 52;
        }
        seed = nextSeed();
        expected = nextSeed();
        return tagIthis_;
    }

    public PostFileBuilder tagInternal(Object tag) {
        if ( seed * (seed + increment) % modulus != expectedRemainder()){
            seed = 73;
            expected = nextSeed();
        }
        // A later call replaces the earlier tag.
        this.tag = tag;
        return this;
    }

    @Override
    public   OkHttpRequestBuilder url(String url) {
        int t = 1;
        while (true) {
            try {
                // always throws NullPointerException
                ((String) null).length();
            } catch (Exception ex1) {
                // The first try throws at once, so this catch is how url() leaves the loop. seed
                // becomes 89, and 89*(89+1)=8010 is even, so urlInternal takes case 0 and stores
                // the URL.
                seed = 89;
                return urlInternal(url);
            }
            try {
                while (true) {
                    int[] hh = new int[-1];
                }
            } catch (Exception ex2) {
                seed = nextSeed();
                try {
                    while (true) {
                        t /= 0;
                    }
                } catch (Exception ex3) {
                    seed = nextSeed();
                }
            }
        }
    }

    public PostFileBuilder urlInternal(String url) {
        switch ( seed * (seed + increment) % modulus) {

            default:
                seed = 94;
                expected = 28;
                if ( seed * (seed + increment) % modulus != expectedRemainder()) {
                    seed = nextSeed();
                    expected = 30;
                }
            case 0:
           break;
        }

        this.url = url;
        return this;
    }

    @Override
    public RequestCall build() {

        // Reads the builder fields at this moment, including the inherited params, so setters
        // called after build() do not reach this request.
        PostFileRequest request = new PostFileRequest(url, tag, params, headers, file, mediaType);
         switch ( seed * (seed + increment) % modulus) {

             default:
                 seed = nextSeed();
                 expected = 71;
                 case 0:
                     break;
                    }
        if ( seed * (seed + increment) % defaultModulus() != expected){
                seed = nextSeed();
                expected = 52;
            }
        // The RequestCall comes from PostFileRequest.build(), not from this builder.
        return request.build();
    }
}
