/*
 * Stand-in for solvelio.KeyDecoder, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package solvelio;

public final class KeyDecoder {

    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decode(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeExtended(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decrypt(String text, char key1, char key2) {
        return text;
    }

    public static String decryptExtended(String text, char key1, char key2, char key3) {
        return text;
    }
}
