/*
 * Stand-in for gggggg.TwoByteMapper of the protection runtime, which is not in the tree: the Flags
 * variant for codepoints of one or two UTF-8 bytes (1..0x7ff), in the form of CodepointMapper.
 */
package gggggg;

public class TwoByteMapper extends Flags {

    private final int range;

    public TwoByteMapper() {
        this(0x7ff);
    }

    TwoByteMapper(int range) {
        this.range = range;
    }

    @Override
    public boolean supports(int codepoint) {
        return codepoint >= 1 && codepoint <= range;
    }

    @Override
    public int getMask() {
        return range;
    }

    @Override
    public int applyFlags(int codepoint) {
        codepoint = codepoint % range;
        if (codepoint < 0) {
            codepoint += range;
        }
        return codepoint + 1;
    }

    @Override
    public int computeSize(int mask) {
        return mask - 1;
    }
}
