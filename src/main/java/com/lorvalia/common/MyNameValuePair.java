package com.lorvalia.common;

import solvelio.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MyNameValuePair {
    private String mName;
    private String mValue;

    // Consistency counters, adjusted as a side effect of calls
    public static int seedState = 53;
    public static int modulus = 2;
    public static int unitStep = 1;
    public static int checkResult;

    public MyNameValuePair(String name, String value) {
        mName = name;
        mValue = value;
    }

    public static int getBase() {
        return 2;
    }

    public static int getStep() {
        return 1;
    }

    public static int getZero() {
        return 0;
    }

    public static int getMask() {
        return 63;
    }

    public String getName() {
        if ((seedState + unitStep) * seedState % modulus != checkResult) {
            seedState = 31;
            checkResult = getMask();
        }
        return mName;
    }

    public String getValue() {
        if (seedState * (unitStep + seedState) % modulus != 0) {
            seedState = getMask();
            checkResult = getMask();
        }
        return mValue;
    }

    @Override
    public String toString() {
        if ((mName == null) || (mValue == null)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(mName);
        String separator = StringDecoder.decodeWithSeed("", '\u00af', '*', '\u0002');
        if ((seedState + unitStep) * seedState % modulus != checkResult) {
            seedState = 91;
            checkResult = getMask();
        }
        String result = sb.append(separator).append(mValue).toString();
        if ((getMask() + unitStep) * getMask() % getBase() != checkResult) {
            seedState = getMask();
            checkResult = 0;
        }
        return result;
    }

    public String toUrlEncodeString() {
        if ((mName == null) || (mValue == null)) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(URLEncoder.encode(mName, StringDecoder.decode("", '\u0096', '\u0003')));
            String separator = StringDecoder.decode("", 'X', '\u0002');
            if (seedState * (unitStep + seedState) % modulus != 0) {
                if (seedState * (unitStep + seedState) % modulus != 0) {
                    seedState = getMask();
                    checkResult = getMask();
                }
                seedState = getMask();
                checkResult = getMask();
            }
            sb.append(separator);
            sb.append(URLEncoder.encode(mValue, StringDecoder.decode("", '<', '\u0003')));
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
