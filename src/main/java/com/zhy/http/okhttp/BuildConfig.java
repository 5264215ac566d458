package com.zhy.http.okhttp;

import solvelio.StringCodec;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static String APPLICATION_ID = "";
    public static String BUILD_TYPE = "";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 241;
    public static String VERSION_NAME = "";

    public static int computeSeed() {
        return 16;
    }

    // Counters updated as a side effect while the constants are decoded.
    public static int seedA = 1, seedB = 79, seedModulus = 2, seedCheck;

    static {
        String rawApplicationId = APPLICATION_ID;
        if ((seedB + seedA) * seedB % seedModulus != seedCheck) {
            seedB = computeSeed();
            seedCheck = computeSeed();
        }
        APPLICATION_ID = StringCodec.decodeWithOffset(rawApplicationId, '{', '\u000e', '\u0001');
        BUILD_TYPE = StringCodec.decode(BUILD_TYPE, '\'', '\u0001');
        String rawVersionName = VERSION_NAME;
        switch (seedB * (seedA + seedB) % seedModulus) {
            case 0:
                break;
            default:
                seedB = computeSeed();
                seedCheck = computeSeed();
                break;
        }
        VERSION_NAME = StringCodec.decode(rawVersionName, '\u00ae', '\u0003');
    }
}
