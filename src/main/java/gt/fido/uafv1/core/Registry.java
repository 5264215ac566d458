/*
 * Holds the TLV tag numbers of the UAF assertions as short constants and turns a tag back into its
 * constant's name, so that dumps of TLV data can show names instead of numbers.
 */
package gt.fido.uafv1.core;

/** The UAF TLV tags the authenticator writes, and their names for TLVStructure.toHumanString. */
public class Registry {
    public static final short TAG_UAFV1_REG_ASSERTION = 0x3E01;
    public static final short TAG_UAFV1_AUTH_ASSERTION = 0x3E02;
    public static final short TAG_UAFV1_KRD = 0x3E03;
    public static final short TAG_UAFV1_SIGNED_DATA = 0x3E04;
    public static final short TAG_SIGNATURE = 0x2E06;
    public static final short TAG_ATTESTATION_BASIC_SURROGATE = 0x3E08;
    public static final short TAG_KEYID = 0x2E09;
    public static final short TAG_FINAL_CHALLENGE = 0x2E0A;
    public static final short TAG_AAID = 0x2E0B;
    public static final short TAG_PUB_KEY = 0x2E0C;
    public static final short TAG_COUNTERS = 0x2E0D;
    public static final short TAG_ASSERTION_INFO = 0x2E0E;
    public static final short TAG_AUTHENTICATOR_NONCE = 0x2E0F;

    /**
     * Returns the name of the matching constant; any other tag is printed as four uppercase hex
     * digits. The mask widens the short to an int from 0 to 65535, so the short 0x8001 (-32767)
     * becomes 32769 and prints as 0x8001, and the zero padding prints 0x0042 as 0x0042.
     */
    public static String tagToString(short tag) {
        switch (tag) {
            case TAG_UAFV1_REG_ASSERTION: return "TAG_UAFV1_REG_ASSERTION";
            case TAG_UAFV1_AUTH_ASSERTION: return "TAG_UAFV1_AUTH_ASSERTION";
            case TAG_UAFV1_KRD: return "TAG_UAFV1_KRD";
            case TAG_UAFV1_SIGNED_DATA: return "TAG_UAFV1_SIGNED_DATA";
            case TAG_SIGNATURE: return "TAG_SIGNATURE";
            case TAG_ATTESTATION_BASIC_SURROGATE: return "TAG_ATTESTATION_BASIC_SURROGATE";
            case TAG_KEYID: return "TAG_KEYID";
            case TAG_FINAL_CHALLENGE: return "TAG_FINAL_CHALLENGE";
            case TAG_AAID: return "TAG_AAID";
            case TAG_PUB_KEY: return "TAG_PUB_KEY";
            case TAG_COUNTERS: return "TAG_COUNTERS";
            case TAG_ASSERTION_INFO: return "TAG_ASSERTION_INFO";
            case TAG_AUTHENTICATOR_NONCE: return "TAG_AUTHENTICATOR_NONCE";
            default: return String.format("0x%04X", tag & 0xFFFF);
        }
    }
}
