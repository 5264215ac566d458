/*
 * Stand-in for solvelio.KeyStrings, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package solvelio;

public final class KeyStrings {

    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decode(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeKeyed(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeMixed(String text, char key1, char key2, char key3) {
        return text;
    }
}
