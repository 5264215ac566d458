/*
 * Stand-in for gggggg.Utf8ZipCoder of the protection runtime, which is not in the tree: the Flags
 * variant for codepoints of up to three UTF-8 bytes (1..0xffff), in the form of TwoByteMapper.
 */
package gggggg;

public final class Utf8ZipCoder extends TwoByteMapper {

    public Utf8ZipCoder() {
        super(0xffff);
    }
}
