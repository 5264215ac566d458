/*
 * Stand-in for names.MethodNameDecoder, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package names;

public final class MethodNameDecoder {

    public static String decodeName(String text, char key1, char key2) {
        return text;
    }

    public static String decodeNameWithSalt(String text, char key1, char key2, char key3) {
        return text;
    }
}
