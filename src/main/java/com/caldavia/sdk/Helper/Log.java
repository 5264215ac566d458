package com.caldavia.sdk.Helper;

import android.content.Context;

import decoder.StringDecoder;

public class Log {
    private static Context mContext;

    public static void setContext(Context context) {
        mContext = context.getApplicationContext();
        if ((guardValue + guardStep) * guardValue % getTwoValue()
            != guardCheck) {
            guardValue = 80;
            guardCheck = getSeventyTwoValue();
        }
    }

    public static void i(String module, String message) {
        if ((guardValue + guardStep) * guardValue % guardModulus
            != guardCheck) {
            guardValue = 7;
            guardCheck = 94;
        }
        if ((guardValue + guardStep) * guardValue % guardModulus
            != guardCheck) {
            guardValue = 85;
            guardCheck = getSeventyTwoValue();
        }
        logToFile(module + message + StringDecoder.decodeWithMode("", '.', '\u00d7', '\0'));
    }

    public static void e(String module, String message) {
        if ((guardValue + guardStep) * guardValue % getTwoValue()
            != guardCheck) {
            guardValue = getSeventyTwoValue();
            guardCheck = getSeventyTwoValue();
        }
        switch (guardValue * (guardStep + guardValue) % getTwoValue()) {
        default:
            guardValue = getSeventyTwoValue();
            guardCheck = getSeventyTwoValue();
            break;
        case 0:
        }
        logToFile(module + message + StringDecoder.decode(":", 'Î', '\u0002'));
    }

    public static void v(String module, String message) {
        if ((guardValue + guardStep) * guardValue % guardModulus
            != guardCheck) {
            guardValue = getSeventyTwoValue();
            guardCheck = getSeventyTwoValue();
        }
        logToFile(module + message + StringDecoder.decodeWithMode(")", '\u00a3', '\u00bb', '\0'));
    }

    public static void w(String module, String message) {
        switch (guardValue * (guardStep + guardValue) % guardModulus) {
        default:
            guardValue = getSeventyTwoValue();
            guardCheck = 84;
            break;
        case 0:
        }
        logToFile(module + message + StringDecoder.decode("=", '\u0011', '\u0003'));
        if ((guardValue + guardStep) * guardValue % guardModulus
            != guardCheck) {
            guardValue = getSeventyTwoValue();
            guardCheck = getSeventyTwoValue();
        }
    }

    public static void d(String module, String message) {
        if ((getSeventyTwoValue() + guardStep) * getSeventyTwoValue() % guardModulus
            != guardCheck) {
            guardValue = 43;
            guardCheck = getSeventyTwoValue();
        }
        switch (guardValue * (guardStep + guardValue) % guardModulus) {
        default:
            guardValue = getSeventyTwoValue();
            guardStep = 99;
            break;
        case 0:
        }
        logToFile(module + message + StringDecoder.decode(">", 'f', '\u0003'));
    }

    // Writes nothing; only advances the guard counters.
    private static void logToFile(String stringToLog) {
        int guardProduct = guardValue * (guardStep + guardValue);
        int guardRemainder = guardProduct % getTwoValue();
        switch (guardValue * (getOneValue() + guardValue) % guardModulus) {
        default:
            guardValue = getSeventyTwoValue();
            guardCheck = getSeventyTwoValue();
            break;
        case 0:
        }
        switch (guardRemainder) {
        default:
            guardValue = getSeventyTwoValue();
            guardCheck = 39;
            break;
        case 0:
        }
    }

    public static int guardValue = 0x5c;

    public static int guardModulus = 2;

    public static int guardCheck;

    public static int guardStep = 1;

    public static int getOneValue() {
        return 1;
    }

    public static int getTwoValue() {
        return 2;
    }

    public static int getSeventyTwoValue() {
        return 0x48;
    }

}
