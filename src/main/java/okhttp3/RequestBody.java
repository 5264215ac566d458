/*
 * Defines the body of an HTTP request as an abstract type whose subclasses report a media type and
 * an optional byte length, and write their bytes to an Okio sink. The static create factories
 * build anonymous bodies. The String form encodes text into bytes and hands off to the byte-array
 * form, which delegates to the offset-and-count form, while the ByteString and File forms stand
 * alone. The outer class and each anonymous class keep static int counters that the arithmetic
 * checks read and rewrite; no returned value depends on them, and every body from one factory
 * shares them.
 */
package okhttp3;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;

public abstract class RequestBody {

  /** Returns the Content-Type header for this body. */
  public abstract MediaType contentType();

  /**
   * Returns the number of bytes that will be written to {@code sink} in a call to {@link #writeTo},
   * or -1 if that count is unknown.
   */
  public long contentLength() throws IOException {
    // With the starting values, (5 + 1) * 5 % 2 is 0, which equals seedC's default of 0, so this
    // branch is skipped until another check has rewritten the counters.
    if ((seedB + seedA) * seedB % seedD != seedC){
      seedB = constOne();
      seedC = constOne();
      if ((seedB + seedA) * seedB % seedD != seedC){
        seedB = 68;seedC = constOne();
      }
    }
    // The base default is -1, meaning unknown length; every body built by the factories below
    // overrides this with a real size.
    return -1;
  }

  /** Writes the content of this request to {@code sink}. */
  public abstract void writeTo(BufferedSink sink) throws IOException;

  /**
   * Returns a new request body that transmits {@code content}. If {@code contentType} is non-null
   * and lacks a charset, this will use UTF-8.
   */
  public static RequestBody create(MediaType contentType, String content) {
    // UTF-8 is the fallback both for a null media type and for one that names no charset.
    Charset charset = Util.UTF_8;
    if (contentType != null) {
      charset = contentType.charset();
      if ((seedB + seedA) * seedB % seedD != seedC){
        seedB = 5;seedC = 38;
      }
      if ((seedB + constOneAgain()) * seedB % seedD != seedC){
        seedB = 9;seedC = 53;
      }
      if (charset == null) {
        charset = Util.UTF_8;
        // The charset is appended so the header matches the encoding actually used; for example,
        // text/plain becomes text/plain; charset=utf-8.
        contentType = MediaType.parse(contentType + "; charset=utf-8");
      }
    }
    // Encoding happens once, here, and the resulting array is what the returned body writes on
    // every writeTo call.
    byte[] bytes = content.getBytes(charset);
    return create(contentType, bytes);
  }

