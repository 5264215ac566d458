/*
 * Stand-in for solvelio.Strings, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package solvelio;

public final class Strings {

    public static String decodeA(String text, char key1, char key2) {
        return text;
    }

    public static String decodeB(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeLong(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodePair(String text, char key1, char key2) {
        return text;
    }

    public static String decodeShort(String text, char key1, char key2) {
        return text;
    }

    public static String decodeTriple(String text, char key1, char key2, char key3) {
        return text;
    }
}
