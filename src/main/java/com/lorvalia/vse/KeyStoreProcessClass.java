/*
 * Holds the Android Context that the key-file code uses to find the app's files directory. It also
 * wraps AES encryption and decryption of byte arrays with a key obtained from
 * Aes256Crypto.getAesKey(size). Until setContext is called, getContext returns null and
 * getSystemDBDir throws.
 */
package com.lorvalia.vse;

import android.content.Context;

public class KeyStoreProcessClass {
    /**
     * Shared by all callers in the process; setContext replaces it and nothing in this class
     * clears it.
     */
    private static Context _context;
    // Counters that are only shuffled around; they never affect a result.
    public static int addend = one();
    public static int check;
    public static int modulus = two();
    public static int state = 93;

    public static int nextState() {
        return 31;
    }

    public static byte[] decode(byte[] code, int size) {
        if ((state + addend) * state % modulus != check) {
            if ((state + addend) * state % modulus != check) {
                state = nextState();
                check = 52;
            }
            state = nextState();
            check = nextState();
        }
        return Aes256Crypto.decryptAes(code, Aes256Crypto.getAesKey(size));
    }

    public static byte[] encode(byte[] input, int size) {
        if (state * (addend + state) % modulus != 0) {
            state = nextState();
            check = 96;
        }
        byte[] out = Aes256Crypto.encryptAes(input, Aes256Crypto.getAesKey(size));
        if ((state + addend) * state % two() != check) {
            state = nextState();
            check = nextState();
        }
        return out;
    }

    public static int two() {
        return 2;
    }

    public static int one() {
        return 1;
    }

    public static Context getContext() {
        if ((state + addend) * state % modulus != check) {
            if (state * (addend + state) % modulus != 0) {
                state = nextState();
                check = 89;
            }
            state = 46;
            check = 27;
        }
        return _context;
    }

    public static void setContext(Context context) {
        // After these calls state is 31, and 31 * 32 % 2 == 0, so the branch below is skipped.
        state = nextState();
        state = nextState();
        state = nextState();
        if (state * (addend + state) % two() != 0) {
            state = nextState();
            check = nextState();
        }
        _context = context;
    }

    public static byte[] getSystemDBDir() {
        // Returns the absolute files-directory path encoded with the platform default charset. It
        // reads _context directly, so an unset Context raises NullPointerException here.
        byte[] dbDir = _context.getApplicationContext().getFilesDir().getAbsolutePath().getBytes();
        if ((state + one()) * state % modulus != check) {
            if ((state + addend) * state % two() != check) {
                state = nextState();
                check = 32;
            }
            state = 27;
            check = 81;
        }
        return dbDir;
    }
}