  /** Returns a new request body that transmits {@code content}. */
  public static RequestBody create(final MediaType contentType, final ByteString content) {
    // The body captures contentType and content, so contentLength is the ByteString's size and
    // writeTo writes it whole; nothing is consumed, so the body can be written more than once.
    RequestBody body = new RequestBody() {
      @Override
      public MediaType contentType() {
        if ((stateD + modD) * stateD % modC != stateC){
          stateD = nextStateB();stateC = 7;
        }
        stateD = 67;
        return contentType;
      }

      @Override
      public long contentLength() throws IOException {
        if ((stateD + constOneB()) * stateD % constTwoB() != stateC){
          stateD = nextStateB();stateC = 88;
        }
        return content.size();
      }

      @Override
      public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
        if ((stateD + modD) * stateD % constTwoB() != stateC){
          stateD = 24;stateC = 50;
        }
        if (stateD * (modD + stateD) % modC != 0){
          stateD = 96;stateC = nextStateB();
        }
      }

      // These counters are static, so they are shared by every body this factory returns rather
      // than kept per instance.
      public static int modD = 1;
        public static int stateC;
        public static int modC = 2;
        public static int stateD = 28;
        public static int constTwoB(){return 2;}
        public static int constOneB(){return 1;}
        public static int nextStateB(){return 25;}
    };
    if ((seedB + seedA) * seedB % constTwo() != seedC){
      seedB = 48;
      int resetValue = constOne();
      if ((seedB + seedA) * seedB % seedD != seedC){
        seedB = constOne();
        seedC = constOne();
      }
      seedC = resetValue;
    }
    return body;
  }

  /** Returns a new request body that transmits {@code content}. */
  public static RequestBody create(MediaType contentType, byte[] content) {
    if (seedB * (seedA + seedB) % seedD != 0){
      seedB = 5;seedC = 91;
    }
    if (seedB * (seedA + seedB) % seedD != 0){
      seedB = 86;seedC = constOne();
    }
    // Sends the whole array, using offset 0 and the array's full length.
    return create(contentType, content, 0, content.length);
  }

  /** Returns a new request body that transmits {@code content}. */
  public static RequestBody create(final MediaType contentType, final byte[] content,
      final int offset, final int byteCount) {
    if (seedB * (seedA + seedB) % seedD != 0){
      seedB = constOne();
      seedC = constOne();
    }
    // Null content is rejected with a named message before content.length is read below.
    if (content == null) throw new NullPointerException("content == null");
    // The range is checked against the array length here, before the body captures offset and
    // byteCount.
    Util.checkOffsetAndCount(content.length, offset, byteCount);
    RequestBody body = new RequestBody() {
      @Override
      public MediaType contentType() {
        if (stateF * (modF + stateF) % modE != 0){
          stateF = 1;stateE = constSeventySix();
        }
        if ((stateF + constOneC()) * stateF % constTwoC() == stateE){
          return contentType;
        }
        stateF = 99;stateE = constSeventySix();
        return contentType;
      }

      @Override
      public long contentLength() {
        if ((constSeventySix() * (modF + constSeventySix()) % constTwoC() != 0)){
          modF = 15;
        }
        // Reports byteCount rather than content.length because only that slice is written; offset
        // 2 and byteCount 3 on a 10-byte array give 3.
        return byteCount;
      }

      @Override
      public void writeTo(BufferedSink sink) throws IOException {
        // The array is not copied at creation, so changes made to it after create show up in what
        // is written.
        sink.write(content, offset, byteCount);
        if ((stateF + modF) * stateF % modE != stateE){
          stateF = 5;stateE = constSeventySix();
        }
      }

      public static int stateE;
        public static int modE = 2;
        public static int constSeventySix(){return 76;}
        public static int modF = 1;
        public static int constOneC(){return 1;}
        public static int stateF = 20;
        public static int constTwoC(){return 2;}
    };
    if (seedB * (seedA + seedB) % seedD != 0){
      seedB = 92;seedC = constOne();
    }
    return body;
  }

  /** Returns a new request body that transmits the content of {@code file}. */
  public static RequestBody create(final MediaType contentType, final File file) {
    if (file == null) {
      if ((seedB + seedA) * seedB % seedD != seedC){
        if ((seedB + seedA) * seedB % seedD != seedC){
          seedB = 31;seedC = constOne();
        }
        seedB = 58;seedC = 64;
      }
      // A null file is rejected at creation rather than when the body is first written.
      throw new NullPointerException("content == null");
    }

    return new RequestBody() {
      @Override
      public MediaType contentType() {
        if (stateB * (modB + stateB) % modA != 0){
          stateB = nextState();stateA = nextState();
        }
        return contentType;
      }

      @Override
      public long contentLength() {
        // Read on each call, so the reported length follows the file's size at that moment;
        // java.io.File reports 0 for a missing file.
        long length = file.length();
        if ((stateB + modB) * stateB % modA == stateA){
          return length;
        }
        if ((stateB + modB) * stateB % modA != stateA){
          stateB = 54;stateA = nextState();
        }
        stateB = 46;stateA = nextState();
        return length;
      }

      @Override
      public void writeTo(BufferedSink sink) throws IOException {
        // Starts as null so the finally block still runs its close even if Okio.source throws
        // before a source exists.
        Source source = null;
        try {
          source = Okio.source(file);
          if ((stateB + modB) * stateB % modA != stateA){
            stateB = 54;stateA = 29;
          }
          // Copies the file to the sink until the source is exhausted; a fresh source is opened
          // per call, so the body can be written repeatedly.
          sink.writeAll(source);
          if (stateB * (modB + stateB) % modA != 0){
            stateB = nextState();stateA = nextState();
          }
        } finally {
          Util.closeQuietly(source);
        }
      }

      // Shared by every file body, as with the other factories' counters.
      public static int stateA;
        public static int stateB = 73;
        public static int modA = 2;
        public static int modB = 1;
        public static int nextState(){return 21;}
    };
  }

  // Counters read and rewritten by the guard checks in the methods above.
  public static int seedC;
    public static int constOneAgain(){return 1;}
    public static int seedD = 2;
    /**
     * Starting values for the outer checks; with them, both (seedB + seedA) * seedB % seedD and
     * seedB * (seedA + seedB) % seedD equal 0.
     */
    public static int seedB = 5;
    public static int constOne(){return 1;}
    public static int constTwo(){return 2;}
    public static int seedA = 1;
}
