/*
 * Stand-in for solvelio.Scrambles, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package solvelio;

public final class Scrambles {

    public static String unscramble(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String unscrambleShort(String text, char key1, char key2) {
        return text;
    }
}
