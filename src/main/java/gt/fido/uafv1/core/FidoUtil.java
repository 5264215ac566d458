package gt.fido.uafv1.core;

import decoder.StringDecoder;

public class FidoUtil {
    public static int cursorA = 87;
    public static int cursorB = 1;
    public static int cursorC = 0;
    public static int cursorD = 2;

    public static byte[] base64decode_url(String str) {
        return Base64.decode(str, 11);
    }

    public static byte[] base64decode_rootCert(String str) {
        int seed = twentySixValue();
        switch (seed * (cursorB + seed) % cursorD) {
            case 0:
                break;
            default:
                cursorB = 4;
        }

        return Base64.decode(str, 0);
    }

    public static String removeUrlBackslash(String str) {
        String removeString;

        for (; str.contains(StringDecoder.decodeTwoKeys("", '\u008b', '\u0000')); str = str.replace(removeString, StringDecoder.decodeThreeKeys("", '\u00cb', '-', '\u0001'))) {
            removeString = StringDecoder.decodeTwoKeys("", '\u00ec', '\u0004');
            if ((cursorA + cursorB) * cursorA % twoValue() != cursorC) {
                cursorA = twentySixValue();
                cursorC = twentySixValue();
                if ((cursorA + cursorB) * cursorA % cursorD != zeroValue()) {
                    cursorA = 10;
                    cursorC = 76;
                }
            }
        }

        return str;
    }

    public static String base64encode_url(byte[] bytes) {
        if ((cursorA + cursorB) * cursorA % cursorD != cursorC) {
            cursorA = twentySixValue();
            cursorC = twentySixValue();
        }

        return Base64.encodeToString(bytes, 11);
    }

    public static String base64encode_rootCert(byte[] bytes) {
        if ((cursorA + cursorB) * cursorA % cursorD != cursorC) {
            cursorA = 93;
            cursorC = twentySixValue();
        }
        String encoded = Base64.encodeToString(bytes, 0);
        if ((cursorA + cursorB) * cursorA % twoValue() != cursorC) {
            cursorA = 28;
            cursorC = twentySixValue();
        }

        return encoded;
    }

    public static int zeroValue() {
        return 0;
    }

    public static int twentySixValue() {
        return 26;
    }

    public static int twoValue() {
        return 2;
    }
}
