/*
 * Holds error-code strings as public static fields, each set once when the class loads by passing
 * its initial value and fixed character arguments to StringDecryptor.decrypt. Between the last two
 * decryptions, the static block checks an expression over seed, offset and modulus, and its other
 * branch would replace seed and offset.
 */
package com.caldavia.ctbcrb.utils;

import solvelio.StringDecryptor;

public class ErrorCode {

    public static String CONNECTION_FAILURE = "";
    public static String DECRYPT_FAILURE = "";
    public static String INCORRECT_DEVICE_HASH = "";
    public static String INCORRECT_PARAMETER = "";
    public static String INCORRECT_RETURNED_DATA = "";
    public static String NO_PERSOFILE = "";
    public static String PERSOFILE_FAILURE = "";

    /**
     * These fields are public and mutable, but the switch reads them while the class is
     * initializing, so later writes cannot change its outcome.
     */
    public static int offset = 1;
    public static int seed = 72;
    public static int modulus = 2;

    static {
        CONNECTION_FAILURE = StringDecryptor.decrypt(CONNECTION_FAILURE, (char) 121, (char) 3);
        DECRYPT_FAILURE = StringDecryptor.decrypt(DECRYPT_FAILURE, (char) 215, (char) 2);
        INCORRECT_DEVICE_HASH = StringDecryptor.decrypt(INCORRECT_DEVICE_HASH, (char) 197, (char) 241, (char) 1);
        INCORRECT_PARAMETER = StringDecryptor.decrypt(INCORRECT_PARAMETER, (char) 126, (char) 1);
        INCORRECT_RETURNED_DATA = StringDecryptor.decrypt(INCORRECT_RETURNED_DATA, (char) 229, (char) 5);
        NO_PERSOFILE = StringDecryptor.decrypt(NO_PERSOFILE, (char) 24, (char) 154, (char) 1);
        // With the initial values this is always zero, so the default branch does not run.
        switch (seed * (offset + seed) % modulus) {
            case 0:
                break;
            default:
                seed = fallbackSeed();
                offset = 72;
                break;
        }
        // Decrypted after the switch, so this field is set whichever branch runs.
        PERSOFILE_FAILURE = StringDecryptor.decrypt(PERSOFILE_FAILURE, (char) 240, (char) 1);
    }

    /**
     * Returns the constant 18; the static block's default branch stores it in seed.
     */
    public static int fallbackSeed() {
        return 18;
    }

}
