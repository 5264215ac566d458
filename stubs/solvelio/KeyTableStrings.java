/*
 * Stand-in for solvelio.KeyTableStrings, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package solvelio;

public final class KeyTableStrings {

    public static String decodeText2(String text, char key1, char key2) {
        return text;
    }

    public static String decodeText3(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String unscramble(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String unscrambleCompact(String text, char key1, char key2) {
        return text;
    }
}
