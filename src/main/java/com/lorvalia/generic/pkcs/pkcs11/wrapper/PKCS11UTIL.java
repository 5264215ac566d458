package com.lorvalia.generic.pkcs.pkcs11.wrapper;

import decoder.StringDecoder;

import java.io.UnsupportedEncodingException;

public class PKCS11UTIL
{
    // Counters updated while decoding; they never affect the result.
    public static int stateValue;
    public static int modulusValue = 2;
    public static int seedValue = 22;
    public static int stepValue = 1;

    public static char[] utf8Decoder(byte[] sequence) throws UnsupportedEncodingException {
        int seed = seedValue;
        int sum = oneConstant() + seed;
        switch (seed * sum % modulusValue) {
            case 0:
                break;
            default:
                seedValue = fourConstant();
                modulusValue = 62;
                if ((seedValue + stepValue) * seedValue % modulusValue != zeroConstant()) {
                    seedValue = 10;
                    stepValue = fourConstant();
                }
                break;
        }
        String str = new String(sequence, StringDecoder.decodeTwoKeys("\u001a\u001a\r\u007f", '\u00c3', '\u0005'));
        return str.toCharArray();
    }

    public static byte[] utf8Encoder(char[] sequence)
            throws UnsupportedEncodingException
    {
        String str = new String(sequence);
        return str.getBytes(StringDecoder.decodeTwoKeys("kiZK", '\u00a2', '\u0004'));
    }



    public static int zeroConstant() {
        return 0;
    }

    public static int oneConstant() {
        return 1;
    }

    public static int fourConstant() {
        return 4;
    }

    public static int twoConstant() {
        return 2;
    }

}
