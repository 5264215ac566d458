/*
 * Stand-in for solvelio.Decoder, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package solvelio;

public final class Decoder {

    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decodeA(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeAlt(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeB(String text, char key1, char key2) {
        return text;
    }

    public static String decodeKeyed(String text, char key1, char key2, char key3) {
        return text;
    }
}
