/*
 * Holds a token's description as public fields, converts token-info objects from two other wrapper
 * packages into this type, and renders the result as multi-line text. Each static clone overload
 * returns null for a null source; otherwise it builds a new instance and copies every field one by
 * one. toString walks the fields in declaration order and writes one line per field: two decoded
 * text pieces, then the value. Some numeric fields print decoded text instead of a number for
 * special values. No method depends on another being called first.
 */
package com.lorvalia.generic.pkcs.pkcs11.wrapper;

import solvelio.Strings;

/**
 * The fields are public, mutable and unvalidated, so any caller can set them, yet toString assumes
 * every array and version field is non-null.
 */
public class CK_TOKEN_INFO {
  /**
   * Both clone overloads share the four char arrays and utcTime rather than copying them, so
   * writing into an array changes every instance that holds it.
   */
  public char[] label;
  public char[] manufacturerID;
  public char[] model;
  public char[] serialNumber;
  /**
   * toString renders this through Functions.tokenInfoFlagsToString rather than as a number.
   */
  public long flags;

  /**
   * The counts and sizes are stored in long, so 4294967295 (2^32 - 1, the largest unsigned 32-bit
   * value) fits as a positive number. toString compares against that exact positive value, so a
   * stored -1 would not match and would print as "-1".
   */
  public long ulMaxSessionCount; /* max open sessions */
  public long ulSessionCount;    /* sess. now open */
  public long ulMaxRwSessionCount; /* max R/W sessions */
  public long ulRwSessionCount; /* R/W sess. now open */
  public long ulMaxPinLen;
  public long ulMinPinLen;
  public long ulTotalPublicMemory;
  public long ulFreePublicMemory;
  public long ulTotalPrivateMemory;
  public long ulFreePrivateMemory;
  public CK_VERSION hardwareVersion;           /* version of hardware */
  public CK_VERSION firmwareVersion;           /* version of firmware */
  public char[] utcTime;                /* time */

  /**
   * The parameter type is written with its full package name because it shares the simple name
   * CK_TOKEN_INFO with this class.
   */
  public static CK_TOKEN_INFO clone(
      com.lorvalia.encrypter.pkcs.pkcs11.wrapper.CK_TOKEN_INFO tokenInfo
  ) {
    if ( tokenInfo != null ) {
      CK_TOKEN_INFO newTokenInfo = new CK_TOKEN_INFO();

      // Array references are assigned directly, so the source and the result share the same char
      // arrays.
      newTokenInfo.label = tokenInfo.label;
      newTokenInfo.manufacturerID = tokenInfo.manufacturerID;
      newTokenInfo.model = tokenInfo.model;
      newTokenInfo.serialNumber = tokenInfo.serialNumber;
      newTokenInfo.flags = tokenInfo.flags;
      newTokenInfo.ulMaxSessionCount = tokenInfo.ulMaxSessionCount;
      newTokenInfo.ulSessionCount = tokenInfo.ulSessionCount;
      newTokenInfo.ulMaxRwSessionCount = tokenInfo.ulMaxRwSessionCount;
      newTokenInfo.ulRwSessionCount = tokenInfo.ulRwSessionCount;
      newTokenInfo.ulMaxPinLen = tokenInfo.ulMaxPinLen;
      newTokenInfo.ulMinPinLen = tokenInfo.ulMinPinLen;
      newTokenInfo.ulTotalPublicMemory = tokenInfo.ulTotalPublicMemory;
      newTokenInfo.ulFreePublicMemory = tokenInfo.ulFreePublicMemory;
      newTokenInfo.ulTotalPrivateMemory = tokenInfo.ulTotalPrivateMemory;
      newTokenInfo.ulFreePrivateMemory = tokenInfo.ulFreePrivateMemory;
      // Unlike the arrays, the version fields go through CK_VERSION.clone instead of being
      // assigned.
      newTokenInfo.hardwareVersion = CK_VERSION.clone(tokenInfo.hardwareVersion);
      newTokenInfo.firmwareVersion = CK_VERSION.clone(tokenInfo.firmwareVersion);
      newTokenInfo.utcTime = tokenInfo.utcTime;

      return newTokenInfo;
    } else {
      return null;
    }
  }

