/*
 * Stand-in for guard.TextDecoder, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package guard;

public final class TextDecoder {

    public static String decode(String text, char key1, char key2) {
        return text;
    }
}
