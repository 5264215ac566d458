/*
 * Converts between UTF-8 byte arrays and char arrays through String; the encoder also rewrites the
 * public static fields whenever hashSeed is nonzero.
 */
package com.lorvalia.vse.pkcs.pkcs11.wrapper;

import java.io.UnsupportedEncodingException;

public class PKCS11UTIL {

   public static int hashSeed;

   public static int stepOne = 1;

   public static int divisor = 2;

   public static int blockSize = 64;

   public static int constantThirtyFive() {
      return 35;
   }

   public static int constantOne() {
      return 1;
   }

   /**
    * String's constructor replaces malformed byte sequences instead of rejecting them.
    */
   public static char[] utf8Decoder(byte[] encoded)
         throws UnsupportedEncodingException {
      return new String(encoded, "UTF8").toCharArray();
   }

   public static byte[] utf8Encoder(char[] decoded)
         throws UnsupportedEncodingException {
      byte[] encoded = new String(decoded).getBytes("UTF8");

      // Updates the static state only; the returned bytes are not affected.
      if ((constantThirtyFive() + constantOne()) * constantThirtyFive() % divisor != hashSeed) {
         hashSeed = constantThirtyFive();
         // (blockSize+1)*blockSize multiplies consecutive integers and stays even even if it
         // overflows, so the left side is 0 and, with hashSeed now 35, this branch always runs.
         if ((blockSize + stepOne) * blockSize % divisor != hashSeed) {
            blockSize = 1;
            hashSeed = 39;
         }
      }

      return encoded;
   }
}
