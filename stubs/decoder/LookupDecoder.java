/*
 * Stand-in for decoder.LookupDecoder, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package decoder;

public final class LookupDecoder {

    public static String decode(String text, char key1, char key2, char key3) {
        return text;
    }
}
