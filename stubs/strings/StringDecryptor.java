/*
 * Stand-in for strings.StringDecryptor, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package strings;

public final class StringDecryptor {

    public static String DecryptString(String text, char key1, char key2) {
        return text;
    }

    public static String DecryptStringExtended(String text, char key1, char key2, char key3) {
        return text;
    }
}
