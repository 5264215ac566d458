/*
 * Stand-in for solvelio.StringCodec, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package solvelio;

public final class StringCodec {

    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decodeWithOffset(String text, char key1, char key2, char key3) {
        return text;
    }
}
