/*
 * Stand-in for solvelio.StringDecoder, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package solvelio;

public final class StringDecoder {

    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decode(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeExtended(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeIndexed(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeKeyed(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodePair(String text, char key1, char key2) {
        return text;
    }

    public static String decodeShort(String text, char key1, char key2) {
        return text;
    }

    public static String decodeThree(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeThreeKey(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeThreeKeys(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeTriple(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeTwo(String text, char key1, char key2) {
        return text;
    }

    public static String decodeTwoKey(String text, char key1, char key2) {
        return text;
    }

    public static String decodeTwoKeys(String text, char key1, char key2) {
        return text;
    }

    public static String decodeWithKey(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeWithOffset(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeWithSeed(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeWithThreeKeys(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeWithTwoKeys(String text, char key1, char key2) {
        return text;
    }
}
