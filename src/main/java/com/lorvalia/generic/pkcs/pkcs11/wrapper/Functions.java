/*
 * Turns PKCS#11 numbers into readable text: hex forms of longs and byte arrays, a session state
 * name looked up by its value, and session or token flag names joined with " | ". Each flag table
 * pairs a bit mask with the name at the same index, so the two arrays must keep the same length
 * and order.
 */
package com.lorvalia.generic.pkcs.pkcs11.wrapper;

/** Hex and PKCS#11 flag and state names for the CK_* toString methods. */
public class Functions {
    /**
     * Indexed by the state value itself, so the order here is the state numbering 0 to 4.
     */
    private static final String[] SESSION_STATES = { "CKS_RO_PUBLIC_SESSION", "CKS_RO_USER_FUNCTIONS",
            "CKS_RW_PUBLIC_SESSION", "CKS_RW_USER_FUNCTIONS", "CKS_RW_SO_FUNCTIONS" };
    private static final long[] SESSION_FLAGS = { 0x2L, 0x4L };
    private static final String[] SESSION_FLAG_NAMES = { "CKF_RW_SESSION", "CKF_SERIAL_SESSION" };
    private static final long[] TOKEN_FLAGS = { 0x1L, 0x2L, 0x4L, 0x8L, 0x20L, 0x40L, 0x100L, 0x200L, 0x400L,
            0x800L, 0x10000L, 0x20000L, 0x40000L, 0x80000L, 0x100000L, 0x200000L, 0x400000L, 0x800000L };
    private static final String[] TOKEN_FLAG_NAMES = { "CKF_RNG", "CKF_WRITE_PROTECTED", "CKF_LOGIN_REQUIRED",
            "CKF_USER_PIN_INITIALIZED", "CKF_RESTORE_KEY_NOT_NEEDED", "CKF_CLOCK_ON_TOKEN",
            "CKF_PROTECTED_AUTHENTICATION_PATH", "CKF_DUAL_CRYPTO_OPERATIONS", "CKF_TOKEN_INITIALIZED",
            "CKF_SECONDARY_AUTHENTICATION", "CKF_USER_PIN_COUNT_LOW", "CKF_USER_PIN_FINAL_TRY",
            "CKF_USER_PIN_LOCKED", "CKF_USER_PIN_TO_BE_CHANGED", "CKF_SO_PIN_COUNT_LOW", "CKF_SO_PIN_FINAL_TRY",
            "CKF_SO_PIN_LOCKED", "CKF_SO_PIN_TO_BE_CHANGED" };

    public static String toFullHexString(long value) {
        // Always sixteen upper-case digits with leading zeros, so 0x82 becomes
        // "0x0000000000000082".
        return String.format("0x%016X", value);
    }

    public static String toHexString(long value) {
        // Lower-case, with no prefix and no padding, so 0x82 gives "82".
        return Long.toHexString(value);
    }

    public static String toHexString(byte[] value) {
        if (value == null) {
            return null;
        }
        StringBuilder buffer = new StringBuilder();
        for (byte b : value) {
            // Two upper-case digits per byte, so {0x0A, 0xFF} gives "0AFF"; an empty array gives
            // "".
            buffer.append(String.format("%02X", b & 0xFF));
        }
        return buffer.toString();
    }

    public static String sessionStateToString(long state) {
        // Any value outside 0 to 4, negatives included, gives an error text with the full hex
        // value instead of throwing.
        return state >= 0 && state < SESSION_STATES.length ? SESSION_STATES[(int) state] : "ERROR: unknown session state " + toFullHexString(state);
    }

    public static String sessionInfoFlagsToString(long flags) {
        return flagsToString(flags, SESSION_FLAGS, SESSION_FLAG_NAMES);
    }

    public static String tokenInfoFlagsToString(long flags) {
        return flagsToString(flags, TOKEN_FLAGS, TOKEN_FLAG_NAMES);
    }

    private static String flagsToString(long flags, long[] bits, String[] names) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < bits.length; i++) {
            if ((flags & bits[i]) != 0) {
                // The separator goes only between names, so flags 0x6 give "CKF_RW_SESSION |
                // CKF_SERIAL_SESSION"; no matching bit gives "", and bits missing from the table
                // are left out.
                buffer.append(buffer.length() == 0 ? "" : " | ").append(names[i]);
            }
        }
        return buffer.toString();
    }
}
