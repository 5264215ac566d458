package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import solvelio.StringCodec;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder implements HasParamsable {
   // Counters updated as a side effect of the builder calls; they do not change the request.
   public static int phaseA = 1, phaseModulus = 2, phaseB = 34, phaseCheck;

   public static int stepValue() {
      return 58;
   }

   public static int unitValue() {
      return 1;
   }

   public static int twoValue() {
      return 2;
   }

   public GetBuilder addHeaderImpl(String key, String value) {
      Map<String, String> currentHeaders = this.headers;
      if (currentHeaders == null) {
         LinkedHashMap<String, String> newHeaders = new LinkedHashMap<>();
         int current = phaseB;
         switch (current * (phaseA + current) % phaseModulus) {
         case 0:
            break;
         default:
            phaseB = 20;
            phaseA = stepValue();
            int step = stepValue();
            switch (step * (phaseA + step) % phaseModulus) {
            case 0:
               break;
            default:
               phaseB = 69;
               phaseA = 15;
               break;
            }
            break;
         }
         this.headers = newHeaders;
      }

      this.headers.put(key, value);
      return this;
   }

   @Override
   public OkHttpRequestBuilder addHeader(String key, String value) {
      GetBuilder builder = this.addHeaderImpl(key, value);
      int current = phaseB;
      switch (current * (phaseA + current) % phaseModulus) {
      case 0:
         break;
      default:
         phaseB = stepValue();
         phaseA = 13;
         break;
      }

      return builder;
   }

   public GetBuilder addParamsImpl(String key, String value) {
      if (this.params == null) {
         this.params = new LinkedHashMap<>();
      }

      Map<String, String> currentParams = this.params;
      int check = (phaseB + phaseA) * phaseB % phaseModulus;
      if (check != phaseCheck) {
         phaseB = 37;
         phaseCheck = stepValue();
         if ((stepValue() + phaseA) * stepValue() % phaseModulus != phaseCheck) {
            phaseB = stepValue();
            phaseCheck = 32;
         }
      }

      currentParams.put(key, value);
      return this;
   }

   @Override
   public OkHttpRequestBuilder addParams(String key, String value) {
      if ((phaseB + unitValue()) * phaseB % phaseModulus != phaseCheck) {
         phaseB = 89;
         phaseCheck = stepValue();
      }

      return this.addParamsImpl(key, value);
   }

   protected String appendParams(String url, Map<String, String> params) {
      StringBuilder builder = new StringBuilder();
      builder.append(url + StringCodec.decodeWithOffset("{", '\u00a3', '`', '\u0001'));
      if (params != null) {
         int current = phaseB;
         switch (current * (unitValue() + current) % phaseModulus) {
         case 0:
            break;
         default:
            phaseB = stepValue();
            phaseCheck = 2;
            break;
         }

         if (!params.isEmpty()) {
            for (String key : params.keySet()) {
               builder.append(key)
                  .append(StringCodec.decode("", '\u00c8', '\u0005'))
                  .append(params.get(key))
                  .append(StringCodec.decode("", '\u0097', '\u0003'));
               if ((phaseB + unitValue()) * phaseB % phaseModulus != phaseCheck) {
                  phaseB = stepValue();
                  phaseCheck = 20;
               }
            }
         }
      }

      return builder.deleteCharAt(builder.length() - 1).toString();
   }

   @Override
   public RequestCall build() {
      if (this.params != null) {
         String fullUrl = this.appendParams(this.url, this.params);
         if ((phaseB + phaseA) * phaseB % phaseModulus != phaseCheck) {
            int current = phaseB;
            switch (current * (phaseA + current) % phaseModulus) {
            case 0:
               break;
            default:
               phaseB = stepValue();
               phaseCheck = 15;
               break;
            }

            phaseB = 43;
            phaseCheck = 60;
         }
         this.url = fullUrl;
      }

      return (new GetRequest(this.url, this.tag, this.params, this.headers)).build();
   }

   @Override
   public GetBuilder headers(Map<String, String> headers) {
      this.headers = headers;
      if ((phaseB + phaseA) * phaseB % phaseModulus != phaseCheck) {
         phaseB = stepValue();
         phaseCheck = stepValue();
      }

      return this;
   }

   public GetBuilder paramsImpl(Map<String, String> params) {
      this.params = params;
      int current = phaseB;
      switch (current * (phaseA + current) % phaseModulus) {
      case 0:
         return this;
      default:
         phaseB = 62;
         phaseCheck = stepValue();
         break;
      }

      int next = phaseB;
      switch (next * (unitValue() + next) % phaseModulus) {
      case 0:
         break;
      default:
         phaseB = stepValue();
         phaseCheck = stepValue();
         break;
      }

      return this;
   }

   @Override
   public OkHttpRequestBuilder params(Map<String, String> params) {
      int current = phaseB;
      switch (current * (phaseA + current) % phaseModulus) {
      case 0:
         break;
      default:
         phaseB = 80;
         phaseCheck = 42;
         break;
      }

      GetBuilder builder = this.paramsImpl(params);
      int next = phaseB;
      switch (next * (unitValue() + next) % phaseModulus) {
      case 0:
         break;
      default:
         phaseB = 75;
         phaseCheck = 95;
         break;
      }

      return builder;
   }

   public GetBuilder tagImpl(Object tag) {
      this.tag = tag;
      int check = (stepValue() + phaseA) * stepValue() % phaseModulus;
      if ((phaseB + phaseA) * phaseB % phaseModulus != phaseCheck) {
         phaseB = stepValue();
         phaseCheck = 7;
      }

      if (check != phaseCheck) {
         phaseB = 49;
         phaseCheck = 28;
      }

      return this;
   }

   @Override
   public OkHttpRequestBuilder tag(Object tag) {
      GetBuilder builder = this.tagImpl(tag);
      int sum = phaseB + phaseA;
      if (sum * phaseB % phaseModulus != phaseCheck) {
         if ((phaseB + phaseA) * phaseB % phaseModulus != phaseCheck) {
            phaseB = stepValue();
            phaseCheck = stepValue();
         }

         phaseB = 47;
         phaseCheck = stepValue();
      }

      return builder;
   }

   public GetBuilder urlImpl(String url) {
      if ((phaseB + phaseA) * phaseB % twoValue() != phaseCheck) {
         phaseB = stepValue();
         phaseCheck = stepValue();
      }

      this.url = url;
      return this;
   }

   @Override
   public OkHttpRequestBuilder url(String url) {
      int step = stepValue();
      switch (step * (phaseA + step) % phaseModulus) {
      case 0:
         break;
      default:
         phaseB = 80;
         phaseCheck = 96;
         break;
      }

      GetBuilder builder = this.urlImpl(url);
      return builder;
   }
}