  /**
   * This is the same field-by-field copy as the overload above, for the type from the other
   * package, so a field added to this class must be copied in both overloads.
   */
  public static CK_TOKEN_INFO clone(
      com.lorvalia.vse.pkcs.pkcs11.wrapper.CK_TOKEN_INFO tokenInfo
  ) {
    if ( tokenInfo != null ) {
      CK_TOKEN_INFO newTokenInfo = new CK_TOKEN_INFO();

      newTokenInfo.label = tokenInfo.label;
      newTokenInfo.manufacturerID = tokenInfo.manufacturerID;
      newTokenInfo.model = tokenInfo.model;
      newTokenInfo.serialNumber = tokenInfo.serialNumber;
      newTokenInfo.flags = tokenInfo.flags;
      newTokenInfo.ulMaxSessionCount = tokenInfo.ulMaxSessionCount;
      newTokenInfo.ulSessionCount = tokenInfo.ulSessionCount;
      newTokenInfo.ulMaxRwSessionCount = tokenInfo.ulMaxRwSessionCount;
      newTokenInfo.ulRwSessionCount = tokenInfo.ulRwSessionCount;
      newTokenInfo.ulMaxPinLen = tokenInfo.ulMaxPinLen;
      newTokenInfo.ulMinPinLen = tokenInfo.ulMinPinLen;
      newTokenInfo.ulTotalPublicMemory = tokenInfo.ulTotalPublicMemory;
      newTokenInfo.ulFreePublicMemory = tokenInfo.ulFreePublicMemory;
      newTokenInfo.ulTotalPrivateMemory = tokenInfo.ulTotalPrivateMemory;
      newTokenInfo.ulFreePrivateMemory = tokenInfo.ulFreePrivateMemory;
      newTokenInfo.hardwareVersion = CK_VERSION.clone(tokenInfo.hardwareVersion);
      newTokenInfo.firmwareVersion = CK_VERSION.clone(tokenInfo.firmwareVersion);
      newTokenInfo.utcTime = tokenInfo.utcTime;

      return newTokenInfo;
    } else {
      return null;
    }
  }

