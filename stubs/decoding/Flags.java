/*
 * Stand-in for decoding.Flags of the obfuscator runtime, which is not in the tree. It leaves every
 * value unchanged, so decoding.StringDecoder decodes nothing with it.
 */
package decoding;

public final class Flags {

    private static final Flags unchanged = new Flags();

    public static Flags forFlags(int flags) {
        return unchanged;
    }

    public int applyFlags(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }
}
