package com.velrivex.mobilebank;

import protection.StringDecoder;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static String APPLICATION_ID;
  public static String BUILD_TYPE;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20190102;
  public static String VERSION_NAME;
  // Opaque-predicate state; the checks below only update these counters.
  public static int factorA = 65;
  public static int modulus = 2;
  public static int factorB = 1;
  
  static
  {
    VERSION_NAME = "";
    APPLICATION_ID = "";
    BUILD_TYPE = "";
  }

  public static int getFour() {
    return 4;
  }
  
  public static int getZero() {
    return 0;
  }
  
  static {
	  APPLICATION_ID = StringDecoder.decode(APPLICATION_ID, '\036', '\004');
	  BUILD_TYPE = StringDecoder.decodeWithKey(BUILD_TYPE, '\u00a3', '\u0099', '\000');
	  
	  int product = factorA * (factorB + factorA);
	  if (((factorA + factorB) * factorA) % modulus != getZero()) {
		  factorA = 12;
		  factorB = 73;
	  }
	  
	  switch (product % modulus) {
	  default: 
		  factorA = getFour();
		  factorB = getFour();
	  case 0:
		  VERSION_NAME = StringDecoder.decode(VERSION_NAME, '\025', '\005');
	  }
  }
}
