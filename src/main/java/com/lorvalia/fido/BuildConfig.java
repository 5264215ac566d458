package com.lorvalia.fido;

import decoder.StringDecoder;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10530;
  public static int divisor;
  public static int offset;
  public static int checkValue;
  public static String APPLICATION_ID;
  public static String BUILD_TYPE;
  public static String VERSION_NAME;

  static {
    try {
      APPLICATION_ID = "";
      BUILD_TYPE = "";
      VERSION_NAME = "";
      divisor = 2;
      offset = 1;
      int t = 2;
      if (((getCheckSeed() + offset) * getCheckSeed() % divisor) != checkValue) {
        checkValue = getCheckSeed();
      }
      APPLICATION_ID = StringDecoder.decode(APPLICATION_ID, (char) 255, (char) 0);
      BUILD_TYPE = StringDecoder.decode(BUILD_TYPE, (char) 15, (char) 4);
      // each division by zero throws and is caught before the next step
      try {
        while (true) {
          t /= 0;
        }
      } catch (Exception e) {
        try {
          while (true) {
            t /= 0;
          }
        } catch (Exception e2) {
          VERSION_NAME = StringDecoder.decodeExtended(VERSION_NAME, (char) 187, (char) 215, (char) 3);
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static int getCheckSeed() { return 54; }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
