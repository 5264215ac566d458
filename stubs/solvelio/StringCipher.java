/*
 * Stand-in for solvelio.StringCipher, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package solvelio;

public final class StringCipher {

    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decodeKeyed(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decrypt(String text, char key1, char key2) {
        return text;
    }

    public static String decrypt(String text, char key1, char key2, char key3) {
        return text;
    }
}
