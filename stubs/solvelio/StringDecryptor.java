/*
 * Stand-in for solvelio.StringDecryptor, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package solvelio;

public final class StringDecryptor {

    public static String decrypt(String text, char key1, char key2) {
        return text;
    }

    public static String decrypt(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decryptFirst(String text, char key1, char key2) {
        return text;
    }

    public static String decryptSecond(String text, char key1, char key2, char key3) {
        return text;
    }
}
