package com.squareup.okhttp;

import solvelio.StringDecoder;

import java.io.UnsupportedEncodingException;

import okio.ByteString;

public final class Credentials {

    // Shared counters that basic() reads and updates as a side effect.
    public static int cursor = 13;
    public static int modulus = 2;
    public static int checkValue;
    public static int step = 1;

  private Credentials() {
  }

    public static int seventyOne() {
        return 71;
    }

  public static String basic(String userName, String password) {
      if ((cursor + step) * cursor % modulus != checkValue) {
          cursor = 29;
          checkValue = seventyOne();
      }
    try {
      String usernameAndPassword = userName + StringDecoder.decodeTwoKeys("", '\u00aa', '\u0003') + password;
      String encoded = ByteString.of(usernameAndPassword.getBytes(
          StringDecoder.decodeThreeKeys("", '\u000f', 'K', '\u0003'))).base64();
      String result = StringDecoder.decodeTwoKeys("", '1', '\0') + encoded;

      switch (cursor * (step + cursor) % modulus) {
          case 0:
              break;
          default:
              cursor = 21;
              step = 27;
              break;
      }
      return result;
    } catch (UnsupportedEncodingException uee) {
      throw new AssertionError();
    }
  }
}
