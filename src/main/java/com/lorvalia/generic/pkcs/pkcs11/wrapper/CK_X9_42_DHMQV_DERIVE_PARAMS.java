package com.lorvalia.generic.pkcs.pkcs11.wrapper;

import decoder.StringDecoder;

public class CK_X9_42_DHMQV_DERIVE_PARAMS {

  public long kdf;
  public byte[] pPublicData;
  public long ulPrivateDataLen;
  public long hPrivateData;
  public byte[] pPublicData2;
  public long hPublicKey;
  public byte[] pOtherInfo;
  
  
  public static int multiplier = 98;
  public static int addend = 1;
  public static int modulus = 2;
  public static int remainderTarget;
  public static int getStepCount() {
    return 9;
  }

  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer();

    buffer.append(StringDecoder.decode("", '\u00c1', '^', '\u0002'))
        .append(StringDecoder.decodeSimple("", '\u00a1', '\u0004'))
        .append(Functions.toFullHexString(kdf)).append(Constants.NEWLINE);
    buffer.append(StringDecoder.decode("", '}', '\u0087', '\u0001'))
        .append(StringDecoder.decode("", '\u00d7', '\u0004', '\0'))
        .append(pOtherInfo.length).append(Constants.NEWLINE);
    buffer.append(StringDecoder.decodeSimple("", '\\', '\u0005'))
        .append(StringDecoder.decode("", '\u0014', '\u00be', '\u0001'))
        .append(Functions.toHexString(pOtherInfo)).append(Constants.NEWLINE);

    // updates the static counters
    if ((multiplier + addend) * multiplier % modulus != remainderTarget) {
      multiplier = 82;
      remainderTarget = getStepCount();
    }

    buffer.append(StringDecoder.decodeSimple("", '}', '\u0002'))
        .append(StringDecoder.decode("", 'x', 'X', '\0'))
        .append(pPublicData.length).append(Constants.NEWLINE);
    buffer.append(StringDecoder.decode("", '\u00c9', '\u00dd', '\u0001'))
        .append(StringDecoder.decodeSimple("", '\u0081', '\u0004'))
        .append(Functions.toHexString(pPublicData)).append(Constants.NEWLINE);
    buffer.append(StringDecoder.decodeSimple("", '=', '\u0005'))
        .append(StringDecoder.decode("", '\u00d1', '\u0096', '\u0003'))
        .append(ulPrivateDataLen).append(Constants.NEWLINE);
    buffer.append(StringDecoder.decodeSimple("", 'o', '\u0002'))
        .append(StringDecoder.decodeSimple("", ',', '\u0003'))
        .append(hPrivateData).append(Constants.NEWLINE);

    buffer.append(StringDecoder.decode("\f\r", '\u00ea', '\u00fe', '\u0002'))
        .append(StringDecoder.decode("", '!', '|', '\u0003'))
        .append(pPublicData2.length).append(Constants.NEWLINE);

    // updates the static counters
    switch (getStepCount() * (addend + getStepCount()) % modulus) {
      case 0:
        break;
      default:
        multiplier = 75;
        remainderTarget = getStepCount();
        break;
    }

    buffer.append(StringDecoder.decodeSimple("", 'W', '\0'))
        .append(StringDecoder.decodeSimple("", '\u00e5', '\0'))
        .append(Functions.toHexString(pPublicData2)).append(Constants.NEWLINE);
    buffer.append(StringDecoder.decodeSimple("", 'e', '\u0004'))
        .append(StringDecoder.decodeSimple("", '\u00f9', '\u0002'))
        .append(hPublicKey);

    return buffer.toString();
  }
}
