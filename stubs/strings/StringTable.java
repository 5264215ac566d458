/*
 * Stand-in for strings.StringTable, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package strings;

public final class StringTable {

    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decodeExtended(String text, char key1, char key2, char key3) {
        return text;
    }
}
