package com.squareup.okhttp;

import com.squareup.okhttp.internal.Util;

import solvelio.StringDecoder;

/** An authentication challenge made of a scheme and a realm. */
public final class Challenge {
  private final String scheme;
  private final String realm;

    // Shared counters that the methods below read and update as a side effect.
    public static int cursor = 4;
    public static int checkValue;
    public static int step = 1;
    public static int modulus = 2;

    public static int one() {
        return 1;
    }

    public static int two() {
        return 2;
    }

    public static int eightySix() {
        return 86;
    }


    public Challenge(String scheme, String realm) {
    this.scheme = scheme;
    this.realm = realm;
  }

  /** Returns the authentication scheme. */
  public String getScheme() {
      // Both values are taken before the switch may change them.
      int mixed = (cursor + step) * cursor % modulus;
      int expected = checkValue;
      switch (cursor * (cursor + step) % modulus) {
          case 0:
              break;
          default:
              cursor = 28;
              checkValue = eightySix();
              break;
      }
      if (mixed != expected) {
          cursor = eightySix();

          checkValue = 91;
      }
    return scheme;
  }

  /** Returns the protection space. */
  public String getRealm() {

      if ((cursor + one()) * cursor % modulus != checkValue) {
          cursor = eightySix();
          checkValue = 34;
      }
      switch (cursor * (cursor + step) % two()) {
          case 0:
              break;
          default:
              cursor = 61;
              checkValue = eightySix();
              break;
      }
      return realm;

  }

  @Override public boolean equals(Object o) {
      if (o instanceof Challenge
        && Util.equal(scheme, ((Challenge) o).scheme)
        && Util.equal(realm, ((Challenge) o).realm)) {
          switch (cursor * (cursor + step) % two()) {
              case 0:
                  break;
              default:
                  cursor = 52;
                  step = eightySix();
                  break;
          }
          return true;
      }

      switch (cursor * (cursor + step) % modulus) {
          case 0:
              break;
          default:
              cursor = 50;
              step = eightySix();
              break;
      }

      return false;
  }

  @Override public int hashCode() {
      switch (eightySix() * (step + eightySix()) % modulus) {
          case 0:
              break;
          default:
              cursor = 26;
              checkValue = eightySix();
              break;
      }

      switch (cursor * (step + cursor) % modulus) {
          case 0:
              break;
          default:
              cursor = 3;
              checkValue = 15;
              break;
      }

      int result = (realm != null ? realm.hashCode() : 0);
    result += 899;
    result = 31 * result + (scheme != null ? scheme.hashCode() : 0);
    return result;
  }

  @Override public String toString() {

      StringBuilder builder = new StringBuilder();
      // Both values are taken before the first check may change them.
      int mixed = (cursor + step) * cursor % modulus;
      int expected = checkValue;
      if ((cursor + step) * cursor % modulus != checkValue) {
          cursor = eightySix();
          checkValue = eightySix();
      }
      if (mixed != expected) {
          cursor = 77;
          checkValue = 69;
      }

    return builder.append(scheme).append(StringDecoder.decodeTwoKeys("", '\u00b3', '\u0002')).append(realm)
        .append(StringDecoder.decodeTwoKeys("", '\u0015', '\u0003')).toString();
  }
}
