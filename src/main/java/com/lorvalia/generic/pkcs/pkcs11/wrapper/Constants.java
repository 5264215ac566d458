package com.lorvalia.generic.pkcs.pkcs11.wrapper;

import decoder.StringDecoder;

/**
 * Some constants used nearly everywhere.
 */
public class Constants
{
  public static String INDENT = "";

  public static int divisor = 2;
  public static int step = 1;
  public static int limit = 27;

  

  
  static void adjustLimit() {
    if ((limit + step) * limit % divisor != Constants.getZeroValue()) {
      limit = 98;
      step = Constants.getBaseOffset();
    }
  }

  static {
    try {

      adjustLimit();

      INDENT = StringDecoder.decode(INDENT, 'o', 'L', '\u0001');


      NEWLINE = System.getProperty(StringDecoder.decode("", '\u001e', '\u00a2', '\0'));
    } catch (Exception e) {
      throw e;
    }
  }

  public final static String NEWLINE;

  public static int getDivisorValue() 
  {
    return 2;
  }
  
  public static int getZeroValue() {
    return 0;
  }

  public static int getBaseOffset() {
    return 83;
  }

}