  /* counts and sizes equal to 0 or 4294967295 are printed as text instead of a number */
  @Override
  public String toString() {
    // Each section appends two decoded pieces, then the value, then Constants.NEWLINE. The last
    // section, utcTime, ends without a newline.
    StringBuffer buffer = new StringBuffer();

    buffer.append(Strings.decodeShort("", (char)147, (char)1));
    buffer.append(Strings.decodeLong("", (char)141,(char)69, (char)0));
    // new String(char[]) throws NullPointerException if label is null, and the same holds for
    // manufacturerID, model, serialNumber and utcTime below.
    buffer.append(new String(label));
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeShort("", (char)215, (char)2));
    buffer.append(Strings.decodeShort("", (char)72, (char)1));
    buffer.append(new String(manufacturerID));
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeLong("", (char)68, (char)86, (char)0));
    buffer.append(Strings.decodeLong("", (char)80, (char)99, (char)0));
    buffer.append(new String(model));
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeLong("", (char)213, (char)216, (char)3));
    buffer.append(Strings.decodeShort("", (char)3, (char)2));
    buffer.append(new String(serialNumber));
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeShort("", (char)200, (char)2));
    buffer.append(Strings.decodeShort("", (char)58, (char)1));
    buffer.append(Functions.tokenInfoFlagsToString(flags));
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeShort("", (char)73, (char)0));
    buffer.append(Strings.decodeShort("", (char)211, (char)5));
    // Only the two maximum-session counts check for both 0 and 4294967295. For example,
    // ulMaxSessionCount 0 prints one decoded text, 4294967295 prints a different decoded text, and
    // 16 prints "16".
    buffer.append(
        ulMaxSessionCount == 0L ?
            Strings.decodeShort("", (char)90, (char)3) :
            ulMaxSessionCount == 4294967295L ?
                Strings.decodeShort("", (char)239, (char)3) :
                String.valueOf(ulMaxSessionCount)
    );
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeShort("", (char)189, (char)3));
    buffer.append(
        Strings.decodeShort("",
            (char)171,
            (char)3
        )
    );
    // The current session counts check only for 4294967295, so a count of 0 prints as "0".
    buffer.append(
        ulSessionCount == 4294967295L ?
            Strings.decodeShort("", (char)113, (char)2) :
            String.valueOf(ulSessionCount)
    );
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeLong("", (char)155, (char)220, (char)2));
    buffer.append(Strings.decodeShort("", (char)114, (char)3));
    buffer.append(
        ulMaxRwSessionCount == 0L ?
            Strings.decodeShort("", (char)180, (char)5) :
            ulMaxRwSessionCount == 4294967295L ?
                Strings.decodeShort("", (char)26, (char)1) :
                String.valueOf(ulMaxRwSessionCount)
    );
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeShort("", (char)172, (char)2));
    buffer.append(Strings.decodeShort("", (char)186, (char)4));
    buffer.append(
        ulRwSessionCount == 4294967295L ?
            Strings.decodeShort("", (char)166, (char)3) :
            String.valueOf(ulRwSessionCount)
    );
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeLong("", (char)118, (char)234, (char)0));
    buffer.append(Strings.decodeShort("", (char)190, (char)2));
    // The PIN lengths have no special cases, so every value, including 0 and 4294967295, prints as
    // its number.
    buffer.append(String.valueOf(ulMaxPinLen));
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeShort("", (char)104, (char)0));
    buffer.append(Strings.decodeShort("", (char)37, (char)2));
    buffer.append(String.valueOf(ulMinPinLen));
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeShort("", (char)21, (char)3));
    buffer.append(Strings.decodeShort("", (char)32, (char)1));
    // The four memory sizes check only for 4294967295, each mapped to its own decoded text, while
    // 0 prints as "0".
    buffer.append(
        ulTotalPublicMemory ==
            4294967295L ?
            Strings.decodeLong("", (char)188, (char)227, (char)2) :
            String.valueOf(ulTotalPublicMemory)
    );
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeShort("", (char)163, (char)3));
    buffer.append(Strings.decodeLong("", (char)83, (char)94, (char)0));
    buffer.append(
        ulFreePublicMemory == 4294967295L ?
            Strings.decodeLong("", (char)95, (char)237, (char)0) :
            String.valueOf(ulFreePublicMemory)
    );
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeLong("", (char)39, (char)21, (char)2));
    buffer.append(Strings.decodeLong("", (char)102, (char)136, (char)0));
    buffer.append(
        ulTotalPrivateMemory == 4294967295L ?
            Strings.decodeLong("", (char)226, (char)210, (char)3) :
            String.valueOf(ulTotalPrivateMemory)
    );
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeShort("", (char)76, (char)2));
    buffer.append(Strings.decodeShort("", (char)208, (char)4));
    buffer.append(
        ulFreePrivateMemory == 4294967295L ?
            Strings.decodeLong("", (char)92, (char)196, (char)0) :
            String.valueOf(ulFreePrivateMemory)
    );
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeLong("", (char)203, (char)156, (char)2));
    buffer.append(Strings.decodeShort("", (char)81, (char)1));
    // toString is called on the version object directly, so a null hardwareVersion or
    // firmwareVersion throws NullPointerException. The clone overloads store whatever
    // CK_VERSION.clone returns for these fields.
    buffer.append(hardwareVersion.toString());
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeShort("", (char)71, (char)2));
    buffer.append(Strings.decodeShort("", (char)144, (char)4));
    buffer.append(firmwareVersion.toString());
    buffer.append(Constants.NEWLINE);

    buffer.append(Strings.decodeShort("", (char)130, (char)0));
    buffer.append(Strings.decodeLong("", (char)86, (char)33, (char)2));
    buffer.append(new String(utcTime));

    return buffer.toString();
  }
}
