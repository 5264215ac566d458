/*
 * Stand-in for gggggg.gggaga, a string decoder of the obfuscator runtime that is not in the tree.
 * It decodes nothing: each method returns its text unchanged.
 */
package gggggg;

public final class gggaga {

    public static String b043B043B043B043Bл043Bл043B(String text, char key1, char key2, char key3) {
        return text;
    }

    public static String b043Bл043B043Bл043Bл043B(String text, char key1, char key2) {
        return text;
    }
}
