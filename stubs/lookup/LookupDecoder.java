/*
 * Stand-in for lookup.LookupDecoder, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package lookup;

public final class LookupDecoder {

    public static String decode(String text, char key1, char key2) {
        return text;
    }

    public static String decodeWithKey(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String lookupPair(String text, char key1, char key2) {
        return text;
    }

    public static String lookupTriple(String text, char key1, char key2, char key3) {
        return text;
    }
}
