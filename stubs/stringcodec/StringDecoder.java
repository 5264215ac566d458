/*
 * Stand-in for stringcodec.StringDecoder, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package stringcodec;

public final class StringDecoder {

    public static String decode(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String decodeSimple(String text, char key1, char key2) {
        return text;
    }
}
