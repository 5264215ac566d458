/*
 * Stand-in for solvelio.StringTables, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package solvelio;

public final class StringTables {

    public static String decodeStr3(String text, char key1, char key2) {
        return text;
    }

    public static String decodeStr4(String text, char key1, char key2, char key3) {
        return text;
    }
}
