/*
 * Stand-in for solvelio.KeyTableDecoder, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package solvelio;

public final class KeyTableDecoder {

    public static String decodeText(String text, char key1, char key2) {
        return text;
    }

    public static String decodeTextWide(String text, char key1, char key2, char key3) {
        return text;
    }
}
