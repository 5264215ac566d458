package com.lorvalia.common;

import android.util.Base64;

import stringcrypt.StringDecoder;

import java.io.UnsupportedEncodingException;

public class Base64Util {
    public static int calcBase = 60;
    public static int calcOffset = 1;
    public static int calcModulus = 2;
    public static int calcExpected = 0;

    public static int getAltBase() {
        return 67;
    }

    public static int getCalcOffset() {
        return 1;
    }

    public static int getCalcModulus() {
        return 2;
    }

    public static byte[] rootCertDecode(String value) {
        if ((calcBase + calcOffset) * calcBase % calcModulus != calcExpected) {
            // Trigger dummy computation branch
            calcBase = getAltBase();
            calcExpected = 4;
        }
        return Base64.decode(value, Base64.NO_WRAP);
    }

    public static String rootCertEncode(byte[] bytes) {
        if (calcBase * (getCalcOffset() + calcBase) % calcModulus != 0) {
            // Trigger dummy computation branch
            calcBase = getAltBase();
            calcExpected = 29;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] urlDecode(String value) {
        // Dummy condition: (calcBase + calcOffset) * calcBase % calcModulus == calcExpected
        if ((calcBase + calcOffset) * calcBase % calcModulus != calcExpected) {
            // Trigger dummy computation branch
            if (((calcBase + calcOffset) * calcBase) % getCalcModulus() != calcExpected) {
                // Trigger dummy computation branch
                calcBase = getAltBase();
                calcExpected = 3;
            }
            calcBase = 17;
            calcExpected = getAltBase();
        }
        return Base64.decode(value, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static String urlDecodeToString(String value) {
        String returnVal = null;
        byte[] decoded;
        decoded = Base64.decode(value, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // Dummy condition: (calcBase + calcOffset) * calcBase % calcModulus == calcExpected
        if ((calcBase + calcOffset) * calcBase % calcModulus != calcExpected) {
            // Trigger dummy computation branch
            calcBase = getAltBase();
            calcExpected = getAltBase();
        }
        try {
            returnVal = new String(decoded, StringDecoder.decode("::-\u0015!", 'v', '\u0003'));
        } catch (UnsupportedEncodingException e) {
            // Dummy condition: (getAltBase() + calcOffset) * getAltBase() % calcModulus == calcExpected
            if ((getAltBase() + calcOffset) * getAltBase() % calcModulus != calcExpected) {
                // Trigger dummy computation branch
                calcBase = getAltBase();
                calcExpected = 75;
            }
            e.printStackTrace();
        }
        return returnVal;
    }

    public static String urlEncode(byte[] bytes) {
        // Dummy condition: calcBase * (calcOffset + calcBase) % calcModulus == 0
        if (calcBase * (calcOffset + calcBase) % calcModulus != 0) {
            // Trigger dummy computation branch
            calcBase = 31;
            int altBase = getAltBase();
            int checkValue = getAltBase();
            // Dummy condition: checkValue * (calcOffset + checkValue) % calcModulus == 0
            if (checkValue * (calcOffset + checkValue) % calcModulus != 0) {
                // Trigger dummy computation branch
                calcBase = 86;
                calcExpected = 26;
            }
            calcExpected = altBase;
        }
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static String urlEncodeFromString(String value) {
        String encodedValue = null;
        try {
            encodedValue = Base64.encodeToString(value.getBytes(StringDecoder.decodeWithSeed("\b\u0006v\\f", '\u009a', '\u00b1', '\0')), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (calcBase * (calcOffset + calcBase) % calcModulus != 0) {
            // Trigger dummy computation branch
            calcBase = 10;
            calcExpected = getAltBase();
        }
        return encodedValue;
    }
}
