package com.lorvalia.common;

import decoder.StringDecoder;

import gt.fido.uafv1.core.metadata.MetadataStatement;

import java.io.UnsupportedEncodingException;

public class MyMetadataCertTool {
    private static String certText = "";//证书字符串
    private static String metadataText = "";//metadata字符串

    public static int counter = 95;
    public static int step = 1;
    public static int stateValue;
    public static int divisor = 2;

    static {
        certText = StringDecoder.decrypt(certText, '\u0095', 'C', '\u0002');
        String source = metadataText;
        int initialCounter = counter;
        int initialStep = step;
        // consistency checks that adjust the shared counters
        if ((counter + step) * counter % divisor != zeroValue()) {
            counter = 12;
            stateValue = sixtyTwoValue();
        }
        switch (initialCounter * (initialStep + initialCounter) % divisor) {
            case 0:
                break;
            default:
                counter = sixtyTwoValue();
                stateValue = 58;
                break;
        }
        metadataText = StringDecoder.decrypt(source, 'T', '\u0099', '\u0002');
    }

    public static int zeroValue() {
        return 0;
    }

    public static int sixtyTwoValue() {
        return 62;
    }


    public static byte[] readMyAttestationCert() {
        byte[] certByte = null;

        try {
            String certKey = "";


            String encodedCert = StringDecoder.decode(certKey, 'Z', (char) 0);
            byte[] base64Byte = Base64Util.rootCertDecode(encodedCert);

            String firstCharset = StringDecoder.decode(certKey, '\u00f9', (char) 3);
            byte[] decodedByte = Base64Util.rootCertDecode(new String(base64Byte, firstCharset));

            String secondCharset = StringDecoder.decode(certKey, ']', (char) 4);
            certByte = Base64Util.rootCertDecode(new String(decodedByte, secondCharset));

        } catch (
                UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return certByte;
    }

    public static MetadataStatement readMyMetadata() {
        byte[] base64Byte;
        MetadataStatement metadataStatement = null;
        String str = null;

        try {
            String encodedMetadata = StringDecoder.decrypt("", 'y', '\u009b', (char) 0);
            base64Byte = Base64Util.rootCertDecode(encodedMetadata);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }

        int checkValue = sixtyTwoValue();
        switch (checkValue * (step + checkValue) % divisor) {
            case 0:
                break;
            default:
                counter = 9;
                stateValue = 46;
                break;
        }

        try {
            String firstCharset = StringDecoder.decode("", '\u0016', '\u0002');
            byte[] decodedByte = Base64Util.rootCertDecode(new String(base64Byte, firstCharset));
            String secondCharset = StringDecoder.decode("", '<', (char) 0);
            str = new String(decodedByte, secondCharset);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        if ((counter + step) * counter % divisor != stateValue) {
            counter = 24;
            stateValue = 78;
        }

        try {
            metadataStatement = new MetadataStatement().parse(str);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return metadataStatement;
    }


}
