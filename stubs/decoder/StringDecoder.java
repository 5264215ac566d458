/*
 * Stand-in for decoder.StringDecoder, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package decoder;

public final class StringDecoder {

    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decode(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeCompact(String text, char key1, char key2) {
        return text;
    }

    public static String decodeExtended(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeShifted(String text, char key1, char key2) {
        return text;
    }

    public static String decodeShort(String text, char key1, char key2) {
        return text;
    }

    public static String decodeSimple(String text, char key1, char key2) {
        return text;
    }

    public static String decodeThreeKeys(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeTwoKeys(String text, char key1, char key2) {
        return text;
    }

    public static String decodeWide(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeWithKey(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeWithMode(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeWithThreeKeys(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeWithTwoKeys(String text, char key1, char key2) {
        return text;
    }

    public static String decrypt(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decryptPair(String text, char key1, char key2) {
        return text;
    }

    public static String decryptTriple(String text, char key1, char key2, char key3) {
        return text;
    }
}
